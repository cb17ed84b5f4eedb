/*
 * Callback receiving an int result code together with a TopSongInfo.
 */
package im.zego.ktv.chorus.protocol.ktv;

import im.zego.ktv.chorus.model.ktv.TopSongInfo;

public interface ITopSongCallback<T> {
    void onTopSong(
            int result, TopSongInfo info);
}
