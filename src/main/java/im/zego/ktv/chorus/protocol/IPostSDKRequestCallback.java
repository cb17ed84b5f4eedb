package im.zego.ktv.chorus.protocol;

/**
 * Called on the main thread by APIBase.postSDKRequest. t is null whenever errorCode comes from the
 * SDK, -1 or -3.
 */
public interface IPostSDKRequestCallback<T> {
    /**
     *
     * @param errorCode
     * @param message The message returned by the server; empty if the request failed
     * @param t The returned result parsed into an object
     */
    void onResponse(int errorCode, String message, T t);
}
