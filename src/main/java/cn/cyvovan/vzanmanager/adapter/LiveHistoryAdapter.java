/*
 * Adapter for past live sessions. Each row is inflated anew and shows the end time, title, view
 * count and comment count. A click on the row container is reported by position to an optional
 * IndexSelectCallback.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.callback.IndexSelectCallback;
import cn.cyvovan.vzanmanager.entity.backgroup.LiveHistoryInfo;

import java.util.List;

/**
 * 直播历史列表适配器
 * 
 */
public class LiveHistoryAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	private List histories;

	/**
	 * Read at click time, so setting it after rows exist still takes effect; while it is null,
	 * clicks do nothing.
	 */
	IndexSelectCallback listener;

	public LiveHistoryAdapter(Context context, List histories) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.histories = histories;

	}

	public void setListener(IndexSelectCallback listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return histories.size();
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

		LiveHistoryInfo info = (LiveHistoryInfo) histories.get(position);

		// convertView is always replaced by a fresh inflation, so no holder or tag is needed.
		convertView = inflater.inflate(R.layout.list_item_live_history, null);

		TextView timeView = (TextView) convertView.findViewById(R.id.live_time);

		TextView titleView = (TextView) convertView.findViewById(R.id.title);

		LinearLayout container = (LinearLayout) convertView.findViewById(R.id.container);

		TextView viewCountView = (TextView) convertView.findViewById(R.id.view_count);

		TextView commentCountView = (TextView) convertView.findViewById(R.id.history_comment_count);

		timeView.setText(info.getEndtime());
		titleView.setText(info.getTitle());
		// A new listener per bind carries this row's position, and a later rebind replaces it.
		container.setOnClickListener(new LiveHistoryClickListener(position));
		// Appending an empty string turns the counts into text.
		viewCountView.setText(info.getViewcts() + "");
		commentCountView.setText(info.getComments() + "");

		return convertView;
	}

	/**
	 * 直播历史点击监听器
	 */
	class LiveHistoryClickListener implements View.OnClickListener {

		private final int position;

		LiveHistoryClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onIndexSelected(position);
			}
		}
	}

}
