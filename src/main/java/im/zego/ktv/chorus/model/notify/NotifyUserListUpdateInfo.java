/*
 * Maps a room user-list update through Gson into public fields: the users array, a seq string and
 * online_num. Each UserUpdateInfo decodes its role and onstage_state codes through small
 * predicates and can build a UserInfo.
 */
package im.zego.ktv.chorus.model.notify;

import com.google.gson.annotations.SerializedName;

import im.zego.ktv.chorus.model.UserInfo;

import java.util.ArrayList;

/**
 * 房间内用户列表信息
 */
public class NotifyUserListUpdateInfo {

    @SerializedName(value = "users")
    public ArrayList<UserUpdateInfo> users;
    /**
     * The sequence is kept as a String, so ordering by it requires the caller to parse or compare
     * it.
     */
    @SerializedName(value = "seq")
    public String seq;
    @SerializedName(value = "online_num")
    public int onlineNum;

    public static class UserUpdateInfo  {

        @SerializedName(value = "uid")
        public long uid;
        @SerializedName(value = "nick_name")
        public String nickName;
        @SerializedName(value = "mic")
        public int mic;
        @SerializedName(value = "role")
        public int role;
        @SerializedName(value = "avatar")
        public String avatar;
        @SerializedName(value = "mic_index")
        public int micIndex;
        @SerializedName(value = "onstage_state")
        public int onstageState;
        @SerializedName(value = "room_id")
        public long roomId;
        @SerializedName(value = "login_timestamp")
        public long loginTimeStamp;
        @SerializedName(value = "delta")
        public int delta;

        /**
         * Role codes are 1 for audience, 2 for stage guest and 3 for host; any other value makes
         * all three predicates false.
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
         * Only onstageState 2 counts as on stage.
         */
        public boolean isOnstage() {
            return this.onstageState == 2;
        }

        /**
         * Copies from the argument, not from this object: mic 2 becomes an open mic, the other
         * fields pass through, and micIndex, roomId and delta are not carried over. For example, a
         * user with role 2 and mic 1 yields a UserInfo with role 2 and the mic closed.
         */
        public UserInfo toUserInfo(UserUpdateInfo userUpdateInfo){
            return  new UserInfo()
                    .setAvatar(userUpdateInfo.avatar)
                    .setMicOpen(userUpdateInfo.mic == 2)
                    .setLoginTimeStamp(userUpdateInfo.loginTimeStamp)
                    .setNickName(userUpdateInfo.nickName)
                    .setOnstageState(userUpdateInfo.onstageState)
                    .setUid(userUpdateInfo.uid)
                    .setRole(userUpdateInfo.role);
        }
    }
}
