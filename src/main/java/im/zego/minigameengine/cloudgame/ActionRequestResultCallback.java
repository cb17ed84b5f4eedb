/*
 * Handles the result string of a common action request by writing it, with a fixed prefix, to the
 * info log under the ZegoMiniGameEngineImpl tag.
 */
package im.zego.minigameengine.cloudgame;

import im.zego.minigameengine.callback.JSResultCallback;

public final class ActionRequestResultCallback implements JSResultCallback {

    @Override
    public final void onResult(String result) {

        LogHelper.logWithTag("[handH5Request][zego_game_common_action_request][response] result:", result, "ZegoMiniGameEngineImpl");
    }
}
