/*
 * Tracks the load state of songs held by ZGKTVPlayerManager and reports each change to one
 * registered listener. startLoad, loading and loadError each look up the song by id, write its new
 * load state (and, for loading, its progress) onto the song, then pass the song's stored state and
 * progress to the callback if one is set. Ids for which getSong returns null are ignored apart
 * from the log line. The callback is a single slot shared by all songs.
 */
package im.zego.ktv.chorus.rtc;

import im.zego.enjoycommon.log.ZegoAppLog;
import im.zego.ktv.chorus.rtc.callbacks.IZGKTVCopyrightedSongLoadCallback;

/**
 * 歌曲加载管理者
 */
public class ZGKTVSongLoadManager {

    private static final String TAG = "ZGKTVSongLoadManager";


    /**
     * 歌曲加载管理者单例
     */
    private static volatile ZGKTVSongLoadManager mInstance = new ZGKTVSongLoadManager();

    /**
     * 歌曲加载的回调
     */
    private IZGKTVCopyrightedSongLoadCallback callback;

    /**
     * 单例模式
     *
     * @return 歌曲加载管理者
     */
    public static ZGKTVSongLoadManager getInstance() {
        // The instance is already created when the class initializes, so this normally returns at
        // once; the locked re-check keeps creation to one instance if the field is ever null.
        if (mInstance == null) {
            synchronized (ZGKTVSongLoadManager.class) {
                if (mInstance == null) {
                    mInstance = new ZGKTVSongLoadManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 单例模式，设置构造函数私有化
     */
    private ZGKTVSongLoadManager() {
    }

    /**
     * 获取对应的歌曲加载回调
     *
     * @return 歌曲加载回调
     */
    public IZGKTVCopyrightedSongLoadCallback getLoadCallback() {
        return callback;
    }

    /**
     * 歌曲加载失败
     *
     * @param songId 已经加载失败的歌曲ID
     * @param errror 错误码
     */
    public void loadError(String songId, int errror) {
        ZegoAppLog.i(TAG, "loadError:songID:" + songId);
        // Progress is left untouched here, so the callback reports whatever rate the last loading
        // call stored, e.g. 0.45 if loading stopped at 45%.
        ZGKTVCopyrightedSong song = ZGKTVPlayerManager.getInstance().getSong(songId);
        if (song != null) {
            song.setLoadState(ZGKTVSongLoadState.LOAD_ERROR);
            if (callback != null) {
                float progress = song.getProgressRate();
                callback.onLoadUpdate(songId, song.getLoadState(), progress);
            }
        }
    }

    /**
     * 正在加载歌曲
     *
     * @param songId      当前正在加载的歌曲ID
     * @param progressRate 歌曲当前加载进度
     */
    public void loading(String songId, float progressRate) {
        ZegoAppLog.i(TAG, "loading:songID:" + songId + ":progressRate:" + progressRate);
        ZGKTVCopyrightedSong song = ZGKTVPlayerManager.getInstance().getSong(songId);
        if (song != null) {
            // Any rate of 1 or more counts as finished: 1.0 gives LOAD_COMPLETE, 0.45 gives
            // LOADING. The rate itself is stored as given.
            if (progressRate >= 1) {
                song.setLoadState(ZGKTVSongLoadState.LOAD_COMPLETE);
            } else {
                song.setLoadState(ZGKTVSongLoadState.LOADING);
            }
            // Stored before the callback so that getProgressRate below returns this call's rate,
            // not the previous one.
            song.setProgressRate(progressRate);
            if (callback != null) {
                float progress = song.getProgressRate();
                callback.onLoadUpdate(songId, song.getLoadState(), progress);
            }
        }
    }

    /**
     * 设置歌曲加载回调
     *
     * @param callback 歌曲加载回调
     */
    public void setLoadCallback(IZGKTVCopyrightedSongLoadCallback callback) {
        // Replaces any earlier callback; passing null stops all load reports.
        this.callback = callback;
    }

    /**
     * 开始加载对应的歌曲
     *
     * @param songId 将要加载的歌曲ID
     */
    public void startLoad(String songId) {
        ZegoAppLog.i(TAG, "startLoad:songID:" + songId);
        ZGKTVCopyrightedSong song = ZGKTVPlayerManager.getInstance().getSong(songId);
        if (song != null) {
            // WAITING does not reset progress, so restarting a song reports its last stored rate.
            song.setLoadState(ZGKTVSongLoadState.WAITING);
            if (callback != null) {
                float progress = song.getProgressRate();
                callback.onLoadUpdate(songId, song.getLoadState(), progress);
            }
        }
    }
}
