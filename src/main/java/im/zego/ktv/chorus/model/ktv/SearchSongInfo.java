/*
 * Maps a song search result: a songs list of SongsDTO entries and nothing else. Unlike
 * PlaylistSongInfo it carries no total, so callers get no count beyond the list's own size. Each
 * entry holds ids, names, image strings, a long duration and int flags, all stored as read with no
 * conversion, and a missing key leaves null for strings and 0 for numbers.
 */
package im.zego.ktv.chorus.model.ktv;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchSongInfo {
    /**
     * Null, not an empty list, when the songs key is absent, so iterate only after a null check.
     */
    @SerializedName("songs") private List<SongsDTO> songs;

    public List<SongsDTO> getSongs() {
        return songs;
    }

    public void setSongs(List<SongsDTO> songs) {
        this.songs = songs;
    }

    /**
     * Field order differs from PlaylistSongInfo.SongsDTO, but Gson matches fields by key, not
     * position, so order has no effect on parsing.
     */
    public static class SongsDTO {
        @SerializedName("song_id") private String songId;
        @SerializedName("song_name") private String songName;
        @SerializedName("singer_name") private String singerName;
        @SerializedName("album_name") private String albumName;
        @SerializedName("album_id") private String albumId;
        @SerializedName("singer_id") private String singerId;
        /**
         * has_accompany, song_lyric, recording and is_vip_song are ints, not booleans, so callers
         * compare against the numeric values themselves.
         */
        @SerializedName("has_accompany") private int hasAccompany;
        @SerializedName("song_lyric") private int songLyric;
        @SerializedName("album_img") private String albumImg;
        @SerializedName("recording") private int recording;
        /**
         * A long duration, read as given with no unit conversion.
         */
        @SerializedName("duration") private long duration;
        @SerializedName("is_vip_song") private int isVipSong;
        /**
         * singer_img is the one key this entry has that PlaylistSongInfo.SongsDTO lacks.
         */
        @SerializedName("singer_img") private String singerImg;
        @SerializedName("album_img_medium") private String albumImgMedium;
        @SerializedName("album_img_small") private String albumImgSmall;
        @SerializedName("album_img_mini") private String albumImgMini;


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

        /**
         * Returns null when the search entry carried no singer_img.
         */
        public String getSingerImg() {
            return singerImg;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getSongId() {
            return songId;
        }

        /**
         * A raw int, which is 0 both for an explicit 0 and for an absent key.
         */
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

        public void setRecording(int recording) {
            this.recording = recording;
        }

        public void setSingerId(String singerId) {
            this.singerId = singerId;
        }

        /**
         * Setters mutate the entry object held in the songs list, so anyone holding that list sees
         * the changes.
         */
        public void setSingerImg(String singerImg) {
            this.singerImg = singerImg;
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
