// Stand-in for the Zego Express RTC SDK (not served): ZegoPublishChannel, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    AUX(0),
    MAIN(1),
    ;

    private final int value;

    ZegoPublishChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoPublishChannel getZegoPublishChannel(int value) {
        for (ZegoPublishChannel v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
