/*
 * Callback receiving an int result code together with a KtvTagInfo.
 */
package im.zego.ktv.chorus.protocol.ktv;

import im.zego.ktv.chorus.model.ktv.KtvTagInfo;

public interface ITagsCallback<T> {
    void onGetTags(
            int result, KtvTagInfo tags);
}
