/*
 * Logs the result string of a gamer-status request under the ZegoMiniGameEngineImpl tag; the
 * result is not parsed or passed on.
 */
package im.zego.minigameengine.cloudgame;

import im.zego.minigameengine.callback.JSResultCallback;

public final class GamerStatusResultCallback implements JSResultCallback {

    @Override
    public final void onResult(String result) {

        LogHelper.logWithTag("[handH5Request][zego_gamer_status][response] result:", result, "ZegoMiniGameEngineImpl");
    }
}
