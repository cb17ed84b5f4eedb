/*
 * Logs the result string of a robot-setting request under the ZegoMiniGameEngineImpl tag and
 * otherwise ignores it.
 */
package im.zego.minigameengine.cloudgame;

import im.zego.minigameengine.callback.JSResultCallback;

public final class RobotSettingResultCallback implements JSResultCallback {

    @Override
    public final void onResult(String result) {

        LogHelper.logWithTag("[handH5Request][zego_engine_robot_setting][response] result:", result, "ZegoMiniGameEngineImpl");
    }
}
