/*
 * Logs the result string of a common player-in request under the ZegoMiniGameEngineImpl tag and
 * otherwise ignores it.
 */
package im.zego.minigameengine.cloudgame;

import im.zego.minigameengine.callback.JSResultCallback;

public final class PlayerInResultCallback implements JSResultCallback {

    @Override
    public final void onResult(String result) {

        LogHelper.logWithTag("[handH5Request][zego_game_common_player_in][response] result:", result, "ZegoMiniGameEngineImpl");
    }
}
