package im.zego.ktv.chorus.rtc.callbacks;

import im.zego.ktv.chorus.rtc.ZGKTVCopyrightedSong;

public interface IZGKTVRequestMusicCallback {
    /**
     * 请求歌曲的回调
     *
     * @param errorCode     错误回调
     * @param songId        歌曲的Id
     * @param copyrightedSong 歌曲信息
     */
    void onRequestMusicCallback(int errorCode, String songId, ZGKTVCopyrightedSong copyrightedSong);
}
