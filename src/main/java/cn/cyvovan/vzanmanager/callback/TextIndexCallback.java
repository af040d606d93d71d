package cn.cyvovan.vzanmanager.callback;

/**
 * The abstract and public modifiers change nothing; interface methods already are.
 */
public abstract interface TextIndexCallback {
	public abstract void onTextIndex(String text,int mSelectIndex);
}
