package cn.cyvovan.vzanmanager.base;

import com.b.a.ac;
import com.b.a.w;

class FragmentErrorListener implements w {
	final BaseFragment fragment;
	FragmentErrorListener(BaseFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void a(ac error) {
		// Delegates to onRequestError so subclasses can override the error handling.
		fragment.onRequestError(error);
	}
}
