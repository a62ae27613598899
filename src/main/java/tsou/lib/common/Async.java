/*
 * Client for the server's JSON endpoints. Each public task builds a path with its query values
 * URL-encoded. run prefixes the server base URL, fetches the body through Protocol on one of two
 * shared daemon threads, parses it with a task-specific Parser, and posts an AsyncResult to the
 * listener on the main thread. list and one are the common parsers, filling result.list or
 * result.t. Any exception during fetch or parse, including an empty body, yields a fresh result
 * marked FAILED, so listeners see either a parsed result or an empty failure.
 */
package tsou.lib.common;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.BlogBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NeedsBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.bean.UserInfoBean;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.widget.ADLayout;

/**
 * Server requests: each task fetches its URL off the main thread, parses the JSON and hands the
 * result to its listener (which may be null) on the main thread.
 */
public class Async {

	/**
	 * Called once per task, on the main thread; status repeats the result's own type.
	 */
	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType status, T t, LoadedFrom from);
	}

	public enum LoadedFrom {
		NETWORK
	}

	/**
	 * Fills the result from the body; any exception thrown marks the whole task FAILED.
	 */
	private interface Parser<T> {
		void parse(String body, AsyncResult<T> result) throws Exception;
	}

	/**
	 * These two threads are shared by every Async instance, so at most two requests run at once
	 * and later ones wait in the queue. Daemon threads do not keep the process alive.
	 */
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "Async");
			thread.setDaemon(true);
			return thread;
		}
	});

	private final Gson mGson = new Gson();
	private final Protocol mProtocol;

	public Async(Context context) {
		mProtocol = Protocol.getInstance(context);
	}

	public void taskGetChannel(String cid, TaskStatusListener<AsyncResult<ChannelBean>> listener) {
		list("Channel_List?cid=" + enc(cid), ChannelBean.class, listener);
	}

	/**
	 * beanClass(type) sets the element class: type "news", for example, parses each element as
	 * NewsListBean.
	 */
	public void taskGetList(String chid, String type, String typeid, String keyword, int page,
			TaskStatusListener<AsyncResult<TsouBean>> listener) {
		list("Item_List?chid=" + enc(chid) + "&type=" + enc(type) + "&typeid=" + enc(typeid) + "&key="
				+ enc(keyword) + "&page=" + page, beanClass(type), listener);
	}

	public void taskInitAD(ADLayout layout, String chid, TaskStatusListener<AsyncResult<ADBean>> listener) {
		list("AD_List?chid=" + enc(chid), ADBean.class, listener);
	}

	public void taskGetContent(final String type, String id, TaskStatusListener<AsyncResult<TsouBean>> listener) {
		run("Item_Content?type=" + enc(type) + "&id=" + enc(id), new Parser<TsouBean>() {
			@Override
			public void parse(String body, AsyncResult<TsouBean> result) {
				JsonObject json = JsonParser.parseString(body).getAsJsonObject();
				// One parsed object yields both the bean and its "content" string; a reply without
				// "content" throws, and the task fails.
				result.t = mGson.fromJson(json, beanClass(type));
				result.msg = json.get("content").getAsString();
			}
		}, listener);
	}

	public void taskLogin(String name, String pwd, TaskStatusListener<AsyncResult<UserInfoBean>> listener) {
		one("User_Login?name=" + enc(name) + "&pwd=" + enc(pwd), UserInfoBean.class, listener);
	}

	public void taskAddToShoppingCart(String isGroup, String gid, TaskStatusListener<AsyncResult<TsouBean>> listener) {
		run("Cart_Add?uid=" + enc(AppShareData.userId) + "&isgroup=" + enc(isGroup) + "&gid=" + enc(gid),
				new Parser<TsouBean>() {
					@Override
					public void parse(String body, AsyncResult<TsouBean> result) throws IOException {
						result.msg = JsonParser.parseString(body).getAsJsonObject().get("msg").getAsString();
						// The server signals success with msg "1"; any other value is turned into
						// a failure by throwing.
						if (!"1".equals(result.msg)) {
							throw new IOException("refused: " + body);
						}
					}
				}, listener);
	}

	public void taskGetWeather(String cid, TaskStatusListener<AsyncResult<WeatherJsonBean>> listener) {
		one("Weather?cid=" + enc(cid), WeatherJsonBean.class, listener);
	}

	/**
	 * needs, news, blog and show have their own beans; any other type, null included, maps to
	 * ImageListBean, since equals is called on the constant.
	 */
	private static Class<? extends TsouBean> beanClass(String type) {
		if (TypeConstant.NEEDS.equals(type)) {
			return NeedsBean.class;
		} else if (TypeConstant.NEWS.equals(type)) {
			return NewsListBean.class;
		} else if (TypeConstant.BLOG.equals(type)) {
			return BlogBean.class;
		} else if (TypeConstant.SHOW.equals(type)) {
			return ShowBean.class;
		}
		return ImageListBean.class;
	}

	private <T> void list(String path, final Class<? extends T> type, TaskStatusListener<AsyncResult<T>> listener) {
		run(path, new Parser<T>() {
			@Override
			public void parse(String body, AsyncResult<T> result) {
				// TypeToken builds List<type> at runtime, because the generic T is erased and Gson
				// needs the element class.
				result.list = mGson.fromJson(body, TypeToken.getParameterized(List.class, type).getType());
			}
		}, listener);
	}

	private <T> void one(String path, final Class<T> type, TaskStatusListener<AsyncResult<T>> listener) {
		run(path, new Parser<T>() {
			@Override
			public void parse(String body, AsyncResult<T> result) {
				result.t = mGson.fromJson(body, type);
			}
		}, listener);
	}

	private <T> void run(final String path, final Parser<T> parser, final TaskStatusListener<AsyncResult<T>> listener) {
		// The base URL is read when the task is created, so a changed tsou.server property affects
		// only later tasks.
		final String url = NetworkConstant.sPortServe() + path;
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				AsyncResult<T> result = new AsyncResult<T>();
				try {
					String body = mProtocol.getJsonData(url);
					// An empty body counts as a failure before any parsing.
					if (body.isEmpty()) {
						throw new IOException("empty answer from " + url);
					}
					parser.parse(body, result);
					result.type = AsyncResult.ResultType.SUCCESS;
				} catch (Exception e) {
					// A fresh result drops anything the parser filled before throwing, so a failed
					// result carries no list, bean or message.
					result = new AsyncResult<T>();
					result.type = AsyncResult.ResultType.FAILED;
				}
				final AsyncResult<T> done = result;
				if (listener != null) {
					// Posting to the main looper lets listeners update views directly.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							listener.onResult(done.type, done, LoadedFrom.NETWORK);
						}
					});
				}
			}
		});
	}

	/**
	 * Null becomes an empty value; others are percent-encoded, so "a b&c" becomes "a%20b%26c" and
	 * cannot break the query.
	 */
	private static String enc(String value) {
		return value == null ? "" : Uri.encode(value);
	}
}
