/*
 * Holds four integer identifiers for boolean resources, each set once in a static initializer and
 * read through static fields.
 */
package app.resources;

public final class BooleanIds {
    public static final int boolFlagOne;
    public static final int boolFlagTwo;
    public static final int boolFlagThree;
    public static final int boolFlagFour;

    static {
        // Each blank final field must be assigned exactly once in this block, so a new field also
        // needs a line here or the class will not compile.
        boolFlagOne = 2131493221;
        boolFlagTwo = 2131493220;
        boolFlagThree = 2131493222;
        boolFlagFour = 2131493705;
    }
}
