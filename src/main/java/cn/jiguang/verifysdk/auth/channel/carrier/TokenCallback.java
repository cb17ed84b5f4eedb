/*
 * Adapts GenTokenListener to a three-argument onResult, passing false as the first flag every time
 * and forwarding the code and JSON unchanged.
 */
package cn.jiguang.verifysdk.auth.channel.carrier;

import com.cmic.gen.sdk.auth.GenTokenListener;

import org.json.JSONObject;

public abstract class TokenCallback implements GenTokenListener {
    public abstract void onResult(boolean z, int i, JSONObject jSONObject);

    @Override
    public void onGetTokenComplete(int code, JSONObject jSonObject) {
        onResult(false, code, jSonObject);
    }
}
