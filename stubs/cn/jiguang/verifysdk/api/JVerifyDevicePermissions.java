/* Stand-in for JiGuang verify's device-permission switches (SDK not served by the registry). */
package cn.jiguang.verifysdk.api;

public final class JVerifyDevicePermissions {
    private static boolean iccidEnable = true;

    private JVerifyDevicePermissions() {
    }

    public static void setIccidEnable(boolean enable) {
        iccidEnable = enable;
    }

    public static boolean isIccidEnable() {
        return iccidEnable;
    }
}
