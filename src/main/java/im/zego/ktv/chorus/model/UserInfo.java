/*
 * Holds one room member's profile and stage state, filled by Gson through the SerializedName keys
 * and refreshed by copying a newer snapshot in with update. Role, mic and onstage values stay raw
 * ints. Predicates read them by comparing against MicRole values or the constant 2. Equality and
 * hashing rest on uid alone, so collections treat any two snapshots of one member as the same
 * entry.
 */
package im.zego.ktv.chorus.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import live.common.MicRole;

/**
 * Data model for one room member. Fields tagged with SerializedName carry the key name used in the
 * serialized form.
 */
public class UserInfo {
    @SerializedName("nick_name") private String nickName;
    @SerializedName("avatar") private String avatar;
    @SerializedName("uid") private long uid;
    @SerializedName("role") private int role;
    @SerializedName("login_timestamp") private long loginTimeStamp;
    @SerializedName("mic") private int mic; //1-mic close,2-mic open.
    @SerializedName("onstage_state") private int onstageState;// 1-offstage,2-onstage.
    @SerializedName("room_id") private String roomId;
    @SerializedName("mic_index") private int micIndex;
    @SerializedName("member_id") private String memberId; // 内部成员ID，私有字段


    /**
     * The other fields keep Java defaults, so mic and onstageState start at 0, which the
     * predicates read as closed and offstage.
     */
    public UserInfo(long uid, String nickName, String memberId, int role) {
        this.uid = uid;
        this.nickName = nickName;
        this.role = role;
        this.memberId = memberId;
    }

    /**
     * Same as the four-argument form but leaves memberId null.
     */
    public UserInfo(long uid, String nickName, int role) {
        this.uid = uid;
        this.nickName = nickName;
        this.role = role;
    }

    public UserInfo() {
    }

    // 更新成员信息
    public void update(UserInfo userInfo) {
        // Copies every field except uid, roomId and memberId, so the target keeps its identity and
        // equality. A null argument throws NullPointerException on this first read.
        this.nickName = userInfo.nickName;
        this.avatar = userInfo.avatar;
        this.role = userInfo.role;
        this.loginTimeStamp = userInfo.loginTimeStamp;
        this.mic = userInfo.mic;
        this.onstageState = userInfo.onstageState;
        this.micIndex = userInfo.micIndex;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getLoginTimeStamp() {
        return loginTimeStamp;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getMic() {
        return mic;
    }

    public int getMicIndex() {
        return micIndex;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRole() {
        return role;
    }

    public long getUserID() {
        return uid;
    }

    public boolean isAudience() {
        // True for either of the two audience MicRole values.
        return role == MicRole.AUDIENCE_IN_MIC.getValue() || role == MicRole.AUDIENCE_OFF_MIC.getValue();
    }

    public boolean isHost() {
        return role == MicRole.HOST.getValue();
    }

    public boolean isMicOpen() {
        return mic == 2;
    }

    public boolean isOnstage() {
        return onstageState == 2;
    }

    public boolean isOnstageState() {
        return onstageState == 2;
    }

    public boolean isStageGuest() {
        return role == MicRole.CHORUS.getValue();
    }

    public UserInfo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public UserInfo setLoginTimeStamp(long loginTimeStamp) {
        this.loginTimeStamp = loginTimeStamp;
        return this;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public UserInfo setMicIndex(int micIndex) {
        this.micIndex = micIndex;
        return this;
    }

    public UserInfo setMicOpen(boolean micOpen) {
        // Writes 2 for true and 1 for false. isMicOpen tests only for 2, so any other stored
        // value, such as the default 0, reads as closed.
        this.mic = micOpen ? 2 : 1;
        return this;
    }

    public UserInfo setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public UserInfo setOnstageState(int onstageState) {
        this.onstageState = onstageState;
        return this;
    }

    public UserInfo setRole(int role) {
        this.role = role;
        return this;
    }

    public UserInfo setRoomID(String roomID) {
        this.roomId = roomID;
        return this;
    }

    public UserInfo setUid(long id) {
        this.uid = id;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        UserInfo userInfo = (UserInfo)obj;
        // A member whose nickname or role changed still equals its older copy.
        return uid == userInfo.uid;
    }

    @Override
    public int hashCode() {
        // Hashes uid alone to match equals: for uid 5, Objects.hash gives 31 * 1 + 5 = 36. Do not
        // change uid with setUid while the object is a key in a hash-based set or map.
        return Objects.hash(uid);
    }
}
