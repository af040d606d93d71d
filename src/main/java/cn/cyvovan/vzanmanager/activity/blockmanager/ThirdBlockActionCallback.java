/*
 * Maps the action picked in the dialog to an edit or a delete of the third-level block at the
 * long-pressed row. The block is read from the activity's list at that moment.
 */
package cn.cyvovan.vzanmanager.activity.blockmanager;

import cn.cyvovan.vzanmanager.entity.backgroup.BlockInfo;
import cn.cyvovan.vzanmanager.widget.OnBlockActionListener;

class ThirdBlockActionCallback implements OnBlockActionListener {

    /**
     * Kept only for access to the third-level activity's blocks and methods.
     */
    final ThirdBlockItemLongClickListener owner;
    private final int position;

    ThirdBlockActionCallback(ThirdBlockItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onBlockAction(String action) {
        // Unrecognised action strings fall through with no effect.
        if ("editBlock".equals(action)) {
            BlockInfo blockInfo = owner.activity.blocks.get(position);
            owner.activity.editBlock(blockInfo);
        } else if ("deleteBlock".equals(action)) {
            owner.activity.confirmDelete(owner.activity.blocks.get(position), position);
        }
    }
}
