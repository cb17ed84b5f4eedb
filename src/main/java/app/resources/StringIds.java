/*
 * Holds thirty-one integer identifiers for string resources as static final fields. Every field is
 * named stringOne through stringThirtyOne with no gaps, and each gets its value in the single
 * static initializer below. Callers read the fields directly, and the first such read triggers
 * class initialization.
 */
package app.resources;

public final class StringIds {
    public static final int stringSeventeen;
    public static final int stringTwentySeven;
    public static final int stringTwelve;
    public static final int stringTwentySix;
    public static final int stringTwentyEight;
    public static final int stringTwentyNine;
    public static final int stringFive;
    public static final int stringTwo;
    public static final int stringEleven;
    public static final int stringOne;
    public static final int stringNine;
    public static final int stringThirtyOne;
    public static final int stringFourteen;
    public static final int stringTwentyFive;
    public static final int stringTwentyOne;
    public static final int stringThirteen;
    public static final int stringFifteen;
    public static final int stringEighteen;
    public static final int stringTwentyThree;
    public static final int stringSixteen;
    public static final int stringTwentyTwo;
    public static final int stringSeven;
    public static final int stringTen;
    public static final int stringTwenty;
    public static final int stringEight;
    public static final int stringSix;
    public static final int stringThirty;
    public static final int stringTwentyFour;
    public static final int stringThree;
    public static final int stringFour;
    public static final int stringNineteen;

    static {
        // Assignment order here does not matter, since no field reads another; each blank final
        // must still be assigned exactly once in this block or compilation fails.
        stringSeventeen = 2131821025;
        stringTwentySeven = 2131821044;
        stringTwelve = 2131821020;
        stringTwentySix = 2131821043;
        stringTwentyEight = 2131821045;
        stringTwentyNine = 2131821046;
        stringFive = 2131820997;
        stringTwo = 2131820988;
        stringEleven = 2131821017;
        // The numeric suffix does not follow value order. stringOne holds the smallest value,
        // 2131820971, and stringThirtyOne the largest, 2131821119. stringTwenty, 2131821028, is
        // lower than stringTwentyOne, 2131821038, with a gap between them. No value can be worked
        // out from a neighbouring name.
        stringOne = 2131820971;
        stringNine = 2131821009;
        stringThirtyOne = 2131821119;
        stringFourteen = 2131821022;
        stringTwentyFive = 2131821042;
        stringTwentyOne = 2131821038;
        stringThirteen = 2131821021;
        stringFifteen = 2131821023;
        stringEighteen = 2131821026;
        stringTwentyThree = 2131821040;
        stringSixteen = 2131821024;
        stringTwentyTwo = 2131821039;
        stringSeven = 2131820999;
        stringTen = 2131821010;
        stringTwenty = 2131821028;
        stringEight = 2131821008;
        stringSix = 2131820998;
        stringThirty = 2131821047;
        stringTwentyFour = 2131821041;
        stringThree = 2131820990;
        stringFour = 2131820992;
        stringNineteen = 2131821027;
    }
}
