/* Stand-in for NetEase NIM's entry point (SDK not served by the registry): hands out the stand-in services, which work over the app's stand-in server (see chatroom.StandInChatRooms). */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.StandInChatRooms;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

public final class NIMClient {
    private static final StandInChatRooms CHAT_ROOMS = new StandInChatRooms();

    private NIMClient() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        if (service == ChatRoomService.class || service == ChatRoomServiceObserver.class) {
            return (T) CHAT_ROOMS;
        }
        if (service == AuthService.class || service == AuthServiceObserver.class) {
            return (T) CHAT_ROOMS.auth;
        }
        if (service == MsgServiceObserve.class) {
            return (T) CHAT_ROOMS.p2p;
        }
        throw new IllegalArgumentException("no stand-in NIM service " + service.getName());
    }

    public static StatusCode getStatus() {
        return CHAT_ROOMS.auth.status;
    }
}
