/*
 * Callback receiving an int result code together with an int time value.
 */
package im.zego.ktv.chorus.protocol.ktv;

/**
 * 前奏时间回调
 */
public interface IPreludeTimeCallback {

    void onGetPreludeTime(
            int result, int time);

}
