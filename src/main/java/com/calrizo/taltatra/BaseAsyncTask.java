package com.calrizo.taltatra;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Base async task
 *
 * @param <T> result type
 */
public abstract class BaseAsyncTask<T>extends AsyncTask<String, Void, T> {
	protected Context context;

	public BaseAsyncTask(Context context) {
		this.context = context;
	}

	/**
	 * 获取该进程的application对象
	 */
	protected TaltatraApplication getTaltatraApplication(){
		// Throws ClassCastException unless the app's application class is TaltatraApplication or a
		// subclass.
		return (TaltatraApplication) context.getApplicationContext();
	};

	/**
	 * 异步任务准备阶段
	 */
	public abstract void prepare();

	/**
	 * 异步任务处理结果
	 */
	public abstract void handleResult(T result);

	@Override
	protected void onPostExecute(T result) {
		super.onPostExecute(result);
		// Called on the UI thread after doInBackground, so handleResult may touch views.
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		prepare();
	}

}
