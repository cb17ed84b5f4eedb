// Stand-in for the Sud mini-game SDK and its SudMGPWrapper (tech.renlefen.mgp, not served): no game engine here, the SDK initialises and hands back an empty game view.
package tech.renlefen.mgp.SudMGPWrapper.utils;

import tech.renlefen.mgp.SudMGPWrapper.state.MGStateResponse;
import tech.renlefen.mgp.core.ISudFSMStateHandle;

public final class ISudFSMStateHandleUtils {
    private ISudFSMStateHandleUtils() {
    }

    /** Answers the game's request with ret_code 0. */
    public static void handleSuccess(ISudFSMStateHandle handle) {
        if (handle == null) return;
        MGStateResponse response = new MGStateResponse();
        response.ret_code = 0;
        handle.success(SudJsonUtils.toJson(response));
    }
}
