/* Stand-in for the vivo push SDK's PushClient (not served by the registry): no vivo push service here;
   it keeps the switch and alias state locally and answers each action with state 0 (done). */
package com.vivo.push;

import android.content.Context;

public class PushClient {
    private static PushClient instance;
    private PushConfig config;
    private boolean pushOn;
    private String alias;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize(PushConfig config) {
        this.config = config;
    }

    public void turnOnPush(IPushActionListener listener) {
        pushOn = true;
        if (listener != null) listener.onStateChanged(0);
    }

    public void turnOffPush(IPushActionListener listener) {
        pushOn = false;
        if (listener != null) listener.onStateChanged(0);
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        this.alias = alias;
        if (listener != null) listener.onStateChanged(0);
    }

    public void unBindAlias(String alias, IPushActionListener listener) {
        if (alias != null && alias.equals(this.alias)) {
            this.alias = null;
        }
        if (listener != null) listener.onStateChanged(0);
    }

    public String getAlias() {
        return alias;
    }
}
