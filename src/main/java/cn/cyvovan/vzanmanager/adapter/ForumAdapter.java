/*
 * Feeds a list view with forum rows whose count comes from the given list, reusing row views
 * through an ItemHolder kept in each view's tag. Each row's title is built from its position and
 * the current time. Its withdraw, reward and ad areas get click listeners that carry this adapter
 * and the row position.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.callback.TextIndexListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ForumAdapter extends BaseAdapter {
    /**
     * Stored for callbacks by index and left package-visible, since the row click listeners are
     * given this adapter.
     */
    TextIndexListener listener;
    private Context context;
    private LayoutInflater inflater;
    private List items;

    public ForumAdapter(Context context, List items, TextIndexListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.forum_item, null);
            holder = new ItemHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.withdraw_text);
            holder.withdrawLayout = (RelativeLayout) convertView.findViewById(R.id.click_layout2);
            holder.rewardText = (TextView) convertView.findViewById(R.id.my_reward);
            holder.rewardLayout = (RelativeLayout) convertView.findViewById(R.id.click_layout3);
            holder.adPriceText = (TextView) convertView.findViewById(R.id.ad_price);
            holder.adLayout = (RelativeLayout) convertView.findViewById(R.id.click_layout4);
            holder.dateText = (TextView) convertView.findViewById(R.id.registration_date);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // The title uses the row position and the time of binding, formatted yy-MM-dd HH:mm:ss,
        // not data from the list; for example, row 3 reads "3号论坛" followed by the creation-time
        // label and the current time.
        holder.titleText.setText(position + "号论坛   创建时间:" + new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(new Date()));
        // Listeners are recreated on every bind, so a recycled row reports its current position
        // and not the one it was first built for.
        holder.withdrawLayout.setOnClickListener(new WithdrawClickListener(this, position));
        holder.rewardLayout.setOnClickListener(new RewardDetailClickListener(this, position));
        holder.adLayout.setOnClickListener(new AdDetailClickListener(this, position));
        return convertView;
    }
}
