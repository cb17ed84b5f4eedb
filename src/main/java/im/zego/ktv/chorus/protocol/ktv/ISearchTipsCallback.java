/*
 * Callback receiving an int result code together with a SearchTipsInfo object.
 */
package im.zego.ktv.chorus.protocol.ktv;

import im.zego.ktv.chorus.model.ktv.SearchTipsInfo;

public interface ISearchTipsCallback<T> {
    //返回SearchTipsInfo
    void onSearchTips(
            int result, SearchTipsInfo kTVSearchTipsInfo);
}
