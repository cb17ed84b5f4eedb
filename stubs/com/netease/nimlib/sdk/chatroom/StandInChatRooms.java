/*
 * Stand-in for NetEase NIM's chat-room and login services (SDK not served by the registry; NIM's own
 * servers are not rebuilt). It does the chat-room work over the app's stand-in server, through the
 * app's own API client (so the server knows the member by the login token): entering and leaving a
 * room (nim/chatroom/enter, exit), sending a message (send), listing the members (members), and, while
 * in a room, pulling the messages the room got since the last pull (messages) and handing them to the
 * registered observers on the main thread: other members' text, image and custom messages and the
 * room's member notifications. A message this client sent itself is not handed back, as in NIM.
 * One-to-one custom messages to the member (nim/p2p/messages) reach the message observers the same way.
 */
package com.netease.nimlib.sdk.chatroom;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.network.ApiClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public final class StandInChatRooms implements ChatRoomService, ChatRoomServiceObserver {

    /** The chat-room part of the stand-in server. */
    interface Api {
        @FormUrlEncoded
        @POST("/nim/chatroom/enter")
        Call<ResponseBody> enter(@Field("room_id") String roomId);

        @FormUrlEncoded
        @POST("/nim/chatroom/exit")
        Call<ResponseBody> exit(@Field("room_id") String roomId);

        @FormUrlEncoded
        @POST("/nim/chatroom/send")
        Call<ResponseBody> send(@Field("room_id") String roomId, @Field("type") String type,
                                @Field("content") String content, @Field("attach") String attach);

        @GET("/nim/chatroom/messages")
        Call<ResponseBody> messages(@Query("room_id") String roomId, @Query("after") long after);

        @GET("/nim/p2p/messages")
        Call<ResponseBody> p2pMessages(@Query("after") long after);

        @GET("/nim/chatroom/history")
        Call<ResponseBody> history(@Query("room_id") String roomId, @Query("before") long before, @Query("limit") int limit);

        @GET("/nim/chatroom/members")
        Call<ResponseBody> members(@Query("room_id") String roomId);
    }

    /** How often the rooms entered are asked for new messages. */
    private static final long PULL_MILLIS = 200;

    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "nim-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    /** The rooms entered, each with the sequence number of the last message pulled. */
    private final Map<String, Long> entered = new ConcurrentHashMap<>();
    private final List<Observer<List<ChatRoomMessage>>> messageObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<ChatRoomKickOutEvent>> kickOutObservers = new CopyOnWriteArrayList<>();
    private boolean pulling;

    public final Auth auth = new Auth();
    public final P2p p2p = new P2p();

    /** The IM login: the account the app logs in with; the server knows the member by the API token. */
    public static final class Auth implements AuthService, AuthServiceObserver {
        public volatile StatusCode status = StatusCode.UNLOGIN;
        /**
         * Observers registered here are kept but never called in this stub, so the status changes
         * from login and logout reach no one, unlike NIM, which reports each online status change
         * to them.
         */
        private final List<Observer<StatusCode>> observers = new CopyOnWriteArrayList<>();

        @Override
        public InvocationFuture<LoginInfo> login(LoginInfo info) {
            return callback -> {
                // This stub logs in any non-empty account without checking the token, and fails a
                // null or empty account with RES_EUNKNOWN; NIM checks the account and token with
                // its servers before it reports the outcome.
                if (info == null || info.getAccount() == null || info.getAccount().isEmpty()) {
                    callback.onFailed(ResponseCode.RES_EUNKNOWN);
                    return;
                }
                status = StatusCode.LOGINED;
                callback.onSuccess(info);
            };
        }

        @Override
        public void logout() {
            status = StatusCode.UNLOGIN;
        }

        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            if (register) observers.add(observer);
            else observers.remove(observer);
        }
    }

    /** One-to-one messages (a room's invitation to a seat), pulled while someone observes them. */
    public final class P2p implements MsgServiceObserve {
        private final List<Observer<List<IMMessage>>> observers = new CopyOnWriteArrayList<>();
        private volatile long last = -1;

        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            if (register) {
                observers.add(observer);
                startPulling();
            } else {
                observers.remove(observer);
            }
        }

        private void pull() throws Exception {
            if (observers.isEmpty()) return;
            JsonArray list = execute(api().p2pMessages(Math.max(last, 0))).getAsJsonObject().getAsJsonArray("list");
            List<IMMessage> messages = new ArrayList<>();
            long newest = last;
            for (JsonElement element : list) {
                JsonObject object = element.getAsJsonObject();
                newest = Math.max(newest, object.get("seq").getAsLong());
                // Messages from before the first pull were for an earlier observer.
                if (last >= 0) messages.add(new P2pMessage(toMessage(text(object, "from"), object)));
            }
            last = Math.max(newest, 0);
            if (messages.isEmpty()) return;
            main.post(() -> {
                for (Observer<List<IMMessage>> observer : observers) observer.onEvent(messages);
            });
        }
    }

    /** A one-to-one message: a chat-room message's fields in a P2P session with its sender. */
    private static final class P2pMessage implements IMMessage {
        private final ChatRoomMessage fields;

        P2pMessage(ChatRoomMessage fields) {
            this.fields = fields;
        }

        @Override public String getUuid() { return fields.getUuid(); }
        @Override public String getSessionId() { return fields.getFromAccount(); }
        @Override public com.netease.nimlib.sdk.msg.constant.SessionTypeEnum getSessionType() { return com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P; }
        @Override public MsgTypeEnum getMsgType() { return fields.getMsgType(); }
        @Override public String getContent() { return fields.getContent(); }
        @Override public void setContent(String content) { fields.setContent(content); }
        @Override public String getFromAccount() { return fields.getFromAccount(); }
        @Override public void setFromAccount(String account) { fields.setFromAccount(account); }
        @Override public MsgAttachment getAttachment() { return fields.getAttachment(); }
        @Override public void setAttachment(MsgAttachment attachment) { fields.setAttachment(attachment); }
        @Override public String getAttachStr() { return fields.getAttachStr(); }
        @Override public Map<String, Object> getRemoteExtension() { return fields.getRemoteExtension(); }
        @Override public void setRemoteExtension(Map<String, Object> extension) { fields.setRemoteExtension(extension); }
        @Override public long getTime() { return fields.getTime(); }
    }

    private Api api() {
        return ApiClient.INSTANCE.getDefaultService(Api.class);
    }

    /** Runs [call] on the worker and hands the reply's data (or the failure) to [callback] on the main thread. */
    private <T> InvocationFuture<T> call(Call<ResponseBody> call, DataReader<T> reader) {
        return callback -> worker.execute(() -> {
            try {
                JsonElement data = execute(call);
                T result = reader.read(data);
                post(callback, result, 0, null);
            } catch (ServerError e) {
                post(callback, null, e.code, null);
            } catch (Exception e) {
                post(callback, null, 0, e);
            }
        });
    }

    private <T> void post(RequestCallback<T> callback, T result, int code, Throwable error) {
        if (callback == null) return;
        main.post(() -> {
            if (error != null) callback.onException(error);
            else if (code != 0) callback.onFailed(code);
            else callback.onSuccess(result);
        });
    }

    private interface DataReader<T> {
        T read(JsonElement data);
    }

    private static final class ServerError extends Exception {
        final int code;

        ServerError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The data of a reply in the server's shape (code 0 is success). */
    private static JsonElement execute(Call<ResponseBody> call) throws Exception {
        Response<ResponseBody> response = call.execute();
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new ServerError(response.code() == 404 ? ResponseCode.RES_ENONEXIST : ResponseCode.RES_EUNKNOWN,
                    "HTTP " + response.code());
        }
        JsonObject reply = JsonParser.parseString(body.string()).getAsJsonObject();
        int code = reply.has("code") ? reply.get("code").getAsInt() : 0;
        if (code != 0) {
            throw new ServerError(code, reply.has("error") && !reply.get("error").isJsonNull() ? reply.get("error").getAsString() : "");
        }
        return reply.get("data");
    }

    @Override
    public InvocationFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        String roomId = data.getRoomId();
        return call(api().enter(roomId), reply -> {
            JsonObject object = reply.getAsJsonObject();
            // Pulling starts after the last message the room had when this member came in.
            entered.put(roomId, object.get("seq").getAsLong());
            startPulling();
            return new EnterChatRoomResultData(roomId, object.get("account").getAsString());
        });
    }

    @Override
    public void exitChatRoom(String roomId) {
        if (roomId == null || entered.remove(roomId) == null) return;
        Call<ResponseBody> call = api().exit(roomId);
        worker.execute(() -> {
            try {
                execute(call);
            } catch (Exception ignored) {
                // Leaving a room the server no longer has is leaving it all the same.
            }
        });
    }

    @Override
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        return call(api().send(message.getSessionId(), message.getMsgType().wireName(), message.getContent(),
                message.getAttachStr()), reply -> null);
    }

    @Override
    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistory(String roomId, long time, int limit) {
        return call(api().history(roomId, time, limit), reply -> {
            List<ChatRoomMessage> messages = new ArrayList<>();
            for (JsonElement element : reply.getAsJsonObject().getAsJsonArray("list")) {
                messages.add(toMessage(roomId, element.getAsJsonObject()));
            }
            return messages;
        });
    }

    @Override
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
        // This stub ignores type and time and always lists the room's members from the first one,
        // stopping after limit members when limit is above zero; NIM uses type to choose which
        // kind of members to list and time as the point to page from.
        return call(api().members(roomId), reply -> {
            List<ChatRoomMember> members = new ArrayList<>();
            for (JsonElement element : reply.getAsJsonArray()) {
                JsonObject member = element.getAsJsonObject();
                if (members.size() >= limit && limit > 0) break;
                members.add(new ChatRoomMember(member.get("account").getAsString(), text(member, "nick"),
                        member.get("enter_time").getAsLong(), member.get("online").getAsBoolean()));
            }
            return members;
        });
    }

    @Override
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        return call(api().members(roomId), reply -> {
            List<ChatRoomMember> members = new ArrayList<>();
            for (JsonElement element : reply.getAsJsonArray()) {
                JsonObject member = element.getAsJsonObject();
                if (!accounts.contains(member.get("account").getAsString())) continue;
                members.add(new ChatRoomMember(member.get("account").getAsString(), text(member, "nick"),
                        member.get("enter_time").getAsLong(), member.get("online").getAsBoolean()));
            }
            return members;
        });
    }

    @Override
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        if (register) messageObservers.add(observer);
        else messageObservers.remove(observer);
    }

    @Override
    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        if (register) kickOutObservers.add(observer);
        else kickOutObservers.remove(observer);
    }

    private synchronized void startPulling() {
        if (pulling) return;
        pulling = true;
        worker.scheduleWithFixedDelay(this::pullAll, PULL_MILLIS, PULL_MILLIS, TimeUnit.MILLISECONDS);
    }

    private void pullAll() {
        try {
            p2p.pull();
        } catch (Exception ignored) {
            // The next pull asks again.
        }
        for (Map.Entry<String, Long> room : entered.entrySet()) {
            try {
                pull(room.getKey(), room.getValue());
            } catch (Exception ignored) {
                // The next pull asks again from the same place.
            }
        }
    }

    private void pull(String roomId, long after) throws Exception {
        JsonObject data;
        try {
            data = execute(api().messages(roomId, after)).getAsJsonObject();
        } catch (ServerError e) {
            if (e.code == ResponseCode.RES_ENONEXIST || e.code == 403) {
                // The server no longer has this member in the room: kicked out.
                entered.remove(roomId);
                // This stub reports any 404 or 403 during a pull as KICK_OUT_BY_MANAGER, whereas
                // NIM reports the reason its server gives for the kick-out.
                ChatRoomKickOutEvent event = new ChatRoomKickOutEvent(roomId,
                        ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER, null);
                main.post(() -> {
                    for (Observer<ChatRoomKickOutEvent> observer : kickOutObservers) observer.onEvent(event);
                });
                return;
            }
            throw e;
        }
        JsonArray list = data.getAsJsonArray("list");
        if (list.size() == 0 || !entered.containsKey(roomId)) return;
        List<ChatRoomMessage> messages = new ArrayList<>();
        long last = after;
        for (JsonElement element : list) {
            JsonObject object = element.getAsJsonObject();
            last = Math.max(last, object.get("seq").getAsLong());
            messages.add(toMessage(roomId, object));
        }
        entered.replace(roomId, last);
        main.post(() -> {
            for (Observer<List<ChatRoomMessage>> observer : messageObservers) observer.onEvent(messages);
        });
    }

    @SuppressWarnings("unchecked")
    private ChatRoomMessage toMessage(String roomId, JsonObject object) {
        MsgTypeEnum type = MsgTypeEnum.of(object.get("type").getAsString());
        String attach = text(object, "attach");
        MsgAttachment attachment = null;
        if (type == MsgTypeEnum.notification && attach != null) {
            JsonObject notification = JsonParser.parseString(attach).getAsJsonObject();
            List<String> targets = notification.has("targets")
                    ? gson.fromJson(notification.get("targets"), List.class) : new ArrayList<>();
            Map<String, Object> extension = notification.has("extension")
                    ? gson.fromJson(notification.get("extension"), Map.class) : null;
            attachment = new ChatRoomNotificationAttachment(NotificationType.of(text(notification, "type")), targets, extension);
        } else if (type == MsgTypeEnum.image && attach != null) {
            attachment = ImageAttachment.fromJson(attach);
        }
        Map<String, Object> extension = object.has("ext") && !object.get("ext").isJsonNull()
                ? gson.fromJson(object.get("ext"), Map.class) : null;
        return new ChatRoomMessage(text(object, "uuid"), roomId, type, text(object, "from"), text(object, "content"),
                attach, attachment, extension, object.get("time").getAsLong());
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
