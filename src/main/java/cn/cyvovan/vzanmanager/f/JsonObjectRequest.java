package cn.cyvovan.vzanmanager.f;

import com.b.a.a.h;
import com.b.a.m;
import com.b.a.o;
import com.b.a.p;
import com.b.a.v;
import com.b.a.w;
import com.b.a.x;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends p {

    private x listener;
    private Map params;

    /**
     * Delivery calls the listener without a null check, so it must be non-null.
     */
    public JsonObjectRequest(String url,x listener, w errorListener, Map params) {
        super(1 , url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected v a(m response) {
        try {
            // An unsupported charset and text that is not a JSON object are both caught here and
            // wrapped in o, so neither escapes as an exception.
            String jsonString = new String(response.b,
                    h.a(response.c));
            return v.a(new JSONObject(jsonString), h.a(response));
        } catch (UnsupportedEncodingException e) {
            return v.a(new o(e));
        } catch (JSONException je) {
            return v.a(new o(je));
        }
    }

    
    @Override
    protected Map a() {

        return params;
    }

    @Override
    protected void a(Object response) {
    	// The cast relies on a(m) having produced a JSONObject; any other object throws
    	// ClassCastException.
    	deliverJsonResponse((JSONObject)response);
    }
    
    protected void deliverJsonResponse(JSONObject response) {
        listener.a(response);
    }
}
