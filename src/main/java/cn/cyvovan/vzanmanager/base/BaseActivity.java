/*
 * Base for the app's activities. onCreate registers the activity, keeps the soft keyboard hidden
 * and builds the shared loading dialog, then calls setContenViewAndDatas and initViews in that
 * order. executeJsonObjectPostRequest wraps a JsonCallback in ActivityJsonCallback, builds a
 * JsonObjectRequest from the url and params, shows the dialog if asked and queues the request
 * under this activity. onStop cancels the queued requests, onDestroy unregisters the activity, and
 * onPause/onResume report to the analytics agent.
 */
package cn.cyvovan.vzanmanager.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.volley.JsonObjectRequest;
import cn.cyvovan.vzanmanager.volley.VolleyHelper;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.widget.LoadingDialogHelper;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Activity基类，1.发起网络请求;2.网络请求回调;3.设置全局加载条.
 */
public abstract class BaseActivity extends Activity {
	/**
	 * One dialog serves every request from this activity. On success ActivityJsonCallback
	 * dismisses it, but on failure only the dialog passed to errorListener is hidden.
	 */
	public Dialog loadingDialog;// 加载圈

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtils.addActivity(this);// 登记当前Activity
		// 输入法默认不要弹出
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The dialog is built before the subclass hooks run, so setContenViewAndDatas and
		// initViews can already use loadingDialog.
		loadingDialog = LoadingDialogHelper.createLoadingDialog(this);
		// 设置界面与数据绑定
		setContenViewAndDatas();
		// 初始化控件
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// 取消本页面的网络请求
		VolleyHelper.cancelRequests(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CommonUtils.removeActivity(this);// 移除当前Activity
	}
	
	/**
	 * 错误回调监听接口
	 * @param thisLoadingDialog 加载条
	 * @return 错误回调
	 */
	public ErrorListener errorListener(
			final Dialog thisLoadingDialog) {
		// Pass loadingDialog here to have it hidden when a request fails. With null, a visible
		// dialog stays up.
		return new ActivityErrorListener(BaseActivity.this,thisLoadingDialog);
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
		Listener onJsonObjectListener = new ActivityJsonCallback(BaseActivity.this,onJsonCallback);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				url, onJsonObjectListener, onErrorListener, params);
		// The success path dismisses the dialog only if it is showing, so requests made without it
		// are unaffected.
		if (showLoadingDialog) {
			loadingDialog.show();
		}
		executeRequest(jsonObjectRequest);
	}

	/**
	 * 执行网络请求
	 * @param request 请求
	 */
	public void executeRequest(Request request) {
		// BaseActivity.this can never be null, so in practice only the request is checked. A null
		// request is dropped without any callback.
		if (request != null && BaseActivity.this != null) {
			VolleyHelper.addRequest(request,BaseActivity.this);
		}
	}

	/**
	 * 设置界面与数据绑定
	 */
	protected abstract void setContenViewAndDatas();

	/**
	 * 初始化界面控件
	 */
	protected abstract void initViews();

	/**
	 * 获取网络请求数据
	 */
	protected void getDatas() {
	}
}
