package im.zego.ktv.chorus.rtc.callbacks;

import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;

/**
 * Receives media player events: state changes, load status as a raw int, and playback progress
 * with network time.
 */
public interface IMediaPlayerEventCallback {

    /**
     * 播放状态信息的回调，主要包括开始、播放中、停止和播放错误等状态
     *
     * @param state       媒体播放的当前状态
     */
    void onMediaPlayerStateUpdate(ZegoMediaPlayerState state);

    /**
     * 歌曲加载的状态更新
     *
     * @param state 当前加载的状态更新
     */
    void onMediaPlayerLoadStatus(int state);

    /**
     * 播放歌曲进度的回调
     *
     * @param progress 当前播放歌曲的进度
     * @param timeInfo 当前网络时间
     */
    void onMediaPlayerPlayingProgress(long progress, ZegoNetworkTimeInfo timeInfo);
}
