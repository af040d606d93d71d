/*
 * Caches the sender name and message views of one live row.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.widget.TextView;

class LiveCommentViewHolder {
    TextView nameView;// 评论人
    TextView contentView;// 评论内容
}
