/*
 * One-method callback passing an error code and NotifyRoomStateUpdateInfo, as ICreateRoomCallback
 * does.
 */
package im.zego.ktv.chorus.protocol;

import im.zego.ktv.chorus.model.notify.NotifyRoomStateUpdateInfo;

public interface ILoginRoomCallback {
    void onLoginRoom(int errorCode, NotifyRoomStateUpdateInfo loginRoomInfo);
}
