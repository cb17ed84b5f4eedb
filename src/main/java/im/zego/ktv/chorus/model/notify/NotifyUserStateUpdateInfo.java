/*
 * Maps a user state notification through Gson into a numeric type, the affected users decoded
 * straight into UserInfo, the operator's uid and name, a global personal state sequence and a
 * timestamp. The nested UserStateInfo holds the raw per-user keys, with role predicates and a
 * toUserInfo converter.
 */
package im.zego.ktv.chorus.model.notify;

import com.google.gson.annotations.SerializedName;

import im.zego.ktv.chorus.model.UserInfo;

import java.util.ArrayList;

public class NotifyUserStateUpdateInfo {

    @SerializedName(value = "type")
    public int type;
    @SerializedName(value = "users")
    public ArrayList<UserInfo> users;
    @SerializedName(value = "operator_uid")
    public long operatorUid;
    @SerializedName(value = "operator_name")
    public String operatorName;
    /**
     * An int sequence taken as sent; nothing here compares it to earlier values.
     */
    @SerializedName(value = "gb_personal_state_seq")
    public int globalPersonalStateSeq;
    @SerializedName(value = "timestamp")
    public long timestamp;


    public static class UserStateInfo {

        @SerializedName(value = "room_id")
        private String roomID;
        @SerializedName(value = "uid")
        private long uid;
        @SerializedName(value = "nick_name")
        private String nickName;
        @SerializedName(value = "role")
        private int role;
        @SerializedName(value = "avatar")
        private String avatar;
        @SerializedName(value = "mic")
        private int mic;
        @SerializedName(value = "mic_index")
        private int micIndex;
        @SerializedName(value = "onstage_state")
        private int onstageState;
        @SerializedName(value = "login_timestamp")
        private long loginTimestamp;

        public String getNickName() {
            return nickName;
        }
        public long getUserID() {
            return uid;
        }

        public int getRole() {
            return role;
        }

        /**
         * Role codes are 1 for audience, 2 for stage guest and 3 for host; other values make all
         * three predicates false.
         */
        public boolean isAudience() {
            return this.role == 1;
        }

        public boolean isStageGuest() {
            return this.role == 2;
        }

        public boolean isHost() {
            return this.role == 3;
        }

        /**
         * Builds a UserInfo from this object's own fields, including roomID and micIndex. Only mic
         * 2 sets the mic open, so mic 1 or 0 yields a closed mic.
         */
        public UserInfo toUserInfo(){
            return  new UserInfo()
                    .setRoomID(roomID)
                    .setUid(uid)
                    .setNickName(nickName)
                    .setAvatar(avatar)
                    .setRole(role)
                    .setMicIndex(micIndex)
                    .setLoginTimeStamp(loginTimestamp)
                    .setMicOpen(this.mic == 2)
                    .setOnstageState(onstageState);
        }
    }

}
