package cn.cyvovan.vzanmanager.activity.personalcenter;

import com.b.a.x;

import org.json.JSONObject;

class ChangeAccountCallback implements x {
    final ChangeAccountActivity activity;

    ChangeAccountCallback(ChangeAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        // A response that is not a JSONObject throws ClassCastException here.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {

    }
}
