/*
 * Logs the result string of a common get-config request under the ZegoMiniGameEngineImpl tag;
 * nothing reads the result afterwards.
 */
package im.zego.minigameengine.cloudgame;

import im.zego.minigameengine.callback.JSResultCallback;

public final class GetConfigResultCallback implements JSResultCallback {

    @Override
    public final void onResult(String result) {

        LogHelper.logWithTag("[handH5Request][zego_game_common_get_config][response] result:", result, "ZegoMiniGameEngineImpl");
    }
}
