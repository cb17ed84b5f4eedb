/* Stand-in for Aliyun HttpDNS's InitConfig (com.aliyun.ams:alicloud-android-httpdns, not served by the registry): the settings kept per account id. */
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub keeps only the cache-IP switch and fixed-IP hosts per account, while Aliyun's
 * InitConfig also carries settings such as HTTPS use and request timeout.
 */
public class InitConfig {
    private static final Map<String, InitConfig> CONFIGS = new HashMap<>();

    private boolean enableCacheIp;
    private final List<String> fixedIpHosts = new ArrayList<>();

    public boolean isEnableCacheIp() {
        return enableCacheIp;
    }

    public List<String> getFixedIpHosts() {
        return fixedIpHosts;
    }

    public static synchronized InitConfig getConfig(String accountId) {
        return CONFIGS.get(accountId);
    }

    public static final class Builder {
        private final InitConfig config = new InitConfig();

        public Builder setEnableCacheIp(boolean enable) {
            config.enableCacheIp = enable;
            return this;
        }

        public Builder configHostWithFixedIp(List<String> hosts) {
            config.fixedIpHosts.clear();
            if (hosts != null) {
                config.fixedIpHosts.addAll(hosts);
            }
            return this;
        }

        public InitConfig buildFor(String accountId) {
            synchronized (InitConfig.class) {
                CONFIGS.put(accountId, config);
            }
            return config;
        }
    }
}
