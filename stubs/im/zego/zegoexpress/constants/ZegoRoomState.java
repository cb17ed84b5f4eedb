// Stand-in for the Zego Express RTC SDK (not served): ZegoRoomState, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    CONNECTED(0),
    CONNECTING(1),
    DISCONNECTED(2),
    ;

    private final int value;

    ZegoRoomState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoRoomState getZegoRoomState(int value) {
        for (ZegoRoomState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
