package im.zego.ktv.chorus.model.ktv;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KtvSongListInfo {
    /**
     * Null, not empty, when the songs key is missing.
     */
    @SerializedName("songs") private List<SongDto> songs;

    public List<SongDto> getSongs() {
        return songs;
    }

    public void setSongs(List<SongDto> songs) {
        this.songs = songs;
    }

    /**
     * The four album_img fields are independent strings, each filled from its own key with no
     * fallback between them.
     */
    public static class SongDto {
        @SerializedName("song_id") private String song_id;
        @SerializedName("song_name") private String song_name;
        @SerializedName("singer_name") private String singer_name;
        @SerializedName("album_name") private String album_name;
        @SerializedName("album_img") private String album_img;
        @SerializedName("album_img_medium") private String album_img_medium;
        @SerializedName("album_img_small") private String album_img_small;
        @SerializedName("album_img_mini") private String album_img_mini;
        /**
         * duration and has_clip are plain ints. has_clip is not a boolean, so callers compare it
         * against numeric values themselves.
         */
        @SerializedName("duration") private int duration;
        @SerializedName("has_clip") private int has_clip;
        @SerializedName("singer_img") private String singer_img;
        @SerializedName("copyright") private CopyRight copyright;

        public String getAlbum_img() {
            return album_img;
        }

        public String getAlbum_img_medium() {
            return album_img_medium;
        }

        public String getAlbum_img_mini() {
            return album_img_mini;
        }

        public String getAlbum_img_small() {
            return album_img_small;
        }

        public String getAlbum_name() {
            return album_name;
        }

        public CopyRight getCopyright() {
            return copyright;
        }

        public int getDuration() {
            return duration;
        }

        /**
         * Returns the raw int as read, which is 0 both when the key held 0 and when it was absent.
         */
        public int getHas_clip() {
            return has_clip;
        }

        public String getSinger_img() {
            return singer_img;
        }

        public String getSinger_name() {
            return singer_name;
        }

        public String getSong_id() {
            return song_id;
        }

        public String getSong_name() {
            return song_name;
        }

        public void setAlbum_img(String album_img) {
            this.album_img = album_img;
        }

        public void setAlbum_img_medium(String album_img_medium) {
            this.album_img_medium = album_img_medium;
        }

        public void setAlbum_img_mini(String album_img_mini) {
            this.album_img_mini = album_img_mini;
        }

        public void setAlbum_img_small(String album_img_small) {
            this.album_img_small = album_img_small;
        }

        public void setAlbum_name(String album_name) {
            this.album_name = album_name;
        }

        public void setCopyright(CopyRight copyright) {
            this.copyright = copyright;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setHas_clip(int has_clip) {
            this.has_clip = has_clip;
        }

        public void setSinger_img(String singer_img) {
            this.singer_img = singer_img;
        }

        public void setSinger_name(String singer_name) {
            this.singer_name = singer_name;
        }

        public void setSong_id(String song_id) {
            this.song_id = song_id;
        }

        public void setSong_name(String song_name) {
            this.song_name = song_name;
        }

        public static class CopyRight {
            @SerializedName("recording") private int recording;
            @SerializedName("song_lyric") private int song_lyric;
            @SerializedName("channel") private int channel;

            public int getChannel() {
                return channel;
            }

            public int getRecording() {
                return recording;
            }

            public int getSong_lyric() {
                return song_lyric;
            }

            /**
             * Setters only change this in-memory object and write nothing back to the source data.
             */
            public void setChannel(int channel) {
                this.channel = channel;
            }

            public void setRecording(int recording) {
                this.recording = recording;
            }

            public void setSong_lyric(int song_lyric) {
                this.song_lyric = song_lyric;
            }
        }
    }
}
