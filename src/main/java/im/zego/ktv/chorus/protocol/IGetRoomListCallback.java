/*
 * One-method callback contract passing an error code and a RoomListInfo result.
 */
package im.zego.ktv.chorus.protocol;

import im.zego.ktv.chorus.model.RoomListInfo;

public interface IGetRoomListCallback {
    void onGetRoomList(int errorCode, RoomListInfo roomListInfo);
}
