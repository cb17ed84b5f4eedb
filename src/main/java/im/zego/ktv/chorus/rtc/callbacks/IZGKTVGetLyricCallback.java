/*
 * Delivers a lyric lookup result: error code, lyric key and parsed lyric.
 */
package im.zego.ktv.chorus.rtc.callbacks;

import im.zego.lyricview.model.ZGKTVLyric;

public interface IZGKTVGetLyricCallback {
    void onGetLyricCallback(int errorCode,String lyricKey, ZGKTVLyric lyric);
}
