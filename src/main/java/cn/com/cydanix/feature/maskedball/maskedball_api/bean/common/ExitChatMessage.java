/*
 * Marks a room message as a member leaving the topic room; it only passes the message and request
 * outcome to ChatRoomMessageBean.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean.common;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * 用户退出话题房间
 */
public class ExitChatMessage extends ChatRoomMessageBean {

    public ExitChatMessage(ChatRoomMessage message, boolean isRequestSuccess) {
        super(message, isRequestSuccess);
    }


}
