/*
 * Maps a song-order list update through Gson: a numeric type plus the songs array, where each
 * element is a SongsDTO describing one queued entry. The members only return or store their
 * fields, and nothing here interprets type, order or readyStatus, so their meanings live with the
 * callers. A missing songs key leaves the list null.
 */
package im.zego.ktv.chorus.model.notify;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotifyOrderListUpdateInfo {

    /**
     * An untyped int with no constants defined for it; an absent key reads as 0.
     */
    @SerializedName(value = "type")
    private int type;
    @SerializedName(value = "songs")
    private List<SongsDTO> songs;

    public List<SongsDTO> getSongs() {
        return songs;
    }

    public void setSongs(List<SongsDTO> songs) {
        this.songs = songs;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * One queue entry: who added it and when, which song, its position, a krc_token string and a
     * ready status.
     */
    public static class SongsDTO {

        @SerializedName(value = "creator")
        private long creator;
        @SerializedName(value = "creator_nick_name")
        private String creatorNickName;
        @SerializedName(value = "create_time")
        private long createTime;
        @SerializedName(value = "song_id")
        private String songId;
        /**
         * The position value as sent; the class neither sorts the list by it nor checks for gaps
         * or duplicates.
         */
        @SerializedName(value = "order")
        private int order;
        @SerializedName(value = "krc_token")
        private String krcToken;
        @SerializedName(value = "ready_status")
        private int readyStatus;
        /**
         * Kept separately from song_id, so an entry can be matched by unique_id without relying on
         * the song id.
         */
        @SerializedName(value = "unique_id")
        private String uniqueId;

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

        public String getSongId() {
            return songId;
        }

        public void setSongId(String songId) {
            this.songId = songId;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getKrcToken() {
            return krcToken;
        }

        public void setKrcToken(String krcToken) {
            this.krcToken = krcToken;
        }

        public int getReadyStatus() {
            return readyStatus;
        }

        public void setReadyStatus(int readyStatus) {
            this.readyStatus = readyStatus;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }
    }
}
