/* Stand-in for the SensorsFocus SDK's start options (the SDK is not served by the registry): it keeps the server address and the popup listener. */
package com.sensorsdata.sf.core;

import com.sensorsdata.sf.ui.listener.PopupListener;

public class SFConfigOptions {
    private final String serverUrl;
    private PopupListener popupListener;

    public SFConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SFConfigOptions setPopupListener(PopupListener listener) {
        this.popupListener = listener;
        return this;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public PopupListener getPopupListener() {
        return popupListener;
    }
}
