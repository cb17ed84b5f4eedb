package im.zego.ktv.chorus.protocol;

/**
 * Callback for async posts, delivering a code, a message and the parsed result.
 */
public interface IAsyncPostCallback<T> {
    /**
     *
     * @param errorCode
     * @param message If there is no error, the message is empty. If there is an error, the message prompts an error message
     * @param t 解析为对象的返回结果
     *
     */
    void onResponse(int errorCode, String message, T t );
}
