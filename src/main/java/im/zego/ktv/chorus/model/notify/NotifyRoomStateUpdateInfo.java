/*
 * Maps a room state notification through Gson. It holds a numeric type, the room's identity and
 * creator, the current song with its creator and status, playback and audience counts, and an
 * optional extra_info object read into ExtraInfoDTO. Every accessor only returns or stores its
 * field, so interpreting type, curSongStatus or originPlay is left to callers. Keys absent from a
 * message leave objects and strings null and numbers 0, so these fields alone cannot tell a
 * partial update from a real zero.
 */
package im.zego.ktv.chorus.model.notify;

import com.google.gson.annotations.SerializedName;

public class NotifyRoomStateUpdateInfo {

    /**
     * No constants here give type a meaning; an absent key reads as 0.
     */
    @SerializedName(value = "type")
    private int type;
    /**
     * The room id is a String while creator ids are longs, so the two are not interchangeable.
     */
    @SerializedName(value = "room_id")
    private String roomId;
    @SerializedName(value = "subject")
    private String subject;
    @SerializedName(value = "creator_id")
    private long creatorId;
    /**
     * A long read as sent, with no time unit applied here.
     */
    @SerializedName(value = "create_time")
    private long createTime;
    @SerializedName(value = "cover_img")
    private String coverImg;
    @SerializedName(value = "creator_name")
    private String creatorName;
    /**
     * Null when the message has no current song key; curSongCreatorId and curSongStatus then stay
     * 0.
     */
    @SerializedName(value = "cur_song_id")
    private String curSongId;
    @SerializedName(value = "cur_song_creator_id")
    private long curSongCreatorId;
    @SerializedName(value = "cur_song_status")
    private int curSongStatus;
    /**
     * An int flag with no helper; callers compare the raw number.
     */
    @SerializedName(value = "origin_play")
    private int originPlay;
    /**
     * Counts are taken as sent; nothing checks that onStageCount stays within onlineCount.
     */
    @SerializedName(value = "online_count")
    private int onlineCount;
    @SerializedName(value = "on_stage_count")
    private int onStageCount;
    /**
     * Null whenever the message omits extra_info, so getExtraInfo needs a null check.
     */
    @SerializedName(value = "extra_info")
    private ExtraInfoDTO extraInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCurSongId() {
        return curSongId;
    }

    public void setCurSongId(String curSongId) {
        this.curSongId = curSongId;
    }

    public long getCurSongCreatorId() {
        return curSongCreatorId;
    }

    public void setCurSongCreatorId(long curSongCreatorId) {
        this.curSongCreatorId = curSongCreatorId;
    }

    public int getCurSongStatus() {
        return curSongStatus;
    }

    public void setCurSongStatus(int curSongStatus) {
        this.curSongStatus = curSongStatus;
    }

    public int getOriginPlay() {
        return originPlay;
    }

    public void setOriginPlay(int originPlay) {
        this.originPlay = originPlay;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getOnStageCount() {
        return onStageCount;
    }

    public void setOnStageCount(int onStageCount) {
        this.onStageCount = onStageCount;
    }

    public ExtraInfoDTO getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ExtraInfoDTO extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Song-order details attached to a state update, using the same song_id, creator,
     * creator_nick_name, create_time and order keys as a pre-order notification.
     */
    public static class ExtraInfoDTO {

        @SerializedName(value = "song_id")
        private String songId;
        @SerializedName(value = "creator")
        private long creator;
        @SerializedName(value = "creator_nick_name")
        private String creatorNickName;
        @SerializedName(value = "create_time")
        private long createTime;
        /**
         * The order value as sent, with no checks.
         */
        @SerializedName(value = "order")
        private int order;

        public String getSongId() {
            return songId;
        }

        public void setSongId(String songId) {
            this.songId = songId;
        }

        public long getCreator() {
            return creator;
        }

        public void setCreator(long creator) {
            this.creator = creator;
        }

        public String getCreatorNickName() {
            return creatorNickName;
        }

        public void setCreatorNickName(String creatorNickName) {
            this.creatorNickName = creatorNickName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }
}
