/*
 * Stores a KeyInfo record for MainActivity from a Volley response. When the JSON "result" is "0"
 * or "1", the "data" string is parsed with fastjson and saved through PreferencesHelper, with the
 * activity as Context.
 */
package cn.cyvovan.vzanmanager.activity;

import cn.cyvovan.vzanmanager.entity.backgroup.KeyInfo;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response.Listener;

import org.json.JSONObject;

    class KeyInfoResponseListener implements Listener {

        final MainActivity activity;

        @Override
        public void onResponse(Object response) {
            // The raw Listener type passes an Object, so this cast fails unless the request
            // delivers a JSONObject.
            handleKeyInfoResult((JSONObject) response);
        }
    	
	    public void handleKeyInfoResult(JSONObject response) {
	        // optString returns an empty string for a missing key, so an absent result matches
	        // neither code and nothing is saved.
	        String result = response.optString("result");
			
			if("0".equals(result) || "1".equals(result))
			{
				String jsonData = response.optString("data");
				KeyInfo keyInfo = JSON.parseObject(jsonData, KeyInfo.class);
				PreferencesHelper.saveKeyInfo(activity, keyInfo);
			}
	    }
        
        KeyInfoResponseListener(MainActivity activity) {
            this.activity = activity;
        }
        
    }
