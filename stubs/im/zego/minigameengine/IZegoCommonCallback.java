// Stand-in for the Zego mini-game SDK (im.zego.minigameengine, not served): the result of an SDK call: an error code (0 = success) and the result.
package im.zego.minigameengine;

public interface IZegoCommonCallback<T> {
    void onResult(int errorCode, T result);
}
