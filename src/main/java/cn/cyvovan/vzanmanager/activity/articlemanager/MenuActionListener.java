/*
 * Passes the label picked in an article's menu to handleMenuAction, using the activity's
 * selectedIndex as the article position.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.TextCallback;

class MenuActionListener
		implements
		TextCallback {

	final PayReadItemLongClickListener owner;

	MenuActionListener(PayReadItemLongClickListener listener)
	{
		owner = listener;
	}

	@Override
	public void onText(String text) {
		owner.activity.handleMenuAction(owner.activity.selectedIndex, text);
	}

	
}// End MenuActionListener
