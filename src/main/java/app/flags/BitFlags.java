/*
 * Checks bitmask flags; isFlagOneSet tests the lowest bit, so 5 gives true and 4 false.
 */
package app.flags;

public class BitFlags {
    public static boolean isFlagOneSet(int flag) {
        return hasFlag(flag , 1);
    }
    public static boolean hasFlag(int flag, int flagOne) {
        return (flag & flagOne) != 0;
    }
}
