/*
 * Uncaught-exception handler that starts an ExceptionToastThread, waits on the crashing thread,
 * then passes the exception on.
 */
package cn.cyvovan.vzanmanager.utils;

import android.content.Context;
import android.os.SystemClock;

/**
 * 全局异常处理: shows a toast, then hands the exception to the default handler
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	Context context;
	/**
	 * Read once at construction, so it holds whichever handler was the default before this one is
	 * installed. That keeps the chain going without this handler calling itself.
	 */
	private final Thread.UncaughtExceptionHandler defaultHandler = Thread
			.getDefaultUncaughtExceptionHandler();

	public CrashHandler(Context context) {
		this.context = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		new ExceptionToastThread(this).start();
		// Blocks the crashing thread for three seconds so the started thread can run before the
		// earlier handler receives the exception.
		SystemClock.sleep(3000);
		if (defaultHandler != null)
			defaultHandler.uncaughtException(thread, ex);
	}
}
