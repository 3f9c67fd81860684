/*
 * Runs a subclass's background work and reports to a TaskCallback. call() sends onStart, runs
 * doInBackground() only while the static enabled flag is set, passes any thrown error to onFinish,
 * and otherwise hands the result to onUpdate. run() lets the same task go to a Runnable executor.
 */
package com.lanvilio.chinapay.other;

import java.util.concurrent.Callable;

public abstract class CallbackTask implements Runnable, Callable {
	/**
	 * Shared by every task, so setting it to false makes each later call() skip doInBackground().
	 */
	public static boolean enabled = true;
	public boolean cancelled;
	protected TaskCallback listener;

	/**
	 * 构造方法
	 * 
	 * @param listener
	 */
	public CallbackTask(TaskCallback listener) {
		this.listener = listener;
	}

	/**
	 * 子类实现这个方法用于实现异步的具体任务
	 * 
	 * @return 返回运行结果
	 */
	public abstract Object doInBackground();

	/**
	 * 执行异步任务
	 */
	@Override
	public Object call() {
		Object result = null;
		try {
			if (this.listener != null) {
				this.listener.onStart(this);
			}

			if (enabled) {
				result = doInBackground();
			} else {
				this.listener.onFinish(this, enabled, cancelled,
						null);
			}
		} catch (Throwable ex) {

			if (this.listener != null) {
				this.listener.onFinish(this, enabled, cancelled,
						ex);
			}
			return result;
		}

		if (this.listener != null && enabled) {
			this.listener.onUpdate(this, result);
		}
		return result;
	}

	@Override
	public void run() {
		try {
			call();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
}
