/*
 * Handles custom-command callbacks from a game runtime by posting each one to the UI thread,
 * logging it, and forwarding it to the bridge held by the shared if_ singleton; nothing is
 * forwarded when that singleton is null. Game commands either mark the game object ready or go
 * through the bridge's handler with a d_2 reply listener. App command event callbacks complete the
 * ISudListenerNotifyStateChange stored under the same ctxId.
 */
package tech.renlefen.mgp.engine.hub.real.unity.running;

import for_.do_.for_.try_.do_.try_.if_.if_;

import j.a.b.j.a.c.q_2;
import j.a.b.j.a.g.b.d_2;
import j.a.b.j.a.g.b.i_2$a;

import tech.renlefen.mgp.base.ThreadUtils;
import tech.renlefen.mgp.core.ISudListenerNotifyStateChange;
import tech.renlefen.mgp.logger.SudLogger;

public class UnityGameCustomCommandHandler {
    private static final String _TAG = "SudMGP " + UnityGameCustomCommandHandler.class.getSimpleName();
    private static final String FILE_TAG = "UnityGameCustomCommandHandler";

    public void onGameCustomCommand(long ctxId, String cmd, String param, String state, String dataJson) {
        // The work runs later on the UI thread, so this method returns before any logging or
        // dispatch happens.
        ThreadUtils.postUITask(new Runnable() {
            @Override
            public void run() {
                String msg = String.format("onGameCustomCommand ctxId = %s, cmd = %s, param = %s, state = %s, dataJson = %s", ctxId, cmd, param, state, dataJson);
                w.a.a.a.j(FILE_TAG, msg);
                SudLogger.d(_TAG, msg);
                if_ instance = if_.if__2;
                if (instance != null) {
                    j.a.b.j.a.g.b.f.a bridge = instance.new__2;
                    w.a.a.a.j("SudCPPBridge",
                            "onGameCustomCommand" + w.a.a.a.a("ctxId", ctxId) + w.a.a.a.a("cmd", cmd)
                            + w.a.a.a.a("param", param) + w.a.a.a.a("state", state)
                            + w.a.a.a.a("dataJson", dataJson));
                    // The ready state is checked before bridge.a(), so it is accepted even when
                    // that check would fail.
                    if ("m2as-sud-mg-sdk-game-object-ready".equals(state)) {
                        // The game side reports its SDK object is ready; notify the pending listener once.
                        w.a.a.a.j("SudCPPBridge", "notifySudMGSDKGameObjectReady");
                        SudLogger.d(j.a.b.j.a.g.b.f.a.h, "notifySudMGSDKGameObjectReady");
                        // The flag is set before the listener fires, and the listener is cleared
                        // afterwards, so a repeated ready state sets the flag again but notifies
                        // nobody.
                        bridge.f = true;
                        j.a.b.j.a.g.b.h.a readyListener = bridge.g;
                        if (readyListener != null) {
                            ((i_2$a) readyListener).a();
                            bridge.g = null;
                        }
                    } else if (!bridge.a()) {
                        // In this branch the command is dropped and no reply reaches the caller.
                        w.a.a.a.j("SudCPPBridge",
                                "error onGameCustomCommand checkMG _mgId:" + bridge.a + "  _fsmMGStateHandler:"
                                + bridge.b + "  ctxId:" + ctxId);
                        SudLogger.w(j.a.b.j.a.g.b.f.a.h, "please call init");
                    } else {
                        // Records that this ctxId has a game command in progress.
                        bridge.e.put(ctxId, Boolean.TRUE);
                        // The reply listener keeps ctxId and state so a later success call can be
                        // tied back to this command.
                        d_2 listener = new d_2(ctxId, state);
                        ((q_2) bridge.b).b(cmd, param, state, dataJson, listener);
                        // Answer with an empty result if the handler did not respond.
                        if (!listener.a_4) {
                            listener.success("{}");
                        }
                    }
                }
            }
        });
    }

    public void onAppCustomCommandEventCallback(long ctxId, String state, String dataJson) {
        ThreadUtils.postUITask(new Runnable() {
            @Override
            public void run() {
                String msg = String.format("onAppCustomCommandEventCallback ctxId = %s, state = %s, dataJson = %s", ctxId, state, dataJson);
                w.a.a.a.j(FILE_TAG, msg);
                SudLogger.d(_TAG, msg);
                if_ instance = if_.if__2;
                if (instance != null) {
                    j.a.b.j.a.g.b.f.a bridge = instance.new__2;
                    // When this check fails, the stored listener stays in the map and is not
                    // completed.
                    if (bridge.a()) {
                        ISudListenerNotifyStateChange change = bridge.d.get(ctxId);
                        // The listener is removed even when it is null, so a second callback for
                        // the same ctxId finds nothing to complete.
                        bridge.d.remove(Long.valueOf(ctxId));
                        if (change != null) {
                            change.onSuccess(dataJson);
                        }
                    }
                }
            }
        });
    }
}
