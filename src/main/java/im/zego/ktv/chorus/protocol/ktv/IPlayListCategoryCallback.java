/*
 * Callback receiving an int result code together with a PlaylistCategoryInfo.
 */
package im.zego.ktv.chorus.protocol.ktv;

import im.zego.ktv.chorus.model.ktv.PlaylistCategoryInfo;

public interface IPlayListCategoryCallback<T> {
    void onPlayListCategory(
            int result, PlaylistCategoryInfo info);
}
