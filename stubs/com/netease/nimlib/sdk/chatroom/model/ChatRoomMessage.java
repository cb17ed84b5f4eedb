/* Stand-in for NetEase NIM's chat-room message (SDK not served by the registry): a message of one chat room, as sent or as received from the stand-in server. */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

/**
 * ChatRoomMessage is a class with public constructors in this stub, unlike NetEase NIM, where it
 * is an interface extending IMMessage and a message to send is obtained from
 * ChatRoomMessageBuilder rather than constructed.
 */
public class ChatRoomMessage implements IMMessage, Serializable {
    private String uuid = UUID.randomUUID().toString();
    private String sessionId;
    private MsgTypeEnum msgType;
    private String content;
    private String fromAccount;
    private MsgAttachment attachment;
    private String attachStr;
    private Map<String, Object> remoteExtension;
    private long time = System.currentTimeMillis();

    public ChatRoomMessage(String sessionId, MsgTypeEnum msgType) {
        this.sessionId = sessionId;
        this.msgType = msgType;
    }

    /** A received message: its fields as the stand-in server kept them. */
    public ChatRoomMessage(String uuid, String sessionId, MsgTypeEnum msgType, String fromAccount, String content,
                           String attachStr, MsgAttachment attachment, Map<String, Object> remoteExtension, long time) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.msgType = msgType;
        this.fromAccount = fromAccount;
        this.content = content;
        this.attachStr = attachStr;
        this.attachment = attachment;
        this.remoteExtension = remoteExtension;
        this.time = time;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.ChatRoom;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setFromAccount(String account) {
        this.fromAccount = account;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
        this.attachStr = attachment == null ? null : attachment.toJson(false);
    }

    @Override
    public String getAttachStr() {
        return attachStr;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> extension) {
        this.remoteExtension = extension;
    }

    @Override
    public long getTime() {
        return time;
    }
}
