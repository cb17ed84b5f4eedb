/*
 * Logs the result string of a destroy request under the ZegoMiniGameEngineImpl tag; nothing else
 * is done with it.
 */
package im.zego.minigameengine.cloudgame;

import im.zego.minigameengine.callback.JSResultCallback;

public final class DestroyResultCallback implements JSResultCallback {

    @Override
    public final void onResult(String result) {

        LogHelper.logWithTag("[handH5Request][zego_game_destroy][response] result:", result, "ZegoMiniGameEngineImpl");
    }
}
