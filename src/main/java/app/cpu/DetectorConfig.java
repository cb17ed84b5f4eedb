/*
 * Shared detector configuration with settings and two flags; Holder creates the single instance on
 * first access.
 */
package app.cpu;

import settings.Settings2;

public class DetectorConfig {
    public Settings2 config = new Settings2();
    public boolean enabled;
    public boolean detecting;

    public static final class Holder {
        public static final DetectorConfig instance = new DetectorConfig();
    }
}
