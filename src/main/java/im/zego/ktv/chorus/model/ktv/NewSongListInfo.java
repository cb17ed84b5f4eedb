/*
 * Maps a paged song list: total and has_more describe paging, while the list key holds NewSongInfo
 * entries. Each entry also carries two fields with no SerializedName key, randomStr and loadState.
 * loadState starts at the NO_LOAD value of ZGKTVSongLoadState, so a freshly built entry reads as
 * not loaded until setLoadState changes it.
 */
package im.zego.ktv.chorus.model.ktv;

import com.google.gson.annotations.SerializedName;

import im.zego.ktv.chorus.rtc.ZGKTVSongLoadState;

import java.util.List;

public class NewSongListInfo {
    @SerializedName("total") private int total;
    @SerializedName("has_more") private boolean hasMore;
    /**
     * Stored from the list key but exposed as getSongs and setSongs.
     */
    @SerializedName("list") private List<NewSongInfo> list;

    /**
     * Returns the primitive has_more value, which is false when the key is missing.
     */
    public boolean getHasMore() {
        return hasMore;
    }

    public List<NewSongInfo> getSongs() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setSongs(List<NewSongInfo> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class NewSongInfo {
        @SerializedName("status") private int status;
        @SerializedName("song_id") private String songId;
        @SerializedName("name") private String songName;
        @SerializedName("singer") private String singerName;
        @SerializedName("max_score") private int maxScore;
        @SerializedName("url") private String url;
        private String randomStr;
        private int loadState;

        {
            // Runs on every construction, including the one Gson performs through the implicit
            // no-argument constructor, before any keys are applied.
            loadState = ZGKTVSongLoadState.NO_LOAD.value();
        }

        public int getLoadState() {
            return loadState;
        }

        public int getMaxScore() {
            return maxScore;
        }

        public String getRandomStr() {
            return randomStr;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getSongId() {
            return songId;
        }

        public String getSongName() {
            return songName;
        }

        public int getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Within this class, only this setter moves loadState away from its initial NO_LOAD value.
         */
        public void setLoadState(int loadState) {
            this.loadState = loadState;
        }

        public void setMaxScore(int maxScore) {
            this.maxScore = maxScore;
        }

        public void setRandomStr(String randomStr) {
            this.randomStr = randomStr;
        }

        public void setSingerName(String singerName) {
            this.singerName = singerName;
        }

        public void setSongId(String songId) {
            this.songId = songId;
        }

        public void setSongName(String songName) {
            this.songName = songName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
