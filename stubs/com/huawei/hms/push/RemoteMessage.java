/* Stand-in for Huawei HMS push's RemoteMessage (not served by the registry): a data message. */
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;
    private final String messageId;

    public RemoteMessage(String data, String messageId) {
        this.data = data;
        this.messageId = messageId;
    }

    public String getData() { return data; }

    public String getMessageId() { return messageId; }
}
