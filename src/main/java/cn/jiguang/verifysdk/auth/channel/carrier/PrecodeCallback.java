/*
 * Receives the PrecodeClient outcome for one PrecodeTask and turns it into that task's
 * AuthCallback result. On success it requests the mask config with the returned mobile value. If
 * that request succeeds, it stores the token for loginAuth2 and reports 7000 with markPhone. Every
 * failure path ends in one 7001 through sendFailure.
 */
package cn.jiguang.verifysdk.auth.channel.carrier;

import android.util.Pair;

import cn.jiguang.verifysdk.auth.channel.AuthChannel;
import cn.jiguang.verifysdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class PrecodeCallback implements PrecodeClient.PrecodeListener {
    final PrecodeTask outer;

    public PrecodeCallback(PrecodeTask precodeTask) {
        this.outer = precodeTask;
    }

    @Override // cn.jiguang.verifysdk.auth.channel.carrier.PrecodeClient.PrecodeListener
    public void onSuccess(JSONObject jSONObject) {
        Logger.info("CmJSAuthImpl", "cmjs getPrecode code=" + jSONObject.toString());
        try {
            // With i equal to 1, mobile is posted as encryptedPhone. The call blocks on the
            // network on the listener's thread.
            Pair<Integer, JSONObject> fetchPreloginOrMask = this.outer.outer.fetchPreloginOrMask(CmJSAuthImpl.appContext, 1, jSONObject.getString("mobile"));
            if (((Integer) fetchPreloginOrMask.first).intValue() == 0) {
                String string = jSONObject.getString("token");
                // The token is stored only after the mask request succeeded, so a failed mask
                // request leaves any earlier token in place.
                CmJSAuthImpl.setPreloginToken(this.outer.outer, string);
                String string2 = ((JSONObject) fetchPreloginOrMask.second).getString("markPhone");
                String string3 = jSONObject.getString("rspMsg");
                this.outer.callback.onAuthResult(CmJSAuthImpl.authTypeName, "", 7000, AuthChannel.msgNoNetwork, 0, string3, string, string2, "", null);
                return;
            }
            CmJSAuthImpl.sendFailure(this.outer.outer, this.outer.callback, ((JSONObject) fetchPreloginOrMask.second).toString());
        } catch (JSONException e) {
            Logger.info("CmJSAuthImpl", "JSONException ,msg:" + e.getMessage());
            CmJSAuthImpl.sendFailure(this.outer.outer, this.outer.callback, e.getMessage());
        }
    }

    @Override // cn.jiguang.verifysdk.auth.channel.carrier.PrecodeClient.PrecodeListener
    public void onFail(String str) {
        Logger.info("CmJSAuthImpl", "onFail ,msg:" + str);
        CmJSAuthImpl.sendFailure(this.outer.outer, this.outer.callback, str);
    }
}
