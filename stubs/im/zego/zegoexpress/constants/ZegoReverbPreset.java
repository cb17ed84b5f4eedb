// Stand-in for the Zego Express RTC SDK (not served): ZegoReverbPreset, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoReverbPreset {
    KTV(0),
    NONE(1),
    POPULAR(2),
    RECORDING_STUDIO(3),
    VOCAL_CONCERT(4),
    LARGE_ROOM(5),
    ROCK(6),
    SOFT_ROOM(7),
    CONCERT_HALL(8),
    ;

    private final int value;

    ZegoReverbPreset(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoReverbPreset getZegoReverbPreset(int value) {
        for (ZegoReverbPreset v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
