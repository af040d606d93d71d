package cn.cyvovan.vzanmanager.utils;

import android.os.Looper;
import android.widget.Toast;

class ExceptionToastThread extends Thread {
	final CrashHandler crashHandler;

	ExceptionToastThread(CrashHandler paramCrashHandler) {
		crashHandler = paramCrashHandler;
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(crashHandler.context, "很抱歉，程序出现异常。", 1).show();
		Looper.loop();
	}
}
