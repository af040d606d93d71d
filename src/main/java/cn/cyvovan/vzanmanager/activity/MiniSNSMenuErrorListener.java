package cn.cyvovan.vzanmanager.activity;

import com.b.a.ac;
import com.b.a.w;

class MiniSNSMenuErrorListener implements w {

    final MiniSNSManagerMenuActivity activity;
    
	/**
	 * Errors are dropped, so hiddenItem and createRoomState keep their previous values.
	 */
	@Override
	public void a(ac error) {   
	}
    
    MiniSNSMenuErrorListener(MiniSNSManagerMenuActivity activity) {
        this.activity = activity;
    }
    
}
