/*
 * Callback receiving an int result code together with a SearchSongInfo.
 */
package im.zego.ktv.chorus.protocol.ktv;

import im.zego.ktv.chorus.model.ktv.SearchSongInfo;

public interface ISearchSongCallback<T> {
    void onSearchSong(
            int result, SearchSongInfo info);
}
