/*
 * Receives network-agent events from the connection library and mostly just logs them. Two events
 * change state: an init event forwards its code to the optional common callback and, only when the
 * code is 0, sets the static ConnectionManager.netAgentReady flag; a connect event stores the new
 * connection id on the ConnectionManager given to the constructor. Closes, received data, network
 * type changes and address saves are only logged, the net-agent address save after passing it to
 * the superclass.
 */
package im.zego.minigameengine.cloudgame;

import im.zego.connection.callback.IZegoConnectionEventHandler;
import im.zego.connection.constants.ZegoDnsStrategy;
import im.zego.connection.entity.ZegoAppInfo;
import im.zego.connection.entity.ZegoNSAddressConfig;
import im.zego.connection.entity.ZegoNetAgentAddressConfig;
import im.zego.minigameengine.IZegoCommonCallback;
import im.zego.minigameengine.common.Logger;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ConnectionEventHandler extends IZegoConnectionEventHandler {

    /**
     * The manager whose connectionId is overwritten on each connect event.
     */
    public final ConnectionManager connectionManager;
    /**
     * May be null; when set it is told the init code on every init event, success or not.
     */
    public final IZegoCommonCallback commonCallback;

    public ConnectionEventHandler(ConnectionManager connectionManager, IZegoCommonCallback commonCallback) {
        this.connectionManager = connectionManager;
        this.commonCallback = commonCallback;
    }

    @Override
    public final void onNetAgentClosed(long conId, long result) {

        Logger.info("ZegoConnectionManager", "onNetAgentClosed:" + result);
    }

    @Override
    public final void onNetAgentConnected(long conId, long result) {

        // Later connects replace the stored id, so the manager holds only the most recent
        // connection.
        connectionManager.connectionId = conId;
        Logger.info("ZegoConnectionManager", BuilderUtils.startBuilder("onNetAgentConnected:").append(String.format("conID: %s, code:%d", conId, result)).toString());
    }

    @Override
    public final void onNetAgentInited(long result) {

        Logger.info("ZegoConnectionManager", "onNetAgentInited:" + result);

        // Any non-zero code leaves the ready flag as it was.
        if (result == 0) {
            ConnectionManager.netAgentReady = true;
        }

        if (commonCallback != null) {
            // The long code is narrowed to int and the message is always the empty string.
            commonCallback.onResult((int) result, "");
        }
    }

    @Override
    public final void onNetAgentReceived(long conId, ByteBuffer buffer, long reqId) {

        // The buffer is neither read nor passed on; only the connection and request ids reach the
        // log.
        Logger.info("ZegoConnectionManager", "onNetAgentReceived:" + conId+","+reqId);

    }
    @Override
    public final void onNetTypeChanged(int netType) {

        Logger.info("ZegoConnectionManager", BuilderUtils.startBuilder("onNetTypeChanged:").append(String.format("type:%d", netType)).toString());
    }

    @Override
    public final void onSaveNetAgentAddressInfo(ZegoAppInfo appInfo, ZegoNetAgentAddressConfig netAgentAddressConfig) {

        super.onSaveNetAgentAddressInfo(appInfo, netAgentAddressConfig);
        Logger.info("ZegoConnectionManager", "onSaveNetAgentAddressInfo: SUCCESS");
    }

    @Override
    public final void onSaveNsAddressInfo(ZegoAppInfo appInfo, ZegoDnsStrategy strategy, ArrayList<ZegoNSAddressConfig> nsAddressConfigs) {

        Logger.info("ZegoConnectionManager", "onSaveNsAddressInfo: SUCCESS");
    }
}
