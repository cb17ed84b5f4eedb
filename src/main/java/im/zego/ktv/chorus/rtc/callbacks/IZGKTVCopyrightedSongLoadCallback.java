package im.zego.ktv.chorus.rtc.callbacks;

import im.zego.ktv.chorus.rtc.ZGKTVSongLoadState;

/**
 * Notified by ZGKTVSongLoadManager with the song's stored state and progress after each load
 * transition.
 */
public interface IZGKTVCopyrightedSongLoadCallback {
    /**
     * 歌曲加载的回调
     * @param songId 歌曲ID
     * @param state  当前歌曲的加载状态
     * @param progressRate 当前歌曲下载进度
     */
    void onLoadUpdate(String songId, ZGKTVSongLoadState state, float progressRate);
}
