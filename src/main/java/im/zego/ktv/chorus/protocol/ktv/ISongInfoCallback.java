/*
 * Callback receiving an int result code together with a SongInfoInfo.
 */
package im.zego.ktv.chorus.protocol.ktv;

import im.zego.ktv.chorus.model.ktv.SongInfoInfo;

public interface ISongInfoCallback<T> {
    void onSongInfo(
            int result, SongInfoInfo entity);
}
