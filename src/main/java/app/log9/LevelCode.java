package app.log9;

/**
 * Two levels; value() returns 0 for L0 and 1 for L1.
 */
public enum LevelCode {
    L0(0),
    L1(1);

    public final int code;

    LevelCode(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }
}
