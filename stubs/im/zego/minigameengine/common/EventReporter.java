// Stand-in for the Zego mini-game SDK (im.zego.minigameengine, not served): its event reports go to the Android log; the maker's report service is not served.
package im.zego.minigameengine.common;

import android.util.Log;
import im.zego.connection.ZegoReporter;
import java.util.Arrays;

public final class EventReporter {
    /** The report channel; dropped (null) when init fails. */
    public static ZegoReporter reporter;

    private EventReporter() {
    }

    /**
     * Every report method comes here: it writes one debug line tagged EventReporter with the
     * method name and Arrays.deepToString of the arguments, so nested arrays print their contents.
     * Nothing is queued or sent, and the reporter field is never set by this stub.
     */
    private static void write(String event, Object... args) {
        Log.d("EventReporter", event + " " + Arrays.deepToString(args));
    }

    public static void report(Object... args) {
        write("report", args);
    }

    public static void reportConnection(Object... args) {
        write("reportConnection", args);
    }

    public static void reportCustomFunctions(Object... args) {
        write("reportCustomFunctions", args);
    }

    public static void reportCustomWebviews(Object... args) {
        write("reportCustomWebviews", args);
    }

    public static void reportError(Object... args) {
        write("reportError", args);
    }

    public static void reportEvent(Object... args) {
        write("reportEvent", args);
    }

    public static void reportGameList(Object... args) {
        write("reportGameList", args);
    }

    public static void reportGameLoaded(Object... args) {
        write("reportGameLoaded", args);
    }

    public static void reportGameLoading(Object... args) {
        write("reportGameLoading", args);
    }

    public static void reportGameOverDetail(Object... args) {
        write("reportGameOverDetail", args);
    }

    public static void reportGameRoom(Object... args) {
        write("reportGameRoom", args);
    }

    public static void reportGameSetting(Object... args) {
        write("reportGameSetting", args);
    }

    public static void reportGameState(Object... args) {
        write("reportGameState", args);
    }

    public static void reportInitResult(Object... args) {
        write("reportInitResult", args);
    }

    public static void reportLoadGame(Object... args) {
        write("reportLoadGame", args);
    }

    public static void reportMicChange(Object... args) {
        write("reportMicChange", args);
    }

    public static void reportPlayerPlaying(Object... args) {
        write("reportPlayerPlaying", args);
    }

    public static void reportSpeakerChange(Object... args) {
        write("reportSpeakerChange", args);
    }

    public static void reportStartGame(Object... args) {
        write("reportStartGame", args);
    }

    public static void reportUploadError(Object... args) {
        write("reportUploadError", args);
    }
}
