/*
 * Opens the second-level block list for the first-level block the user taps, passing that block's
 * MinisnsId, id and title as extras.
 */
package cn.cyvovan.vzanmanager.activity.blockmanager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.cyvovan.vzanmanager.entity.backgroup.BlockInfo;

class FirstBlockItemClickListener implements AdapterView.OnItemClickListener {
    final ManagerFirstBlockActivity activity;

    FirstBlockItemClickListener(ManagerFirstBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The row position indexes activity.blocks, the same list object the adapter shows, so the
        // two must stay in step.
        BlockInfo blockInfo = activity.blocks.get(position);
        Intent intent = new Intent(activity,
                ManagerSecondBlockActivity.class);
        intent.putExtra("MinisnsId", blockInfo.getMinisnsId());
        intent.putExtra("FatherBlockId", blockInfo.getId());
        intent.putExtra("FatherBlockTitle", blockInfo.getTitle());
        activity.startActivity(intent);
    }
}
