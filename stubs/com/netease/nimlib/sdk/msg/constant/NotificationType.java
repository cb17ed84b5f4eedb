/* Stand-in for NetEase NIM's notification types (SDK not served by the registry): the chat-room member events. */
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    ChatRoomMemberIn,
    ChatRoomMemberExit,
    ChatRoomMemberKicked,
    undefined;

    public static NotificationType of(String name) {
        for (NotificationType type : values()) {
            if (type.name().equals(name)) return type;
        }
        return undefined;
    }
}
