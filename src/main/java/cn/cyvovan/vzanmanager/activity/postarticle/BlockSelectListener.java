/*
 * Returns the tapped block to the caller. On a list click it takes the BlockInfo at the clicked
 * position, puts its id and title into the result intent and finishes the selecting activity.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.cyvovan.vzanmanager.entity.backgroup.BlockInfo;

class BlockSelectListener implements OnItemClickListener{
	final PostedArticleSelectBlockActivity activity;
	
	BlockSelectListener(PostedArticleSelectBlockActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes activity.blockInfos directly, so that list must be in the adapter's order.
		BlockInfo blockInfo = activity.blockInfos.get(position);
		Intent intent = new Intent();
		// The receiving activity must read the result under these exact keys, with "chooseBlickId"
		// spelled as it stands here.
		intent.putExtra("chooseBlickId", blockInfo.getId());
		intent.putExtra("chooseBlockTitle", blockInfo.getTitle());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
	
}
