/*
 * Shows a long error toast on its own thread, using the CrashHandler's context.
 */
package cn.cyvovan.vzanmanager.utils;

import android.os.Looper;
import android.widget.Toast;

class ExceptionToastThread extends Thread {
	final CrashHandler crashHandler;

	ExceptionToastThread(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public void run() {
		// A Toast needs a Looper on its thread, and loop() keeps this thread running.
		Looper.prepare();
		Toast.makeText(crashHandler.context, "很抱歉，程序出现异常。", Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
