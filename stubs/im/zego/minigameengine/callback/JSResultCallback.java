// Stand-in for the Zego mini-game SDK (im.zego.minigameengine, not served): the answer of a script run in the game's web view.
package im.zego.minigameengine.callback;

public interface JSResultCallback {
    void onResult(String result);
}
