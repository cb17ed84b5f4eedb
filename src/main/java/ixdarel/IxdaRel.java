/*
 * Keeps one process-wide instance that builds a single AppConfig from the given Context and shares
 * it between a BridgeDispatcher and a RoomManager. init must run before getInstance, which
 * otherwise throws IllegalStateException; a repeated init is ignored, so the first Context's
 * managers stay in use.
 */
package ixdarel;

import android.content.Context;

import api.RoomApi;
import app.bridge.BridgeDispatcher;
import bridge.BridgeListener;
import config.AppConfig;
import room.RoomManager;

public class IxdaRel {
    public static IxdaRel instance;

    public final BridgeDispatcher gameManager;
    public final RoomManager roomManager;

    public IxdaRel(Context context) {
        AppConfig appConfig = new AppConfig(context);
        gameManager = new BridgeDispatcher(context, appConfig);
        roomManager = new RoomManager(context, appConfig);
    }


    public static void init(Context context) {
        if (instance == null) {
            instance = new IxdaRel(context);
        }

    }

    public static IxdaRel getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SudIxdaRel hasn't been initialized");
        }
        return instance;
    }

    public RoomApi getRoomManager() {
        return roomManager;
    }

    public BridgeListener getGameManager() {
        return gameManager;
    }
}
