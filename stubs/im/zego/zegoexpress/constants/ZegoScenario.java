// Stand-in for the Zego Express RTC SDK (not served): ZegoScenario, only the members this app calls.
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    GENERAL(0),
    ;

    private final int value;

    ZegoScenario(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoScenario getZegoScenario(int value) {
        for (ZegoScenario v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
