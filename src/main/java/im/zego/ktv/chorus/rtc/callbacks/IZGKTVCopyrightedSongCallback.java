package im.zego.ktv.chorus.rtc.callbacks;

import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

/**
 * 播放器回调
 */
public interface IZGKTVCopyrightedSongCallback {
    /**
     * 进度回调
     *
     * @param currentProgress 进度
     */
    void onPlaybackProgressUpdate(long currentProgress);

    /**
     * 播放状态回调
     *
     * @param state     状态
     * @param errorCode 错误码
     */
    void onPlaybackStateUpdate(ZegoMediaPlayerState state, int errorCode);

    /**
     * 加载进度回调
     * @param progress     加载进度
     */
    void onLoadProgressUpdate(float progress);
}
