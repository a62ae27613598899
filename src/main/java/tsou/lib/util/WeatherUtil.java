package tsou.lib.util;

import android.content.Context;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.common.Async;
import tsou.lib.config.TsouConfig;

public class WeatherUtil {

	public interface CallBack {
		void back(WeatherJsonBean bean);
	}

	/** Loads the app's weather from the server; the callback runs on the main thread, only on success. */
	public static void loadNewWeatherInfo(Context context, final CallBack callBack) {
		new Async(context).taskGetWeather(TsouConfig.APP_CID,
				new Async.TaskStatusListener<AsyncResult<WeatherJsonBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status, AsyncResult<WeatherJsonBean> result,
							Async.LoadedFrom from) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							callBack.back(result.t);
						}
					}
				});
	}
}
