package im.zego.ktv.chorus.rtc.callbacks;

/**
 * RTC的通用回调
 */
public interface IRTCCommonCallback {
    /**
     * 通用回调
     *
     * @param errorCode 错误码
     */
    void onRTCCallback(int errorCode);
}
