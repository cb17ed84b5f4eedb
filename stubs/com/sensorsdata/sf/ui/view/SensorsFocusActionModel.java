/* Stand-in for the SensorsFocus SDK's popup actions (the SDK is not served by the registry). */
package com.sensorsdata.sf.ui.view;

import org.json.JSONObject;

public enum SensorsFocusActionModel {
    OPEN_LINK, CLOSE, COPY, CUSTOMIZE;

    private JSONObject extra;

    public JSONObject getExtra() {
        return extra;
    }
}
