/*
 * Logs the result string with exactly the same prefix and tag as ActionRequestResultCallback, so
 * log lines from the two callbacks look identical.
 */
package im.zego.minigameengine.cloudgame;

import im.zego.minigameengine.callback.JSResultCallback;

public final class AlternateActionRequestResultCallback implements JSResultCallback {

    @Override
    public final void onResult(String result) {

        LogHelper.logWithTag("[handH5Request][zego_game_common_action_request][response] result:", result, "ZegoMiniGameEngineImpl");
    }
}
