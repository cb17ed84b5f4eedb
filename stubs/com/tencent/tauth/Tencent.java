/* Stand-in for the Tencent (QQ) open SDK's share entry (the SDK is not served by the registry): a share is handed to
 * the QQ app, when the device has it, as an intent carrying the share's fields; without QQ the listener gets an error. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    /** QQ's package, where shares go. */
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /** The action of the intent a share reaches QQ with. */
    public static final String ACTION_SHARE = "com.tencent.tauth.action.SHARE_TO_QQ";

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            if (listener != null) listener.onError(new UiError(-6, "QQ is not installed", null));
            return;
        }
        Intent intent = new Intent(ACTION_SHARE).setPackage(QQ_PACKAGE).putExtras(params).putExtra("app_id", appId);
        activity.startActivity(intent);
    }
}
