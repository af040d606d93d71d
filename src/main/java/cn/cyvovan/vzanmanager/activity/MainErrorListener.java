package cn.cyvovan.vzanmanager.activity;

import com.b.a.ac;
import com.b.a.w;

class MainErrorListener implements w {

    final MainActivity activity;
    
	/**
	 * Does nothing with the error; no message is shown and nothing is retried.
	 */
	@Override
	public void a(ac error) {   
	}
    
    MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }
    
}
