// Stand-in for the Zego Express RTC SDK (not served): ZegoPlayerState, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoPlayerState {
    ;

    private final int value;

    ZegoPlayerState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoPlayerState getZegoPlayerState(int value) {
        for (ZegoPlayerState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
