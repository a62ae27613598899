package com.sylavik.huabeiwuliuwang.fhm.ui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
