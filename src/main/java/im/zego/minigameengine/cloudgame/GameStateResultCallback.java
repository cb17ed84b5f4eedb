/*
 * Logs the result string of a common game-state request under the ZegoMiniGameEngineImpl tag and
 * does nothing more.
 */
package im.zego.minigameengine.cloudgame;

import im.zego.minigameengine.callback.JSResultCallback;

public final class GameStateResultCallback implements JSResultCallback {

    @Override
    public final void onResult(String result) {

        LogHelper.logWithTag("[handH5Request][zego_game_common_game_state][response] result:", result, "ZegoMiniGameEngineImpl");
    }
}
