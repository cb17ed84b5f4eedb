/* Stand-in for NetEase NIM's chat-room notification (SDK not served by the registry): a member event with the accounts it concerns and its extension. */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.List;
import java.util.Map;

public class ChatRoomNotificationAttachment extends NotificationAttachment {
    private final List<String> targets;
    private final Map<String, Object> extension;

    public ChatRoomNotificationAttachment(NotificationType type, List<String> targets, Map<String, Object> extension) {
        super(type);
        this.targets = targets;
        this.extension = extension;
    }

    public List<String> getTargets() {
        return targets;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }
}
