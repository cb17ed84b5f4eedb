/*
 * Maps one playlist's songs: a boxed total count plus a list of SongsDTO entries, each holding
 * ids, names, album image strings, a long duration and several int flags. SearchSongInfo.SongsDTO
 * carries the same keys plus singer_img, but the two are separate types, so values move between
 * them only by copying field by field. All fields are stored as read, without conversion or
 * checks.
 */
package im.zego.ktv.chorus.model.ktv;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaylistSongInfo {
    /**
     * Boxed Integer, so an absent total key leaves null instead of 0, and assigning getTotal() to
     * an int then throws NullPointerException.
     */
    @SerializedName("total") private Integer total;
    /**
     * Null when the songs key is missing. Nothing here ties its size to total.
     */
    @SerializedName("songs") private List<SongsDTO> songs;

    public List<SongsDTO> getSongs() {
        return songs;
    }

    public Integer getTotal() {
        return total;
    }

    public void setSongs(List<SongsDTO> songs) {
        this.songs = songs;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public static class SongsDTO {
        @SerializedName("album_id") private String albumId;
        @SerializedName("singer_id") private String singerId;
        @SerializedName("song_id") private String songId;
        @SerializedName("album_img") private String albumImg;
        @SerializedName("singer_name") private String singerName;
        @SerializedName("album_name") private String albumName;
        /**
         * A long, unlike the int duration in KtvSongListInfo.SongDto.
         */
        @SerializedName("duration") private long duration;
        /**
         * song_lyric, has_accompany, recording and is_vip_song are plain ints read as given. None
         * is a boolean, so an absent key and a value of 0 look the same.
         */
        @SerializedName("song_lyric") private int songLyric;
        @SerializedName("song_name") private String songName;
        /**
         * The four album image keys are independent strings, and an empty or missing one is not
         * filled from another.
         */
        @SerializedName("album_img_medium") private String albumImgMedium;
        @SerializedName("album_img_small") private String albumImgSmall;
        @SerializedName("album_img_mini") private String albumImgMini;
        @SerializedName("has_accompany") private int hasAccompany;
        @SerializedName("recording") private int recording;
        @SerializedName("is_vip_song") private int isVipSong;

        public String getAlbumId() {
            return albumId;
        }

        public String getAlbumImg() {
            return albumImg;
        }

        public String getAlbumImgMedium() {
            return albumImgMedium;
        }

        public String getAlbumImgMini() {
            return albumImgMini;
        }

        public String getAlbumImgSmall() {
            return albumImgSmall;
        }

        public String getAlbumName() {
            return albumName;
        }

        /**
         * Returns the primitive long, which is 0 when duration was absent.
         */
        public long getDuration() {
            return duration;
        }

        public int getHasAccompany() {
            return hasAccompany;
        }

        public int getIsVipSong() {
            return isVipSong;
        }

        public int getRecording() {
            return recording;
        }

        public String getSingerId() {
            return singerId;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getSongId() {
            return songId;
        }

        public int getSongLyric() {
            return songLyric;
        }

        public String getSongName() {
            return songName;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public void setAlbumImg(String albumImg) {
            this.albumImg = albumImg;
        }

        public void setAlbumImgMedium(String albumImgMedium) {
            this.albumImgMedium = albumImgMedium;
        }

        public void setAlbumImgMini(String albumImgMini) {
            this.albumImgMini = albumImgMini;
        }

        public void setAlbumImgSmall(String albumImgSmall) {
            this.albumImgSmall = albumImgSmall;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setHasAccompany(int hasAccompany) {
            this.hasAccompany = hasAccompany;
        }

        public void setIsVipSong(int isVipSong) {
            this.isVipSong = isVipSong;
        }

        /**
         * Setters change only this object. The list in PlaylistSongInfo holds the same references,
         * so edits through an entry obtained from getSongs show up there too.
         */
        public void setRecording(int recording) {
            this.recording = recording;
        }

        public void setSingerId(String singerId) {
            this.singerId = singerId;
        }

        public void setSingerName(String singerName) {
            this.singerName = singerName;
        }

        public void setSongId(String songId) {
            this.songId = songId;
        }

        public void setSongLyric(int songLyric) {
            this.songLyric = songLyric;
        }

        public void setSongName(String songName) {
            this.songName = songName;
        }
    }
}
