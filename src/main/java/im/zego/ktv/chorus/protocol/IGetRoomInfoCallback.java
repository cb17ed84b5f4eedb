/*
 * One-method callback contract passing an error code and a RoomInfo result.
 */
package im.zego.ktv.chorus.protocol;

import im.zego.ktv.chorus.model.RoomInfo;

public interface IGetRoomInfoCallback {
    void onGetRoomInfo(int errorCode, RoomInfo roomInfo);
}
