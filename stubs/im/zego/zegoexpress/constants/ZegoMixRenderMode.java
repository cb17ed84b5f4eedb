// Stand-in for the Zego Express RTC SDK (not served): ZegoMixRenderMode, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoMixRenderMode {
    FIT(0),
    ;

    private final int value;

    ZegoMixRenderMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoMixRenderMode getZegoMixRenderMode(int value) {
        for (ZegoMixRenderMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
