package im.zego.ktv.chorus.ktvroom.callback;

import im.zego.ktv.chorus.model.RoomInfo;

/**
 * Receives room info when the playing song changes.
 */
public interface IPlayingSongUpdateCallback {
    /**
     * 正在播放歌曲更新
     * Playing song update
     *
     * @param RoomInfo 歌曲信息 RoomInfo
     */
    void onPlayingSongUpdateCallback(RoomInfo RoomInfo);
}
