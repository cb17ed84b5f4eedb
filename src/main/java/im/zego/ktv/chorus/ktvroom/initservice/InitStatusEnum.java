/*
 * Four initialization states: not started, processing, success and fail.
 */
package im.zego.ktv.chorus.ktvroom.initservice;

public enum InitStatusEnum {
    STATUS_NOT_START, STATUS_PROCESSING, STATUS_SUCCESS, STATUS_FAIL
}
