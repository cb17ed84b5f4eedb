/*
 * Logs the result string of a game-introduction request under the ZegoMiniGameEngineImpl tag and
 * otherwise ignores it.
 */
package im.zego.minigameengine.cloudgame;

import im.zego.minigameengine.callback.JSResultCallback;

public final class IntroductionResultCallback implements JSResultCallback {

    @Override
    public final void onResult(String result) {

        LogHelper.logWithTag("[handH5Request][zego_engine_game_introduction][response] result:", result, "ZegoMiniGameEngineImpl");
    }
}
