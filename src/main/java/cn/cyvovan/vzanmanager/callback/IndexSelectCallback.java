package cn.cyvovan.vzanmanager.callback;

/**
 * The abstract and public modifiers change nothing; interface methods already are.
 */
public abstract interface IndexSelectCallback {
	public abstract void onIndexSelected(int mSelectIndex);
}
