/*
 * Application subclass that initialises VolleyHelper with the application context at startup and
 * keeps itself in a static field for getInstance.
 */
package cn.cyvovan.vzanmanager.base;

import android.app.Application;

import cn.cyvovan.vzanmanager.volley.VolleyHelper;

/**
 * 设置全局Application
 */
public class BaseApplication extends Application {
	private static BaseApplication instance;

	/**
	 * Returns null until onCreate has run.
	 */
	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化网络请求工具
		VolleyHelper.initialize(getApplicationContext());
		instance = this;
	}
}
