// Stand-in for the Zego Express RTC SDK (not served): ZegoRemoteDeviceState, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoRemoteDeviceState {
    BY_SYSTEM_PRESSURE(0),
    DISABLE(1),
    GENERIC_ERROR(2),
    INTERRUPTION(3),
    IN_BACKGROUND(4),
    IN_USE_BY_OTHER(5),
    MULTI_FOREGROUND_APP(6),
    MUTE(7),
    NO_AUTHORIZATION(8),
    OPEN(9),
    UNPLUGGED(10),
    ZERO_FPS(11),
    ;

    private final int value;

    ZegoRemoteDeviceState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoRemoteDeviceState getZegoRemoteDeviceState(int value) {
        for (ZegoRemoteDeviceState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
