package im.zego.ktv.chorus.ktvroom.callback;

import im.zego.ktv.chorus.model.OrderedSongInfo;

import java.util.List;

/**
 * Receives the whole ordered list each time it changes.
 */
public interface IOrderSongListUpdate {
    /**
     * 已点列表更新
     * Ordering list update
     *
     * @param list 列表数据 list
     */
    void OrderSongListUpdate(List<OrderedSongInfo.OrderedSongItemInfo> list);
}
