/*
 * Calls UpdateChecker.fetchConfig for MainActivity with an UpdateCheckCallback bound to this
 * runnable. Any exception from the call is printed and caught, so a failed check never propagates
 * out of run.
 */
package cn.cyvovan.vzanmanager.activity;

import cn.cyvovan.vzanmanager.versionupdate.UpdateChecker;

    /**
	 * 线程，用于执行检查更新
	 */
   	class UpdateCheckRunnable implements Runnable 
    {
		@Override
		public void run() {
			try {
				UpdateChecker.fetchConfig(activity, new UpdateCheckCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

        final MainActivity activity;
        
        UpdateCheckRunnable(MainActivity activity) {
            this.activity = activity;
        }
    }
