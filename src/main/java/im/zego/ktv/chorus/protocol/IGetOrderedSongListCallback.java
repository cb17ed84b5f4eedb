/*
 * One-method callback contract passing an error code and an OrderedSongInfo result.
 */
package im.zego.ktv.chorus.protocol;

import im.zego.ktv.chorus.model.OrderedSongInfo;

public interface IGetOrderedSongListCallback {
    void onGetOrderedSongList(int errorCode, OrderedSongInfo orderedSongInfo);
}
