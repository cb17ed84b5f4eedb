/* Stand-in for NetEase NIM's member query types (SDK not served by the registry). */
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    NORMAL,
    ONLINE_NORMAL,
    GUEST
}
