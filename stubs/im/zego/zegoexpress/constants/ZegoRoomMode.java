// Stand-in for the Zego Express RTC SDK (not served): ZegoRoomMode, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoRoomMode {
    MULTI_ROOM(0),
    ;

    private final int value;

    ZegoRoomMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoRoomMode getZegoRoomMode(int value) {
        for (ZegoRoomMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
