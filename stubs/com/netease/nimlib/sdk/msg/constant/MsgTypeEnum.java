/* Stand-in for NetEase NIM's message types (SDK not served by the registry): each with the name the stand-in server uses and its preview text. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text("text", ""),
    image("image", "[图片]"),
    custom("custom", "[自定义消息]"),
    notification("notification", "[通知消息]"),
    undef("undef", "");

    private final String wireName;
    private final String sendMessageTip;

    MsgTypeEnum(String wireName, String sendMessageTip) {
        this.wireName = wireName;
        this.sendMessageTip = sendMessageTip;
    }

    public String getSendMessageTip() {
        return sendMessageTip;
    }

    public String wireName() {
        return wireName;
    }

    public static MsgTypeEnum of(String wireName) {
        for (MsgTypeEnum type : values()) {
            if (type.wireName.equals(wireName)) return type;
        }
        return undef;
    }
}
