/*
 * Base for the app's fragments. onCreate builds a loading dialog that the back key cannot cancel.
 * executeJsonObjectPostRequest wraps the JsonCallback in FragmentJsonCallback, shows the dialog if
 * asked and queues the request under this fragment. onStop cancels those requests. Errors from
 * createErrorListener reach onRequestError, which only hides the dialog unless a subclass
 * overrides it. Views come from createView, which subclasses override.
 */
package cn.cyvovan.vzanmanager.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.volley.JsonObjectRequest;
import cn.cyvovan.vzanmanager.volley.VolleyHelper;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.widget.LoadingDialogHelper;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.Request;

import java.util.Map;

public class BaseFragment extends Fragment {
	/**
	 * Built from getActivity() in onCreate, so it is null before onCreate runs.
	 */
	public Dialog loadingDialog;// 加载圈

	/**
	 * 请求错误回调方法
	 * 
	 * @param error 错误
	 */
	protected void onRequestError(VolleyError error) {
		// loadingDialog is set only in onCreate. A call before that throws NullPointerException.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	protected void executeRequest(Request request) {
		// Requests are tagged with this fragment, the same key that onStop passes to
		// cancelRequests.
		VolleyHelper.addRequest(request, BaseFragment.this);
	}

	/**
	 * 请求服务器方法
	 * @param url 请求地址
	 * @param onJsonCallback 请求回调接口
	 * @param showLoadingDialog 是否显示加载条
	 * @param onErrorListener 错误回调
	 * @param params 请求提交内容
	 */
	protected void executeJsonObjectPostRequest(String url,
			final JsonCallback onJsonCallback, boolean showLoadingDialog,
			ErrorListener onErrorListener, Map params) {
		LogUtils.logDebug("url", "url>>" + url);
		Listener onJsonObjectListener = new FragmentJsonCallback(BaseFragment.this,onJsonCallback);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				url, onJsonObjectListener, onErrorListener, params);
		// This needs onCreate to have run first, or loadingDialog is still null.
		if (showLoadingDialog) {
			loadingDialog.show();
		}
		executeRequest(jsonObjectRequest);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置全局加载条
		loadingDialog = LoadingDialogHelper.createLoadingDialog(getActivity());
		// 设置物理返回键不消失
		loadingDialog.setCancelable(false);
		// setCancelable(false) stops the back key from cancelling the dialog, yet this listener
		// dismisses it on any key event.
		loadingDialog.setOnKeyListener(new DismissOnKeyListener(BaseFragment.this));
		// Lets the fragment add items to the options menu.
		setHasOptionsMenu(true);
	}

	/**
	 * 子类创建视图
	 */
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With this default, a subclass that does not override createView has no view.
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createView(inflater, container, savedInstanceState);
	}

	public Context getActivityContext() {
		return getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		// 取消本页面的网络请求
		VolleyHelper.cancelRequests(this);
	}

	/**
	 * 错误回调监听接口
	 * @return 错误回调
	 */
	protected ErrorListener createErrorListener() {
		// Unlike the activity version, no toast appears; any user feedback comes from an
		// onRequestError override.
		return new FragmentErrorListener(BaseFragment.this);
	}
}
