/*
 * Callback receiving an int result code together with a PlaylistSongInfo.
 */
package im.zego.ktv.chorus.protocol.ktv;

import im.zego.ktv.chorus.model.ktv.PlaylistSongInfo;

public interface IPlayListSongCallback<T> {
    void onPlayListSong(
            int result, PlaylistSongInfo info);
}
