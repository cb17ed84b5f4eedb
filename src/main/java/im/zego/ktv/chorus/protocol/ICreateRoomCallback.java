/*
 * One-method callback contract passing an error code and a NotifyRoomStateUpdateInfo result.
 */
package im.zego.ktv.chorus.protocol;

import im.zego.ktv.chorus.model.notify.NotifyRoomStateUpdateInfo;

public interface ICreateRoomCallback {
    void onCreateRoom(int errorCode, NotifyRoomStateUpdateInfo createRoomInfo);
}
