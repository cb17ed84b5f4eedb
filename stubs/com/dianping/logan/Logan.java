/* Stand-in for Logan (com.dianping.android.sdk:logan, not served by the registry): init keeps the config and makes its folders. */
package com.dianping.logan;

import java.io.File;

public final class Logan {
    private static LoganConfig config;

    private Logan() {
    }

    public static void init(LoganConfig loganConfig) {
        config = loganConfig;
        if (loganConfig.cachePath != null) new File(loganConfig.cachePath).mkdirs();
        if (loganConfig.path != null) new File(loganConfig.path).mkdirs();
    }
}
