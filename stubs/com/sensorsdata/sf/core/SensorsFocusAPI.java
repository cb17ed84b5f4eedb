/* Stand-in for the SensorsFocus marketing-popup SDK (not served by the registry): a plain stand-in that keeps the options it is started with and shows no popups. */
package com.sensorsdata.sf.core;

import android.content.Context;

public class SensorsFocusAPI {
    private static SFConfigOptions options;

    public static void startWithConfigOptions(Context context, SFConfigOptions configOptions) {
        options = configOptions;
    }
}
