/*
 * Sends a POST through Volley with the caller's map as form parameters and gives the parsed
 * JSONObject to the listener. Volley calls parseNetworkResponse on a worker thread, which decodes
 * the body with the charset from the response headers and attaches cache headers. It then calls
 * deliverResponse, which forwards through deliverJsonResponse, so a subclass can change delivery
 * by overriding that one method.
 */
package cn.cyvovan.vzanmanager.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends Request<JSONObject> {

    private Listener listener;
    private Map params;

    public JsonObjectRequest(String url,Listener listener, ErrorListener errorListener, Map params) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // An unsupported charset and text that is not a JSON object are both caught here and
            // wrapped in ParseError, so neither escapes as an exception.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    
    @Override
    protected Map<String, String> getParams() {

        // Returns the map handed to the constructor as it is; Volley form-encodes it into the POST
        // body, so its keys and values are expected to be Strings.
        return params;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
    	deliverJsonResponse(response);
    }
    
    protected void deliverJsonResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
