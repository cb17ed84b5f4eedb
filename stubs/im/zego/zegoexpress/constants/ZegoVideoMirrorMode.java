// Stand-in for the Zego Express RTC SDK (not served): ZegoVideoMirrorMode, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoVideoMirrorMode {
    NO_MIRROR(0),
    ONLY_PREVIEW_MIRROR(1),
    ;

    private final int value;

    ZegoVideoMirrorMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoVideoMirrorMode getZegoVideoMirrorMode(int value) {
        for (ZegoVideoMirrorMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
