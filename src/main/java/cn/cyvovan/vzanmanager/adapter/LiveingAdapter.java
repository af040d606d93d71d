/*
 * Adapter for live broadcasts that inflates a new row per call. Each row shows the title and a
 * status line prefixed by the broadcast kind, and sets the start and stop buttons according to
 * status. Button clicks report the row position and an action string to an optional
 * IndexTextCallback; the adapter itself starts or stops nothing.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.callback.IndexTextCallback;
import cn.cyvovan.vzanmanager.entity.LiveingInfo;

import java.util.List;

/**
 * 正在直播列表适配器
 * 
 */
public class LiveingAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List items;
	IndexTextCallback listener;

	public LiveingAdapter(Context context, List items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;

	}

	public void setListener(IndexTextCallback listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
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

		LiveingInfo info = (LiveingInfo) items.get(position);

		convertView = inflater.inflate(R.layout.list_item_live, null);

		TextView statusView = (TextView) convertView.findViewById(R.id.live_status);

		TextView titleView = (TextView) convertView.findViewById(R.id.live_title);

		Button stopButton = (Button) convertView.findViewById(R.id.stop_live);

		Button startButton = (Button) convertView.findViewById(R.id.start_live);

		titleView.setText(info.getTitle());
		// Model type 2 is video and 4 is radio; any other value falls back to picture-and-text.
		String typeName = "(图文直播)";
		if (info.getModelType() == 2) {
			typeName = "(视频直播)";

		} else if (info.getModelType() == 4) {
			typeName = "(示例FM电台直播)";
		}
		// Status 0 (ended) makes both buttons INVISIBLE, so they still take their space. Status 1
		// (live) shows both, with start reading as continue. Status -1 (not started) makes stop
		// GONE. Any other status leaves the status text and button visibility as the layout
		// defines them.
		if (info.getStatus() == 0) {// 已结束

			statusView.setText(typeName + "直播已结束...");

			stopButton.setVisibility(View.INVISIBLE);
			startButton.setVisibility(View.INVISIBLE);
		} else if (info.getStatus() == 1) {// 直播中
			statusView.setText(typeName + "正在直播...");

			stopButton.setVisibility(View.VISIBLE);
			startButton.setVisibility(View.VISIBLE);
			startButton.setText("继续直播");
		} else if (info.getStatus() == -1) {// 未开始
			statusView.setText(typeName + "即将开始直播...");

			stopButton.setVisibility(View.GONE);
			startButton.setVisibility(View.VISIBLE);
			startButton.setText("开始直播");
		}
		// Listeners are attached whatever the status, but hidden buttons cannot be clicked.
		startButton.setOnClickListener(new StartLiveListener(position));
		stopButton.setOnClickListener(new StopLiveListener(position));

		return convertView;
	}

	/**
	 * 开始直播监听器
	 */
	class StartLiveListener implements View.OnClickListener {

		private final int position;

		StartLiveListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				// The callback receives the position with the action string "startLive" or "stopLive".
				listener.onIndexText(position, "startLive");
			}
		}
	}

	/**
	 * 停止直播监听器
	 */
	class StopLiveListener implements View.OnClickListener {

		private final int position;

		StopLiveListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Same callback as start, told apart only by the action string.
			if (listener != null) {
				listener.onIndexText(position, "stopLive");
			}
		}
	}
}
