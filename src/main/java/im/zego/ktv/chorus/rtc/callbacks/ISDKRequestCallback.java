package im.zego.ktv.chorus.rtc.callbacks;

/**
 * 用 Http 方式请求的回调
 */
public interface ISDKRequestCallback {
    /**
     * Http请求回调
     *
     * @param errorCode 错误码
     * @param errorLog  错误信息
     * @param result    回调结果
     */
    void onResponse(int errorCode, String errorLog, String result);
}
