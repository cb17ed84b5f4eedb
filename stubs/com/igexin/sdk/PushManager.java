/* Stand-in for the Getui push SDK's PushManager (not served by the registry): no Getui service here;
   it only records the calls the app makes. */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private boolean macEnable = true;
    private Context context;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void setMacEnable(Context context, boolean enable) {
        this.macEnable = enable;
    }

    public void initialize(Context context) {
        this.context = context;
    }

    /** Acknowledges a pass-through message; without the Getui service there is no one to tell. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    public boolean isInitialized() {
        return context != null;
    }
}
