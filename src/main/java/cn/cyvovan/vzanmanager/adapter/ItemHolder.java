/*
 * Caches one row's title, reward, ad price and date texts, and its three clickable layouts, so
 * they can be reused.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemHolder {

	TextView titleText;
	TextView rewardText;
	TextView adPriceText;
	TextView dateText;
	RelativeLayout withdrawLayout;
	RelativeLayout rewardLayout;
	RelativeLayout adLayout;

}
