// Stand-in for the Zego connection SDK (im.zego.connection, not served): the connection's events; each does nothing unless overridden.
package im.zego.connection.callback;

import im.zego.connection.constants.ZegoDnsStrategy;
import im.zego.connection.entity.ZegoAppInfo;
import im.zego.connection.entity.ZegoNSAddressConfig;
import im.zego.connection.entity.ZegoNetAgentAddressConfig;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public abstract class IZegoConnectionEventHandler {
    public void onNetAgentClosed(long conId, long result) {
    }

    public void onNetAgentConnected(long conId, long result) {
    }

    public void onNetAgentInited(long result) {
    }

    public void onNetAgentReceived(long conId, ByteBuffer buffer, long reqId) {
    }

    public void onNetTypeChanged(int netType) {
    }

    public void onSaveNetAgentAddressInfo(ZegoAppInfo appInfo, ZegoNetAgentAddressConfig netAgentAddressConfig) {
    }

    public void onSaveNsAddressInfo(ZegoAppInfo appInfo, ZegoDnsStrategy strategy, ArrayList<ZegoNSAddressConfig> nsAddressConfigs) {
    }
}
