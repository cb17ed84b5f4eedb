// Stand-in for the Zego Express RTC SDK (not served): ZegoMediaPlayerState, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerState {
    NO_PLAY(0),
    PAUSING(1),
    PLAYING(2),
    PLAY_ENDED(3),
    ;

    private final int value;

    ZegoMediaPlayerState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoMediaPlayerState getZegoMediaPlayerState(int value) {
        for (ZegoMediaPlayerState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
