package im.zego.ktv.chorus.ktvroom.callback;

import im.zego.ktv.chorus.model.SongCategoryListBean;

/**
 * 版权音乐信息回调
 * callback for get zego copyright music info
 */

public interface IZegoCopyrightedMusicCallback {
    /**
     * Passes category data with an index telling which request or tab it belongs to.
     */
    void onData(int index,SongCategoryListBean beans);
}
