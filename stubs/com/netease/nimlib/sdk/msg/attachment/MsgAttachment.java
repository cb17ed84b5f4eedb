/* Stand-in for NetEase NIM's message attachment (SDK not served by the registry): a custom message body that writes itself as JSON. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
