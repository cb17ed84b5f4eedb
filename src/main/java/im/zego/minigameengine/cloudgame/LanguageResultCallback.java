/*
 * Logs the result string of a game-language request under the ZegoMiniGameEngineImpl tag; nothing
 * else happens with it.
 */
package im.zego.minigameengine.cloudgame;

import im.zego.minigameengine.callback.JSResultCallback;

public final class LanguageResultCallback implements JSResultCallback {

    @Override
    public final void onResult(String result) {

        LogHelper.logWithTag("[handH5Request][zego_game_language][response] result:", result, "ZegoMiniGameEngineImpl");
    }
}
