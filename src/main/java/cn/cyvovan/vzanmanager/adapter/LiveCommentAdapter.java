/*
 * Adapter for live room messages that picks one of two layouts per item: comment type 1 uses the
 * leave layout and type 0 uses the welcome layout, and both fill a name and a content text.
 * getItemViewType maps the comment type to a layout. getView inflates the matching layout only for
 * a new view, caches its views in LiveCommentViewHolder, then writes the name and text. Every row
 * is disabled, so the list shows messages without click or selection.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.entity.LiveComment;

import java.util.List;

/**
 * 直播间评论适配器
 *
 */
public class LiveCommentAdapter extends BaseAdapter {

    private Context context;
    private List comments;// 评论

    private LayoutInflater inflater;

    public LiveCommentAdapter(Context context, List comments) {
        this.context = context;
        this.comments = comments;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than every type that getItemViewType returns, here 0 and 1.
        return 4;// 类型数
    }

    @Override
    public int getItemViewType(int position) {
        int t;
        try {
            // Out-of-range positions, null entries, unknown types and any thrown exception all map
            // to -1, the framework value that keeps a row out of view recycling.
            if (position >= comments.size())
                return -1;
            LiveComment comment = (LiveComment) comments.get(position);
            if (comment == null)
                return -1;

            // 评论类型1使用离开布局(0)，类型0使用欢迎布局(1)
            switch (comment.getType()) {

                case 1:
                    t = 0;
                    break;
                case 0:
                    t = 1;
                    break;

                default:
                    t = -1;
                    break;

            }

        } catch (Exception e) {
            return -1;// 异常则返回-1
        }
        return t;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveCommentViewHolder holder;

        int type = getItemViewType(position);

        // A recycled convertView comes from the same view type, so its tag already holds a
        // matching holder.
        if (convertView == null) {
            holder = null;
            switch (type) {

                case 0:
                    convertView = inflater.inflate(R.layout.list_item_live_leave, null);

                    holder = new LiveCommentViewHolder();

                    holder.nameView = (TextView) convertView.findViewById(R.id.name);
                    holder.contentView = (TextView) convertView.findViewById(R.id.comment_content);
                    convertView.setTag(holder);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.list_item_live_welcome, null);

                    holder = new LiveCommentViewHolder();

                    holder.nameView = (TextView) convertView.findViewById(R.id.name);
                    holder.contentView = (TextView) convertView.findViewById(R.id.comment_content);
                    convertView.setTag(holder);
                    break;

                default:
                    holder = null;
                    break;
            }

        } else {
            holder = (LiveCommentViewHolder) convertView.getTag();
        }

        LiveComment comment = (LiveComment) comments.get(position);
        // Both known types fill the same two fields; any other type writes nothing.
        switch (comment.getType()) {

            case 1:
                holder.nameView.setText(comment.getName());
                holder.contentView.setText(comment.getComment());
                break;

            case 0:
                holder.nameView.setText(comment.getName());
                holder.contentView.setText(comment.getComment());
                break;
        }

        return convertView;
    }

}
