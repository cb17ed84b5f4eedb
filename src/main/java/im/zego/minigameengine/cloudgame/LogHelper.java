/*
 * Writes one info log line, using the third argument as the tag and joining prefix and message
 * with no separator.
 */
package im.zego.minigameengine.cloudgame;

import im.zego.minigameengine.common.Logger;

public final class LogHelper {
    
    public static void logWithTag(String prefix, String msg, String userInfo) {
        Logger.info(userInfo, prefix+msg);
    }
}
