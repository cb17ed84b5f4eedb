/*
 * Callback receiving an int result code and a KtvSongListInfo through onGetTags.
 */
package im.zego.ktv.chorus.protocol.ktv;

import im.zego.ktv.chorus.model.ktv.KtvSongListInfo;

public interface ISongListCallback<T> {
    void onGetTags(
            int result, KtvSongListInfo tags);
}
