/*
 * Logs the result string of a common change-sound-volume request under the ZegoMiniGameEngineImpl
 * tag; nothing else happens.
 */
package im.zego.minigameengine.cloudgame;

import im.zego.minigameengine.callback.JSResultCallback;

public final class VolumeResultCallback implements JSResultCallback {

    @Override
    public final void onResult(String result) {

        LogHelper.logWithTag("[handH5Request][zego_game_common_change_game_sound_volume][response] result:", result, "ZegoMiniGameEngineImpl");
    }
}
