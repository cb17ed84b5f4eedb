/*
 * One-method callback contract passing an error code and a HeartbeatRespInfo result.
 */
package im.zego.ktv.chorus.protocol;

import im.zego.ktv.chorus.model.HeartbeatRespInfo;

public interface IHeartBeatCallback {
    void onHeartBeat(int errorCode, HeartbeatRespInfo heartbeatRespInfo);
}
