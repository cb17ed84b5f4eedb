/*
 * Maps a playlist-category response into a list of PlaylistsDTO entries. Each entry holds one
 * playlist's id, name, picture, play count and create and update times as read, with no
 * conversion.
 */
package im.zego.ktv.chorus.model.ktv;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaylistClassifyInfo {
    /**
     * Null when the playlists key is absent.
     */
    @SerializedName("playlists") private List<PlaylistsDTO> playlists;

    public List<PlaylistsDTO> getPlaylists() {
        return playlists;
    }

    public void setPlaylists(List<PlaylistsDTO> playlists) {
        this.playlists = playlists;
    }

    public static class PlaylistsDTO {
        /**
         * Both timestamps are kept as raw strings. Nothing here parses them, so ordering or
         * comparing them is left to callers.
         */
        @SerializedName("create_time") private String createTime;
        @SerializedName("pic") private String pic;
        /**
         * Primitive int, so a missing play_count reads as 0 rather than null.
         */
        @SerializedName("play_count") private int playCount;
        @SerializedName("playlist_id") private String playlistId;
        @SerializedName("playlist_name") private String playlistName;
        @SerializedName("update_time") private String updateTime;

        public String getCreateTime() {
            return createTime;
        }

        public String getPic() {
            return pic;
        }

        public int getPlayCount() {
            return playCount;
        }

        /**
         * Returned exactly as read, and null when the key was absent.
         */
        public String getPlaylistId() {
            return playlistId;
        }

        public String getPlaylistName() {
            return playlistName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public void setPlaylistId(String playlistId) {
            this.playlistId = playlistId;
        }

        public void setPlaylistName(String playlistName) {
            this.playlistName = playlistName;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
