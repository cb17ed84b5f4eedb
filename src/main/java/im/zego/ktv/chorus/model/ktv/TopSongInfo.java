package im.zego.ktv.chorus.model.ktv;

import com.google.gson.annotations.SerializedName;

import im.zego.ktv.chorus.rtc.ZGKTVSongLoadState;

import java.util.List;

public class TopSongInfo {

    /**
     * The paging flag, read together with total; a missing key leaves it false and total 0.
     */
    @SerializedName(value = "has_more")
    private boolean hasMore;
    @SerializedName(value = "songs")
    private List<SongsDTO> songs;
    @SerializedName(value = "total")
    private int total;

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<SongsDTO> getSongs() {
        return songs;
    }

    public void setSongs(List<SongsDTO> songs) {
        this.songs = songs;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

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
         * Read as a long with no unit or range applied here.
         */
        @SerializedName(value = "duration")
        private long duration;
        @SerializedName(value = "has_accompany")
        private int hasAccompany;
        /**
         * Like has_accompany, an int flag with no helper to interpret it; absent keys read as 0.
         */
        @SerializedName(value = "recording")
        private int recording;
        @SerializedName(value = "singer_id")
        private String singerId;
        @SerializedName(value = "singer_img")
        private String singerImg;
        @SerializedName(value = "singer_name")
        private String singerName;
        @SerializedName(value = "song_id")
        private String songId;
        @SerializedName(value = "song_lyric")
        private int songLyric;
        @SerializedName(value = "song_name")
        private String songName;
        @SerializedName(value = "is_vip_song")
        private int isVipSong;
        @SerializedName(value = "copyright")
        private CopyrightData copyright;

        /**
         * Client-side state, not one of the annotated payload keys. Gson builds SongsDTO through
         * its implicit no-arg constructor, so this initializer runs and each parsed song starts at
         * NO_LOAD. Because the field has no annotation and is not transient, it still binds a JSON
         * key literally named loadState, and it is written out if the object is serialized.
         */
        private  int loadState = ZGKTVSongLoadState.NO_LOAD.value();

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

        public int getRecording() {
            return recording;
        }

        public void setRecording(int recording) {
            this.recording = recording;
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

        public int getSongLyric() {
            return songLyric;
        }

        public void setSongLyric(int songLyric) {
            this.songLyric = songLyric;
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

        public CopyrightData getCopyright() {
            return copyright;
        }

        public void setCopyright(CopyrightData copyright) {
            this.copyright = copyright;
        }
        public int getLoadState() {
            return loadState;
        }
        /**
         * Stores any int without checking it against the ZGKTVSongLoadState values.
         */
        public void setLoadState(int loadState) {
            this.loadState = loadState;
        }

    }

    public static class CopyrightData{
        /**
         * A plain int; no constants here give its values a meaning.
         */
        @SerializedName(value = "channel")
        private  int channel;
        @SerializedName(value = "song_lyric")
        private  int songLyric;

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public int getSongLyric() {
            return songLyric;
        }

        public void setSongLyric(int songLyric) {
            this.songLyric = songLyric;
        }
    }
}
