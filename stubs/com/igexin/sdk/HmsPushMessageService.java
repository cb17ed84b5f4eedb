/* Stand-in for the Getui SDK's Huawei-channel relay (not served by the registry): keeps the last token
   and message handed to it. */
package com.igexin.sdk;

import com.huawei.hms.push.RemoteMessage;

public class HmsPushMessageService {
    private String token;
    private RemoteMessage lastMessage;

    public void onNewToken(String token) {
        this.token = token;
    }

    public void onMessageReceived(RemoteMessage message) {
        this.lastMessage = message;
    }

    public String getToken() {
        return token;
    }
}
