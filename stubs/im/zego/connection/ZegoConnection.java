// Stand-in for the Zego connection SDK (im.zego.connection, not served): the network agent the mini-game SDK talks to its server through.
// The maker's network service is not served, so the agent reports that it is not available:
// netAgentInit answers the event handler with NOT_AVAILABLE and each HTTP request is answered
// with that error and no body.
package im.zego.connection;

import android.content.Context;
import im.zego.connection.callback.IZegoConnectionEventHandler;
import im.zego.connection.entity.ZegoNetAgentHttpContext;
import im.zego.connection.entity.ZegoNetAgentHttpRequest;
import im.zego.connection.entity.ZegoNetAgentOptions;

public class ZegoConnection {
    /** The error code of every agent call: the network agent is not available here. */
    public static final int NOT_AVAILABLE = 1000001;

    private static ZegoConnection instance;
    private final IZegoConnectionEventHandler eventHandler;
    private String defaultDomain;

    public interface HttpResponseCallback {
        void onResponse(ZegoNetAgentHttpContext context);
    }

    private ZegoConnection(IZegoConnectionEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public static ZegoConnection createConnection(Context context, IZegoConnectionEventHandler eventHandler) {
        instance = new ZegoConnection(eventHandler);
        return instance;
    }

    public static void destroyConnection() {
        instance = null;
    }

    public static void setLogFile(String path) {
    }

    public static void setCustomLogFile(String dir, String name, String tag) {
    }

    public void netHttpInit() {
    }

    public void netHttpUninit() {
    }

    public void setNetAgentDefaultDomain(String domain) {
        this.defaultDomain = domain;
    }

    public void netAgentInit(ZegoNetAgentOptions options) {
        if (eventHandler != null) {
            eventHandler.onNetAgentInited(NOT_AVAILABLE);
        }
    }

    public void netAgentUninit() {
    }

    /** Returns the agent handle; 0 as no agent is opened. */
    public long netAgentConnect(String service, int timeoutSeconds) {
        return 0L;
    }

    public void netAgentClose(long handle) {
    }

    public void netAgentStartHttpRequest(ZegoNetAgentHttpRequest request, HttpResponseCallback callback) {
        if (callback == null) {
            return;
        }
        ZegoNetAgentHttpContext context = new ZegoNetAgentHttpContext();
        context.errorCode = NOT_AVAILABLE;
        callback.onResponse(context);
    }
}
