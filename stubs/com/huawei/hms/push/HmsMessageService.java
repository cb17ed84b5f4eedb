/* Stand-in for Huawei HMS push's message service (not served by the registry): an app service whose
   callbacks HMS Core would call; nothing calls them without it. */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }

    public void onMessageReceived(RemoteMessage message) { }

    public void onMessageSent(String msgId) { }

    public void onMessageDelivered(String msgId, Exception exception) { }

    public void onSendError(String msgId, Exception exception) { }

    public void onNewToken(String token) { }

    public void onNewToken(String token, Bundle bundle) { }

    public void onTokenError(Exception exception) { }

    public void onTokenError(Exception exception, Bundle bundle) { }
}
