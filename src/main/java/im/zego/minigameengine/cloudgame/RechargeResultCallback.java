/*
 * Logs the result string of a recharge request under the ZegoMiniGameEngineImpl tag; the result is
 * not parsed or passed on.
 */
package im.zego.minigameengine.cloudgame;

import im.zego.minigameengine.callback.JSResultCallback;

public final class RechargeResultCallback implements JSResultCallback {

    @Override
    public final void onResult(String result) {

        LogHelper.logWithTag("[handH5Request][zego_game_recharge][response] result:", result, "ZegoMiniGameEngineImpl");
    }
}
