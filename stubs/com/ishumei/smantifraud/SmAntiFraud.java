/* Stand-in for Shumei's anti-fraud device-id SDK (not served by the registry): create() makes a random device id, getDeviceId() returns it ("" before create). */
package com.ishumei.smantifraud;

import android.content.Context;

import java.util.UUID;

public final class SmAntiFraud {
    private static volatile String deviceId = "";

    private SmAntiFraud() {
    }

    /**
     * The context and option are never read here, so the id is a random one made locally, unlike
     * the Shumei SDK, which needs the option's organization to register the device and obtain its
     * id.
     */
    public static synchronized void create(Context context, SmOption option) {
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static class SmOption {
        private String url;
        private String organization;
        private String appId;
        private String confUrl;
        private String publicKey;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setConfUrl(String confUrl) {
            this.confUrl = confUrl;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }
    }
}
