/*
 * Shows a full-screen popup listing filter conditions and reports the type of the tapped one to a
 * TextIndexCallback. The constructor stores the list and callback in package-private fields, which
 * FilterItemClickListener reads when an item is tapped before it closes the window. Taps on the
 * content layout close the window through onClick, and outside touches can close it because the
 * window is outside-touchable and focusable. A top stub is padded by the status bar height so the
 * list starts below the status bar.
 */
package cn.cyvovan.vzanmanager.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.adapter.FilterConditionAdapter;
import cn.cyvovan.vzanmanager.callback.TextIndexCallback;
import cn.cyvovan.vzanmanager.utils.CommonUtils;

/**
 * 筛选条件弹出窗口
 * 
 */
public class FilterPopupWindow extends PopupWindow implements View.OnClickListener {

	private Context context;
	List filterConditions;
	TextIndexCallback listener;

	private ListView listView;
	private LinearLayout contentLayout;

	public FilterPopupWindow(Context context, List filterConditions,
			TextIndexCallback listener) {
		super(context);
		this.context = context;
		this.filterConditions = filterConditions;
		this.listener = listener;

		// Semi-transparent black drawn behind the popup content.
		ColorDrawable background = new ColorDrawable(0x90000000);
		// 设置弹出窗体的背景
		setBackgroundDrawable(background);
		setOutsideTouchable(true);
		setFocusable(true);
		// Runs after the fields are assigned because it builds the adapter from filterConditions
		// and hands this window to the item listener.
		setupView();
		setAnimationStyle(R.style.dialog_animation);

		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

	}

	private void setupView() {
		View v = LayoutInflater.from(context).inflate(
				R.layout.widget_filter_condontion, null);
		setContentView(v);

		contentLayout = (LinearLayout) v.findViewById(R.id.layout_content_view);
		contentLayout.setOnClickListener(this);
		LinearLayout statusBar = (LinearLayout) v
				.findViewById(R.id.ll_status_bar_stub);

		// 顶部占位View，留出状态栏高度
		statusBar.setPadding(0, CommonUtils.getStatusBarHeight(context), 0,
				0);

		listView = (ListView) v.findViewById(R.id.list_data);
		FilterConditionAdapter adapter = new FilterConditionAdapter(context,
				filterConditions);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FilterItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Only the content layout registers this listener, so any other id falls through to the
		// empty default.
		switch (v.getId()) {
		case R.id.layout_content_view:
			dismiss();
			break;
		default:
			break;
		}
	}

}
