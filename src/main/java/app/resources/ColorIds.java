/*
 * Holds ten integer identifiers for color resources, each assigned once in the static initializer
 * when the class is first initialized.
 */
package app.resources;

public final class ColorIds {
    public static final int colorOne;
    public static final int colorTwo;
    public static final int colorThree;
    public static final int colorFour;
    public static final int colorFive;
    public static final int colorSix;
    public static final int colorSeven;
    public static final int colorEight;
    public static final int colorNine;
    public static final int colorTen;

    static {
        // Because the values are assigned here and not at the declarations, these fields are not
        // compile-time constants, so they cannot be used as switch case labels.
        colorOne = 2131099844;
        colorTwo = 2131099840;
        colorThree = 2131099839;
        colorFour = 2131099850;
        colorFive = 2131099847;
        colorSix = 2131099851;
        colorSeven = 2131099849;
        colorEight = 2131099846;
        colorNine = 2131099841;
        colorTen = 2131099842;
    }
}
