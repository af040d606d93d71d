/*
 * Shows a list of MiniSNSIntroduction entries, each as a row with a round logo, a name and a
 * notice. Rows reuse their views through an IntroViewHolder kept in the view's tag, and
 * ImageLoadHelper loads the logo at 120 by 120.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.entity.backgroup.MiniSNSIntroduction;
import cn.cyvovan.vzanmanager.utils.ImageLoadHelper;

import java.util.List;

public class MiniSnsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List introductions;

    /**
     * The list must not be null, because getCount, getItem and getView use it without a check.
     */
    public MiniSnsAdapter(Context context, List items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.introductions = items;
    }

    @Override
    public int getCount() {
        return this.introductions.size();
    }

    @Override
    public Object getItem(int position) {
        return this.introductions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return this.introductions.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IntroViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.intro_item_head, null);
            holder = new IntroViewHolder();
            holder.logoView = (ImageView) convertView.findViewById(R.id.live_head_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.sns_name);
            holder.noticeView = (TextView) convertView.findViewById(R.id.sns_info);
            convertView.setTag(holder);
        } else {
            holder = (IntroViewHolder) convertView.getTag();
        }
        // Every element must be a MiniSNSIntroduction, or this cast fails.
        MiniSNSIntroduction intro = (MiniSNSIntroduction) this.introductions.get(position);
        // The same default round head drawable is passed for both fallback images, so a missing
        // logo and a failed logo look the same.
        ImageLoadHelper.loadImageWithSize(holder.logoView, intro.getLogoUrl(), R.drawable.head_default_round, R.drawable.head_default_round, 120, 120);
        holder.nameView.setText(intro.getName());
        holder.noticeView.setText(intro.getNotice());
        return convertView;
    }
}
