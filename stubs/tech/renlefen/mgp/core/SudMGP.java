// Stand-in for the Sud mini-game SDK and its SudMGPWrapper (tech.renlefen.mgp, not served): no game engine here, the SDK initialises and hands back an empty game view.
package tech.renlefen.mgp.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class SudMGP {
    private static boolean initialized;

    private SudMGP() {
    }

    /** Needs an app id and key; there is no engine to fetch, so it succeeds at once. */
    public static void initSDK(Context context, String appId, String appKey, boolean isTestEnv, ISudListenerInitSDK listener) {
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            if (listener != null) listener.onFailure(-1, "appId or appKey is empty");
            return;
        }
        initialized = true;
        if (listener != null) listener.onSuccess();
    }

    /** Null before initSDK or without a room, user or code; else a game whose view stays empty. */
    public static ISudFSTAPP loadMG(Activity activity, String userId, String roomId, String code, long mgId, String language, ISudFSMMG fsmMG) {
        if (!initialized || activity == null || userId == null || roomId == null || code == null || mgId <= 0) {
            return null;
        }
        return new EmptyGame(activity);
    }

    private static final class EmptyGame implements ISudFSTAPP {
        private final View view;

        EmptyGame(Activity activity) {
            view = new FrameLayout(activity);
        }

        @Override public View getGameView() { return view; }
        @Override public boolean startMG() { return true; }
        @Override public boolean playMG() { return true; }
        @Override public boolean pauseMG() { return true; }
        @Override public boolean stopMG() { return true; }
        @Override public boolean destroyMG() { return true; }

        @Override
        public void updateCode(String code, ISudListenerNotifyStateChange listener) {
            if (listener != null) listener.onSuccess("{}");
        }

        @Override
        public void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener) {
            if (listener != null) listener.onSuccess("{}");
        }
    }
}
