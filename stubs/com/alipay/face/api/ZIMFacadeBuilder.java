/* Stand-in for Alipay's ZIM facade builder (SDK not served by the registry). */
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade(context);
    }
}
