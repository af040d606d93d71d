/*
 * Opens RegisterActivity from the first-use dialog and passes the share URL as the "shareUrl"
 * extra.
 */
package cn.cyvovan.vzanmanager.widget;

import android.content.Intent;
import android.view.View;

import cn.cyvovan.vzanmanager.activity.RegisterActivity;

class RegisterClickListener implements View.OnClickListener{

	final FirstUseDialog owner;
	private final String shareUrl;
	
	RegisterClickListener(FirstUseDialog owner, String shareUrl) {
		this.owner = owner;
		this.shareUrl = shareUrl;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, RegisterActivity.class);
		intent.putExtra("shareUrl", shareUrl);
		// Starts the activity with the dialog's stored context; the dialog itself stays open.
		owner.context.startActivity(intent);
	}
	
}
