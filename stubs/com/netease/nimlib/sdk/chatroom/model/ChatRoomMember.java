/* Stand-in for NetEase NIM's chat-room member (SDK not served by the registry): who is in the room and since when. */
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMember {
    private final String account;
    private final String nick;
    private final long enterTime;
    private final boolean online;

    public ChatRoomMember(String account, String nick, long enterTime, boolean online) {
        this.account = account;
        this.nick = nick;
        this.enterTime = enterTime;
        this.online = online;
    }

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return nick;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public boolean isOnline() {
        return online;
    }
}
