package app.resources;

/**
 * Holds the single dimension id used elsewhere.
 */
public final class DimenIds {
    public static final int dimenOne;

    static {
        // Assigned in the static block, so this is not a compile-time constant.
        dimenOne = 2130903055;
    }
}
