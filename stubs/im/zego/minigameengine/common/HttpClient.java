// Stand-in for the Zego mini-game SDK (im.zego.minigameengine, not served): sends the SDK's requests to the game server through the connection (ConnectionManager).
package im.zego.minigameengine.common;

import im.zego.minigameengine.cloudgame.ConnectionManager;
import im.zego.minigameengine.utils.ZegoHttpCallback;

public final class HttpClient {
    /** The error code given when no connection was opened (init not done). */
    public static final int ERROR_NO_CONNECTION = 7000003;

    private HttpClient() {
    }

    public static void sendHttpRequestWithHeader(String path, String body, String headers, ZegoHttpCallback callback) {
        ConnectionManager manager = ConnectionManager.instance;
        if (manager == null) {
            if (callback != null) {
                callback.onResponse(ERROR_NO_CONNECTION, null);
            }
            return;
        }
        manager.sendHttpRequest(path, body, headers, callback);
    }
}
