/*
 * Lists BlockInfo entries using the mine_item layout. Each row shows the block title, a head icon
 * chosen by getHasNextBlock, and a trailing arrow that the constructor's hideArrow flag can hide
 * for every row.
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
import cn.cyvovan.vzanmanager.entity.backgroup.BlockInfo;

import java.util.List;

public class BlockManagerAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Raw list; each element is cast to BlockInfo in getView, so an element of any other type
     * fails when its row is drawn.
     */
    private List blocks;
    private boolean hideArrow;

    public BlockManagerAdapter(Context context, List list, boolean hideArrow) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.blocks = list;
        this.hideArrow = hideArrow;
    }

    @Override
    public int getCount() {
        return this.blocks.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.mine_item, null);
        BlockInfo block = (BlockInfo) this.blocks.get(position);
        TextView titleView = (TextView) view.findViewById(R.id.mine_title);
        ImageView headImgView = (ImageView) view.findViewById(R.id.mine_original_icon);
        ImageView arrowImgView = (ImageView) view.findViewById(R.id.mine_sencond_icon);
        titleView.setText(block.getTitle());
        // 0 and 1 select the two default head images; any other value leaves whatever icon
        // mine_item declares.
        switch (block.getHasNextBlock()) {
            case 0:
                headImgView.setImageResource(R.drawable.head_img_defalut_02);
                break;
            case 1:
                headImgView.setImageResource(R.drawable.head_img_defalut_01);
                break;
        }
        if (this.hideArrow) {
            // INVISIBLE keeps the arrow's space, so the row layout is unchanged when the arrow is
            // hidden.
            arrowImgView.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
