/*
 * Holds twenty-four integer identifiers for views, named viewOne through viewTwentyFour with no
 * gaps. Each is assigned once in the static initializer when the class is first initialized. Since
 * they are set there and not at declaration, they are not compile-time constants.
 */
package app.resources;

public final class ViewIds {
    public static final int viewSeventeen;
    public static final int viewTwelve;
    public static final int viewFive;
    public static final int viewTwo;
    public static final int viewEleven;
    public static final int viewOne;
    public static final int viewNine;
    public static final int viewFourteen;
    public static final int viewTwentyOne;
    public static final int viewThirteen;
    public static final int viewFifteen;
    public static final int viewEighteen;
    public static final int viewTwentyThree;
    public static final int viewSixteen;
    public static final int viewTwentyTwo;
    public static final int viewSeven;
    public static final int viewTen;
    public static final int viewTwenty;
    public static final int viewEight;
    public static final int viewSix;
    public static final int viewTwentyFour;
    public static final int viewThree;
    public static final int viewFour;
    public static final int viewNineteen;

    static {
        // Order in this block is free, because no assignment depends on another; removing a line
        // leaves a blank final unassigned and stops compilation.
        viewSeventeen = 2131299899;
        viewTwelve = 2131298656;
        viewFive = 2131296826;
        // viewTwo through viewNine happen to hold consecutive values, 2131296823 to 2131296830.
        // Elsewhere gaps appear: viewTwentyOne is 2131303332 and viewTwentyTwo is 2131303334. So
        // each value must be read from its own field, not derived from a neighbour.
        viewTwo = 2131296823;
        viewEleven = 2131297684;
        viewOne = 2131296482;
        viewNine = 2131296830;
        viewFourteen = 2131299660;
        viewTwentyOne = 2131303332;
        viewThirteen = 2131299555;
        viewFifteen = 2131299771;
        viewEighteen = 2131300473;
        viewTwentyThree = 2131303335;
        viewSixteen = 2131299781;
        viewTwentyTwo = 2131303334;
        viewSeven = 2131296828;
        viewTen = 2131297400;
        viewTwenty = 2131301053;
        viewEight = 2131296829;
        viewSix = 2131296827;
        viewTwentyFour = 2131303546;
        viewThree = 2131296824;
        viewFour = 2131296825;
        viewNineteen = 2131301051;
    }
}
