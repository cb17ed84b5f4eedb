/*
 * Uses the cm base channel, but fetches phone info and logs in through UiSdkHelper instead of the
 * helper object held by the base. getInstance installs a factory for this class and then defers to
 * the base singleton. Login is a two-step chain: TokenResultCallback asks for the login result,
 * and LoginResultCallback passes it to handleLoginResult.
 */
package cn.jiguang.verifysdk.auth.channel.carrier;

import android.content.Context;

import cn.jiguang.verifysdk.auth.channel.AuthCallback;
import cn.jiguang.verifysdk.auth.channel.AuthChannel;
import cn.jiguang.verifysdk.uisdk.UiSdkHelper;

import org.json.JSONObject;

public class CmAuthImpl extends CmAuthImplBase {

    public boolean isSupported(Context context) {
        return true;
    }

    public static AuthChannel getInstance(Context context) {
        // The factory is replaced on every call, but the base builds its instance only once, so
        // the class chosen on the first successful call is kept.
        CmAuthImplBase.setFactory(new CmAuthImplBase.AuthImplFactory() {
            @Override
            public CmAuthImplBase create(Context context) {
                return new CmAuthImpl();
            }
        });
        return CmAuthImplBase.getInstance(context);
    }

    @Override
    public void getPhoneInfo(final AuthCallback callback) {
        UiSdkHelper.getPhoneInfo(CmAuthImplBase.appContext, appId, appKey, new TokenCallback() {
            @Override
            public void onResult(boolean success, int what, JSONObject jsonObject) {
                // The UI SDK's success flag becomes the isUiSdk argument, so when it is true the
                // result is judged by resultCode 103000 and a boolean desc.
                CmAuthImpl.this.handlePhoneResult(success, jsonObject, callback);
            }
        });
    }

    @Override
    public void loginAuth2(final AuthCallback callback) {
        UiSdkHelper.loginAuth(CmAuthImplBase.appContext, appId, appKey, new TokenResultCallback(this, callback));
    }

    @Override
    public Object invoke(int op, Object args) {
        // Support checks always answer true here; other operations go to the base.
        if (AuthChannel.OP_SUPPORT_CHECK == op) {
            return isSupported((Context) args);
        }
        return super.invoke(op, args);
    }
}
