/*
 * Callback for a token request. On success it treats the result as a token, fetches machine info
 * over HTTP GET, and routes the body through handleResponse with TokenSuccessHandler and
 * TokenFailHandler. On failure it logs the code, message, URL and elapsed time, then forwards the
 * error. Failures reach the wrapped callback only while the request queue is still accepting.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;

import java.util.Map;

// Token 请求回调，成功后请求机位信息
final class TokenFetchCallback implements RequestCallback {
	// Token获取失败
	@Override
	public final void onFailed(int code, String message) {

		if ((this.callback != null) && (this.request.requestQueue != null)
				&& (this.request.requestQueue.isAccepting())) {
			LeLog.w("Token 请求失败,错误吗:"
					+ code + ";错误日志:"
					+ message + ";请求地址:"
					+ LeLog.getUrl() + "，耗时:"
					+ (System.currentTimeMillis() - LeLog.timer));
			this.callback.onFailed(code, message);
		}
	}

	// Token获取成功
	@Override
	public final void onSucess(Object result) {
		LeLog.d("Token 请求成功，耗时:"
				+ (System.currentTimeMillis() - LeLog.timer));
		// The result must be a String; any other type throws ClassCastException before the try, so
		// it is not reported through onFailed.
		String token = (String) result;
		String activityParam = "activityId=" + this.activityId;
		String tokenParam = "token=" + token;
		// For activity abc and token t the URL ends ?activityId=abc&token=t&ver=v4, with neither
		// value encoded.
		String url = RecorderRequest.machineInfoUrl + "?" + activityParam + "&" + tokenParam
				+ "&ver=v4";

		try {
			LeLog.d("开始请求机位信息.");
			LeLog.timer = System.currentTimeMillis();
			Map httpTokenResult = this.request.httpGetRequest(url);
			int intCode = Integer.valueOf((String) httpTokenResult.get("code"))
					.intValue();
			String tokenResponse = (String) httpTokenResult.get("response");
			// A null or empty body ends the chain here with no callback.
			if (tokenResponse != null && !tokenResponse.isEmpty()) {
				this.request.handleResponse(intCode, tokenResponse,
						new TokenSuccessHandler(TokenFetchCallback.this, tokenResponse,
								TokenFetchCallback.this.callback),
						new TokenFailHandler(TokenFetchCallback.this, TokenFetchCallback.this.activityId,
								TokenFetchCallback.this.callback),
						TokenFetchCallback.this.callback);
			}
		} catch (Exception e) {
			if (this.callback != null && this.request.requestQueue != null) {
				if (this.request.requestQueue.isAccepting()) {
					this.callback.onFailed(-1, e.getMessage());
				}
			}
			e.printStackTrace();
		}
	}

    final RecorderRequest request;
    private final String activityId;
    private final RequestCallback callback;


    TokenFetchCallback(RecorderRequest request, String activityId,
                       RequestCallback callback) {
        this.request = request;
        this.activityId = activityId;
        this.callback = callback;
    }
}
