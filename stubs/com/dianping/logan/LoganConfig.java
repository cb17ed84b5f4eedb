/* Stand-in for Logan's LoganConfig (com.dianping.android.sdk:logan, not served by the registry): the settings Logan.init takes. */
package com.dianping.logan;

/**
 * Holds just two folder paths and a key and IV; Logan.init here uses only the paths.
 */
public class LoganConfig {
    String cachePath;
    String path;
    byte[] encryptKey16;
    byte[] encryptIv16;

    public static final class Builder {
        private final LoganConfig config = new LoganConfig();

        public Builder setCachePath(String cachePath) {
            config.cachePath = cachePath;
            return this;
        }

        public Builder setPath(String path) {
            config.path = path;
            return this;
        }

        public Builder setEncryptKey16(byte[] encryptKey16) {
            config.encryptKey16 = encryptKey16;
            return this;
        }

        public Builder setEncryptIV16(byte[] encryptIv16) {
            config.encryptIv16 = encryptIv16;
            return this;
        }

        public LoganConfig build() {
            return config;
        }
    }
}
