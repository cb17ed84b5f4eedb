/*
 * One-method callback contract passing an error code and a UserInfo result.
 */
package im.zego.ktv.chorus.protocol;

import im.zego.ktv.chorus.model.UserInfo;

public interface IGetUserInfoCallback {
    void onGetUserInfo(int errorCode, UserInfo userInfo);
}
