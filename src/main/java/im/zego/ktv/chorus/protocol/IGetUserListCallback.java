/*
 * One-method callback contract passing an error code and a UserInfoData result.
 */
package im.zego.ktv.chorus.protocol;

import im.zego.ktv.chorus.model.UserInfoData;

public interface IGetUserListCallback {
    void onGetUserList(int errorCode, UserInfoData userInfoData);
}
