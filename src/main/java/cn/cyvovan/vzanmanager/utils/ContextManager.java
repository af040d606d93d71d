/*
 * Process-wide singleton created eagerly at class load; init stores the given Context and replaces
 * any earlier one.
 */
package cn.cyvovan.vzanmanager.utils;

import android.content.Context;

public class ContextManager {
	private static final ContextManager instance = new ContextManager();
	private Context context;

	public static ContextManager getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}
}
