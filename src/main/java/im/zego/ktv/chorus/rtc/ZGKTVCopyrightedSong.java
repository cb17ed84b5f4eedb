/*
 * Holds one licensed song's metadata and playback flags and forwards playback commands to the
 * ZGKTVPlayerManager singleton, keyed by its songID. Lyrics are not read from the local field:
 * getLyric looks them up in ZGKTVLyricManager by songID, and that manager in turn pushes fresh
 * lyrics back here through setLyric. An optional update listener is told when the song name or
 * lyric is set, or when the load state is set to LOAD_COMPLETE; other setters change fields
 * silently. Because setResourceID, load and playAtPosition all use songID, setSongID must be
 * called before them.
 */
package im.zego.ktv.chorus.rtc;

import im.zego.ktv.chorus.rtc.callbacks.IZGKTVCopyrightedSongCallback;
import im.zego.ktv.chorus.rtc.callbacks.IZGKTVCopyrightedSongUpdateListener;
import im.zego.lyricview.model.ZGKTVLyric;

public class ZGKTVCopyrightedSong {

    /**
     * Playback state; starts at NO_LOAD and changes only through setState.
     */
    private ZGKTVSongState state = ZGKTVSongState.NO_LOAD;

    /**
     * Tracked separately from state; setting it to LOAD_COMPLETE is what notifies the update
     * listener.
     */
    private ZGKTVSongLoadState loadState = ZGKTVSongLoadState.NO_LOAD;

    /**
     * 歌曲ID
     */
    private String songID;

    /**
     * 歌名
     */
    private String songName;

    /**
     * 歌手名称
     */
    private String singerName;

    /**
     * AlbumName
     */
    private String albumName;

    private String albumID;
    private String albumImageUri;

    /**
     * 时长
     */
    private long duration;

    /**
     * 歌词
     */
    private ZGKTVLyric lyric;

    private float progressRate;

    /**
     * 是否含有伴奏
     */
    private boolean hasAccompany;

    /**
     * 是否含有原唱
     */
    private boolean hasOriginal;

    /**
     * 资源ID
     */
    private String resourceID;

    /**
     * Token
     */
    private String token;

    /**
     * KRCToken
     */
    private String krcToken;

    /**
     * 是否正在使用伴奏，默认这伴奏
     */
    private boolean audioTrackIsAccompany = true;

    /**
     * 歌曲回调
     */
    private IZGKTVCopyrightedSongCallback mCallback;
    /**
     * Single listener slot; setting a new listener replaces the previous one.
     */
    private IZGKTVCopyrightedSongUpdateListener mSongUpdateListener;

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
        if (null != mSongUpdateListener) {
            // Passes this whole object so the listener can read every field, not just the name.
            mSongUpdateListener.onZGKTVCopyrightedSongUpdate(this);
        }
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getAlbumID() {
        return albumID;
    }

    public void setAlbumID(String albumID) {
        this.albumID = albumID;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumImageUri() {
        return albumImageUri;
    }

    public void setAlbumImageUri(String albumImageUri) {
        this.albumImageUri = albumImageUri;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setLyric(ZGKTVLyric lyric) {
        // The field written here is not what getLyric returns; getLyric reads ZGKTVLyricManager,
        // which calls this method right after storing the same lyric there.
        this.lyric = lyric;
        if (null != mSongUpdateListener) {
            mSongUpdateListener.onZGKTVCopyrightedSongUpdate(this);
        }
    }

    public ZGKTVLyric getLyric() {
        // Returns null when the lyric manager has nothing for this songID, even if setLyric was
        // called directly with a value.
        return ZGKTVLyricManager.getInstance().getLyric(songID);
    }

    public void setProgressRate(float progressRate) {
        this.progressRate = progressRate;
    }

    public float getProgressRate() {
        return progressRate;
    }

    public void setLoadState(ZGKTVSongLoadState loadState) {
        this.loadState = loadState;
        // Notifies every time the new state equals LOAD_COMPLETE, including repeats; other load
        // states are stored silently.
        if (this.loadState == ZGKTVSongLoadState.LOAD_COMPLETE) {
            if (null != mSongUpdateListener) {
                mSongUpdateListener.onZGKTVCopyrightedSongUpdate(this);
            }
        }
    }

    public ZGKTVSongLoadState getLoadState() {
        return loadState;
    }

    public void setSongID(String songID) {
        this.songID = songID;
    }

    public String getSongID() {
        return this.songID;
    }

    public void setState(ZGKTVSongState state) {
        this.state = state;
    }

    public ZGKTVSongState getState() {
        return state;
    }

    public void setHasAccompany(boolean hasAccompany) {
        this.hasAccompany = hasAccompany;
        // Also resets the active track: a song with accompaniment starts on it, otherwise
        // audioTrackIsAccompany becomes false, as if playing the original.
        this.audioTrackIsAccompany = hasAccompany;
    }

    public boolean isHasAccompany() {
        return hasAccompany;
    }

    public void setHasOriginal(boolean hasOriginal) {
        this.hasOriginal = hasOriginal;
    }

    public boolean isHasOriginal() {
        return hasOriginal;
    }

    public void setResourceID(String resourceID) {
        this.resourceID = resourceID;
        // Registers the pairing with the player manager using the current songID; if songID is
        // still null, null is passed as the song ID.
        ZGKTVPlayerManager.getInstance().putResourceIDSong(resourceID, songID);
    }

    public String getResourceID() {
        return resourceID;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String getKrcToken() {
        return krcToken;
    }

    public void setKrcToken(String krcToken) {
        this.krcToken = krcToken;
    }

    public void load() {
        ZGKTVPlayerManager.getInstance().load(songID);
    }

    /**
     * 切换歌曲音源
     */
    public void setAudioOrigin() {
        // Switches only when the target track exists, e.g. on accompaniment with hasOriginal false
        // nothing changes and the player is not called; the flag sent to the player is true for
        // accompaniment, false for original.
        if (audioTrackIsAccompany) {
            if (hasOriginal) {
                this.audioTrackIsAccompany = false;
                ZGKTVPlayerManager.getInstance().setAudioOrigin(false);
            }
        } else {
            if (hasAccompany) {
                this.audioTrackIsAccompany = true;
                ZGKTVPlayerManager.getInstance().setAudioOrigin(true);

            }
        }
    }

    public void setCallback(IZGKTVCopyrightedSongCallback callback) {
        this.mCallback = callback;
    }

    public IZGKTVCopyrightedSongCallback getCallback() {
        return this.mCallback;
    }

    /**
     * 设置歌曲值更新监听
     */
    public void setSongUpdateListener(IZGKTVCopyrightedSongUpdateListener songUpdateListener) {
        this.mSongUpdateListener = songUpdateListener;
    }

    public IZGKTVCopyrightedSongUpdateListener getSongUpdateListener() {
        return mSongUpdateListener;
    }

    /**
     * 指定时间播放
     */
    public void playAtPosition(long msPosition) {
        // Starts this song's songID at msPosition milliseconds through the player manager.
        ZGKTVPlayerManager.getInstance().play(songID, msPosition);
    }

    public void pause() {
        ZGKTVPlayerManager.getInstance().pause();
    }

    public void resume() {
        ZGKTVPlayerManager.getInstance().resume();
    }

    public void stop() {
        // Stops whatever the shared player is playing, passing a fixed reason string; pause,
        // resume and seekToPosition likewise act on the shared player without passing this songID.
        ZGKTVPlayerManager.getInstance().stop("ZGKTVCopyrightedSong stop");
    }

    /**
     * 调整当前播放的歌曲进度-单位毫秒
     */
    public void seekToPosition(long msPosition) {
        ZGKTVPlayerManager.getInstance().seekTo(msPosition);
    }
}
