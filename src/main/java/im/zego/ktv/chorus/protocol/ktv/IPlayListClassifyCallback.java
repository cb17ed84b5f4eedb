/*
 * Callback receiving an int result code together with a PlaylistClassifyInfo.
 */
package im.zego.ktv.chorus.protocol.ktv;

import im.zego.ktv.chorus.model.ktv.PlaylistClassifyInfo;

public interface IPlayListClassifyCallback<T> {
    void onPlayListClassify(
            int result, PlaylistClassifyInfo info);
}
