/*
 * Logs the result string of a common play-game-sound request under the ZegoMiniGameEngineImpl tag;
 * the result is not acted on.
 */
package im.zego.minigameengine.cloudgame;

import im.zego.minigameengine.callback.JSResultCallback;

public final class PlaySoundResultCallback implements JSResultCallback {

    @Override
    public final void onResult(String result) {

        LogHelper.logWithTag("[handH5Request][zego_game_common_play_game_sound][response] result:", result, "ZegoMiniGameEngineImpl");
    }
}
