/*
 * Opens the third-level block screen when a second-level row is tapped. The tapped block's
 * MinisnsId, its id as FatherBlockId and its title as FatherBlockTitle are passed as intent
 * extras.
 */
package cn.cyvovan.vzanmanager.activity.blockmanager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.cyvovan.vzanmanager.entity.backgroup.BlockInfo;

class SecondBlockItemClickListener implements AdapterView.OnItemClickListener {

    final ManagerSecondBlockActivity activity;

    SecondBlockItemClickListener(ManagerSecondBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looked up by the tapped position in the same list the adapter shows.
        BlockInfo info = activity.blocks.get(position);
        Intent intent = new Intent(activity, ManagerThirdBlockActivity.class);
        intent.putExtra("MinisnsId", info.getMinisnsId());
        // The tapped block becomes the parent for the next screen's list.
        intent.putExtra("FatherBlockId", info.getId());
        intent.putExtra("FatherBlockTitle", info.getTitle());
        activity.startActivity(intent);
    }
}
