// Stand-in for the Zego mini-game SDK (im.zego.minigameengine, not served): the answer of an HTTP request to the game server.
package im.zego.minigameengine.utils;

public interface ZegoHttpCallback {
    void onResponse(int errorCode, String response);
}
