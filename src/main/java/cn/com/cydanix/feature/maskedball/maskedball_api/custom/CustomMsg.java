/*
 * Carries one custom chat message as a NetEase IM attachment. Senders fill the public fields on a
 * new instance, and toJson turns the whole object into JSON. The same flat set of fields serves
 * every kind of message, told apart by msgType, eventType and action. Gson writes each public
 * field under its own name, nests the member, gift, room and team beans as objects, and leaves out
 * fields that are null.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.custom;

import cn.com.cydanix.feature.maskedball.maskedball_api.custom.MsgType;

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.SmallTeam;
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.ExtendInfo;
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember;

import com.daltavia.core.common.bean.BaseBean;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.daltavia.core.common.bean.gift.GiftSend;
import com.daltavia.ui.live.mask.bean.MaskRoom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomMsg extends BaseBean implements Serializable, MsgAttachment {
    public String account;
    public int action;
    public MsgType msgType;
    public EventType eventType;
    public String content;
    public int count;
    public int total;
    public int online;
    public int status;
    public int same;
    public int group;
    public int heartbeat_count;
    public int max_heartbeat;
    public String gift_type;
    public String room_consume_show;
    public int free_friend_request;
    public String room_id;
    public String title;
    public String left_path;
    public String right_path;
    public String follow_type;
    public String follow_who;
    public Boolean wechatShare;
    public Boolean tenRose;
    public String role;
    public ArrayList<String> target_ids;
    public int rose_count_flag;
    public long timestamp;
    public boolean male_private_card;
    public boolean isAdmin;
    public long start_at;
    public CydaNixMember female;
    public CydaNixMember male;
    public CydaNixMember member;
    public CydaNixMember target;
    public CydaNixMember cupid;//红娘
    public String chat_id;
    public String video_room_id;
    public GiftSend gift_send;
    public int sleep;
    public int delay_time;
    public ExtendInfo ext;
    public SmallTeam smallTeam;
    /**
     * Starts as an empty list, so readers and Gson output see [] rather than null. Gson builds the
     * object through the no-argument constructor, so this default survives parsing JSON that lacks
     * the key.
     */
    public List<String> speakings = new ArrayList<>();
    public MaskRoom masked_room;
    public int order;
    public String toAccount;
    public int request;
    public String constellation_introduce;
    public boolean toast_content = false;
    public String distance;
    public int video_time_point;
    public boolean is_persist;
    public String matchmaker_content;//红娘话术
    public String specialEffect;
    public String marketPackage;


    public enum EventType {
        @SerializedName("default")
        DEFAULT,
        @SerializedName("cut_song")
        CUT_SONG,
        @SerializedName("aim_cupid")
        AIM_CUPID,
        @SerializedName("refuse")
        REFUSE,
        @SerializedName("not_answer")
        NOT_ANSWER
    }

    public CustomMsg(MsgType type) {
        msgType = type;
    }

    public CustomMsg(String content) {
        this.content = content;
    }

    public CustomMsg() {
    }

    /**
     * The boolean argument is ignored, so every call yields the same JSON. If Gson throws, the
     * stack trace is printed and an empty string is returned instead of the exception.
     */
    @Override
    public String toJson(boolean b) {
        String str = "";
        try {
            str = new Gson().toJson(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
