// Stand-in for the Zego Express RTC SDK (not served): ZegoAudioDeviceMode, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoAudioDeviceMode {
    COMMUNICATION(0),
    GENERAL3(1),
    ;

    private final int value;

    ZegoAudioDeviceMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoAudioDeviceMode getZegoAudioDeviceMode(int value) {
        for (ZegoAudioDeviceMode v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
