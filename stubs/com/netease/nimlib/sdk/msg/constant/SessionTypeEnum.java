/* Stand-in for NetEase NIM's session types (SDK not served by the registry). */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P,
    Team,
    ChatRoom
}
