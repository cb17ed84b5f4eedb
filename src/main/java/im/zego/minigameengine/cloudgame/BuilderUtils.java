/*
 * Starts a StringBuilder that already holds the given value, so callers can chain further appends
 * onto it.
 */
package im.zego.minigameengine.cloudgame;

public final class BuilderUtils {

    public static StringBuilder startBuilder(String value) {
        return new StringBuilder().append(value);
    }
}
