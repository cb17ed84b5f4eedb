/*
 * Maps a JSON song list through Gson. The outer object holds the "songs" array, and Gson builds
 * one SongsDTO per element, binding each snake_case key named in a @SerializedName to its
 * camelCase field. Every other member is a plain getter or setter that returns or stores its field
 * with no checks. Keys missing from the JSON leave String fields null, numeric fields 0 and songs
 * null, so callers must handle a null list as well as an empty one.
 */
package im.zego.ktv.chorus.model.ktv;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SongInfoInfo {

    /**
     * Stays null when the payload has no "songs" key; an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName(value = "songs")
    private List<SongsDTO> songs;

    public List<SongsDTO> getSongs() {
        return songs;
    }

    public void setSongs(List<SongsDTO> songs) {
        this.songs = songs;
    }

    /**
     * One catalogue entry made of flat strings and numbers, with album art kept as four separate
     * image keys rather than one object.
     */
    public static class SongsDTO {

        @SerializedName(value = "album_id")
        private String albumId;
        @SerializedName(value = "album_img")
        private String albumImg;
        @SerializedName(value = "album_img_medium")
        private String albumImgMedium;
        @SerializedName(value = "album_img_mini")
        private String albumImgMini;
        @SerializedName(value = "album_img_small")
        private String albumImgSmall;
        @SerializedName(value = "album_name")
        private String albumName;
        /**
         * Read as a long; the class applies no unit or range and stores whatever number the
         * payload carries.
         */
        @SerializedName(value = "duration")
        private long duration;
        /**
         * A numeric flag rather than a boolean, so the payload must send a JSON number here; no
         * helper interprets its values, so callers compare the int themselves.
         */
        @SerializedName(value = "has_accompany")
        private int hasAccompany;
        @SerializedName(value = "singer_id")
        private String singerId;
        @SerializedName(value = "singer_img")
        private String singerImg;
        @SerializedName(value = "singer_name")
        private String singerName;
        /**
         * The song identifier is kept as a String, so ids compare as text, not as numbers.
         */
        @SerializedName(value = "song_id")
        private String songId;
        @SerializedName(value = "song_name")
        private String songName;
        /**
         * Also an int flag with no helper to interpret it; an absent key reads as 0.
         */
        @SerializedName(value = "is_vip_song")
        private int isVipSong;

        public String getAlbumId() {
            return albumId;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public String getAlbumImg() {
            return albumImg;
        }

        public void setAlbumImg(String albumImg) {
            this.albumImg = albumImg;
        }

        public String getAlbumImgMedium() {
            return albumImgMedium;
        }

        public void setAlbumImgMedium(String albumImgMedium) {
            this.albumImgMedium = albumImgMedium;
        }

        public String getAlbumImgMini() {
            return albumImgMini;
        }

        public void setAlbumImgMini(String albumImgMini) {
            this.albumImgMini = albumImgMini;
        }

        public String getAlbumImgSmall() {
            return albumImgSmall;
        }

        public void setAlbumImgSmall(String albumImgSmall) {
            this.albumImgSmall = albumImgSmall;
        }

        public String getAlbumName() {
            return albumName;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public int getHasAccompany() {
            return hasAccompany;
        }

        public void setHasAccompany(int hasAccompany) {
            this.hasAccompany = hasAccompany;
        }

        public String getSingerId() {
            return singerId;
        }

        public void setSingerId(String singerId) {
            this.singerId = singerId;
        }

        public String getSingerImg() {
            return singerImg;
        }

        public void setSingerImg(String singerImg) {
            this.singerImg = singerImg;
        }

        public String getSingerName() {
            return singerName;
        }

        public void setSingerName(String singerName) {
            this.singerName = singerName;
        }

        public String getSongId() {
            return songId;
        }

        public void setSongId(String songId) {
            this.songId = songId;
        }

        public String getSongName() {
            return songName;
        }

        public void setSongName(String songName) {
            this.songName = songName;
        }

        public int getIsVipSong() {
            return isVipSong;
        }

        public void setIsVipSong(int isVipSong) {
            this.isVipSong = isVipSong;
        }
    }
}
