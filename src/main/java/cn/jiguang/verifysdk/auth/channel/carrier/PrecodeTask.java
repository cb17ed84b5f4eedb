/*
 * Background job started by getPhoneInfo. It fetches the prelogin config, passes its url and
 * params to the shared PrecodeClient, and leaves the final callback to PrecodeCallback. A non-zero
 * fetch status or a missing url or params key ends in one 7001 failure carrying the Pair's string
 * form.
 */
package cn.jiguang.verifysdk.auth.channel.carrier;

import android.util.Pair;

import cn.jiguang.verifysdk.auth.channel.AuthCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PrecodeTask implements Runnable {
    final AuthCallback callback;
    final CmJSAuthImpl outer;

    public PrecodeTask(CmJSAuthImpl cmJSAuthImpl, AuthCallback authCallback) {
        this.outer = cmJSAuthImpl;
        this.callback = authCallback;
    }

    @Override
    public void run() {
        Pair<Integer, JSONObject> fetchPreloginOrMask = this.outer.fetchPreloginOrMask(CmJSAuthImpl.appContext, 0, null);
        if (((Integer) fetchPreloginOrMask.first).intValue() == 0) {
            try {
                String string = ((JSONObject) fetchPreloginOrMask.second).getString("url");
                JSONObject jSONObject = ((JSONObject) fetchPreloginOrMask.second).getJSONObject("params");
                this.outer.precodeClient.init(CmJSAuthImpl.appContext, string, jSONObject);
                // Returning here leaves the result to PrecodeCallback; falling through would
                // report a second outcome.
                this.outer.precodeClient.requestToken(new PrecodeCallback(this));
                return;
            } catch (JSONException unused) {
            }
        }
        CmJSAuthImpl.sendFailure(this.outer, this.callback, fetchPreloginOrMask.toString());
    }
}
