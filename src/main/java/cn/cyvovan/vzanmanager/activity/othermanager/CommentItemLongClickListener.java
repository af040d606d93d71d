/*
 * Picks an action dialog for a long-pressed comment by its state. State 2 gets the reject menu, 1
 * or 0 the review menu, and -2 or -3 the delete menu. State 3 gets a yes/no prompt to delete the
 * reply, and any other state shows nothing. Each dialog listener is given this object and reaches
 * the activity and its selectedPosition through it.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import android.view.View;
import android.widget.AdapterView;

import cn.cyvovan.vzanmanager.entity.backgroup.Comment;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;
import cn.cyvovan.vzanmanager.widget.ListDialogBuilder;

// 自定义菜单
class CommentItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final CommentManagerActivity activity;

    CommentItemLongClickListener(CommentManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored on the activity because the dialog listeners read selectedPosition
        // later, not this argument.
        activity.selectedPosition = position;
        // The state is read from the cached entity, which CommentStateUpdateCallback changes after
        // a successful update, so a second long press reflects the new state.
        Comment comment = activity.commentList.get(position);
        if (comment.getState() == 2) {
            ListDialogBuilder dialogBuilder = new ListDialogBuilder(activity, activity.rejectMenuItems);
            dialogBuilder.setListener(new CommentRejectMenuListener(this));
            dialogBuilder.createDialog().show();
        } else if ((comment.getState() == 1 || comment.getState() == 0)) {
            ListDialogBuilder dialogBuilder = new ListDialogBuilder(activity, activity.reviewMenuItems);
            dialogBuilder.setListener(new CommentReviewMenuListener(this));
            dialogBuilder.createDialog().show();
        } else if (comment.getState() == -2 || comment.getState() == -3) {
            ListDialogBuilder dialogBuilder = new ListDialogBuilder(activity, activity.deleteMenuItems);
            dialogBuilder.setListener(new CommentDeleteMenuListener(this));
            dialogBuilder.createDialog().show();
        } else if (comment.getState() == 3) {
            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity);
            builder.setCancelListener(new CommentDeleteConfirmListener(this));
            builder.buildMessageDialog("您确定要删除该回复").show();
        }
        // Returning true marks the long press as consumed even when no dialog is shown, so the
        // plain item click does not also fire.
        return true;
    }

}
