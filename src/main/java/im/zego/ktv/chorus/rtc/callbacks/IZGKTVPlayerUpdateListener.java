package im.zego.ktv.chorus.rtc.callbacks;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

/**
 * Listener for media player playback state, playback progress in milliseconds, and per-song pitch
 * updates. Each call carries the player or song id so that several sources can be told apart.
 */
public interface IZGKTVPlayerUpdateListener {
    /**
     * 播放状态回调
     *
     * @param mediaPlayer  媒体播放器对象
     * @param state        媒体当前的状态
     * @param errorCode    错误码
     */
    public void onPlaybackStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode);

    /**
     * 播放歌曲进度监听函数
     *
     * @param mediaPlayer  媒体播放器对象
     * @param millisecond  毫秒值
     */
    public void onPlaybackProgressUpdate(ZegoMediaPlayer mediaPlayer, long millisecond);

    /**
     * 音调更新
     *
     * @param songId  歌曲Id
     * @param startMillisecond 开始时间
     * @param pitchValue       当前音调值
     */
    public void onCurrentPitchValueUpdate(String songId, int startMillisecond, int pitchValue);
}
