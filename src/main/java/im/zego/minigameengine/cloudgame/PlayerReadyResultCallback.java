/*
 * Logs the result string of a common player-ready request under the ZegoMiniGameEngineImpl tag and
 * does nothing more with it.
 */
package im.zego.minigameengine.cloudgame;

import im.zego.minigameengine.callback.JSResultCallback;

public final class PlayerReadyResultCallback implements JSResultCallback {

    @Override
    public final void onResult(String result) {

        LogHelper.logWithTag("[handH5Request][zego_game_common_player_ready][response] result:", result, "ZegoMiniGameEngineImpl");
    }
}
