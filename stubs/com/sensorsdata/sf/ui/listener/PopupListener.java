/* Stand-in for the SensorsFocus SDK's popup callbacks (the SDK is not served by the registry). */
package com.sensorsdata.sf.ui.listener;

import com.sensorsdata.sf.ui.view.SensorsFocusActionModel;

public interface PopupListener {
    void onPopupClick(String planId, SensorsFocusActionModel actionModel);

    void onPopupClose(String planId);

    void onPopupLoadFailed(String planId, int errorCode, String errorMessage);

    void onPopupLoadSuccess(String planId);
}
