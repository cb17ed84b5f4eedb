// Stand-in for the Zego Express RTC SDK (not served): ZegoPublisherState, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoPublisherState {
    NO_PUBLISH(0),
    PUBLISHING(1),
    ;

    private final int value;

    ZegoPublisherState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoPublisherState getZegoPublisherState(int value) {
        for (ZegoPublisherState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
