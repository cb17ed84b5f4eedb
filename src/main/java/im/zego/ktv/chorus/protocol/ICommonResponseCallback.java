package im.zego.ktv.chorus.protocol;

/**
 * Callback that reports only a result code.
 */
public interface ICommonResponseCallback {
    /**
     * The common response, error Code == 0 is success
     * @param errorCode
     */
    void onResponse(int errorCode);
}
