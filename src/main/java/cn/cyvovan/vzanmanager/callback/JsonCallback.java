/*
 * Callback interface that hands an org.json JSONObject to its implementer.
 */
package cn.cyvovan.vzanmanager.callback;

import org.json.JSONObject;

public interface JsonCallback {
	void onJson(JSONObject json);
}
