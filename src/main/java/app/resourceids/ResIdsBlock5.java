/*
 * Holds forty-six numbered int constants with no logic, read by name from other code.
 */
package app.resourceids;

/**
 * Every field is a static final compile-time constant, so Java copies each value into every class
 * that reads it; after changing a value, rebuild those classes too or they keep the old number.
 */
public final class ResIdsBlock5 {
    /**
     * Field numbers follow declaration order, not value order: emojiIcon01 is larger than
     * emojiIcon09, so code should not assume the values rise with the suffix.
     */
    public static final int emojiIcon01 = 2131298732;
    public static final int emojiIcon02 = 2131301409;
    public static final int emojiIcon03 = 2131298189;
    public static final int emojiIcon04 = 2131301407;
    public static final int emojiIcon05 = 2131301879;
    public static final int emojiIcon06 = 2131301432;
    public static final int emojiIcon07 = 2131301433;
    public static final int emojiIcon08 = 2131303397;
    public static final int emojiIcon09 = 2131297128;
    /**
     * emojiIcon10 and emojiIcon18 differ by one in value while their suffixes differ by eight, so
     * adjacent values say nothing about adjacent names.
     */
    public static final int emojiIcon10 = 2131296492;
    public static final int emojiIcon11 = 2131302519;
    public static final int emojiIcon12 = 2131301882;
    public static final int emojiIcon13 = 2131303606;
    public static final int emojiIcon14 = 2131302073;
    public static final int emojiIcon15 = 2131301905;
    public static final int emojiIcon16 = 2131298173;
    public static final int emojiIcon17 = 2131303220;
    public static final int emojiIcon18 = 2131296491;
    public static final int emojiIcon19 = 2131301904;
    public static final int emojiIcon20 = 2131298070;
    public static final int emojiIcon21 = 2131301753;
    public static final int emojiIcon22 = 2131298489;
    public static final int emojiIcon23 = 2131301878;
    public static final int emojiIcon24 = 2131301056;
    public static final int emojiIcon25 = 2131302517;
    public static final int emojiIcon26 = 2131301889;
    public static final int emojiIcon27 = 2131300390;
    public static final int emojiIcon28 = 2131301881;
    public static final int emojiIcon29 = 2131298360;
    public static final int emojiIcon30 = 2131298585;
    public static final int emojiIcon31 = 2131299425;
    public static final int emojiIcon32 = 2131300883;
    public static final int emojiIcon33 = 2131298592;
    public static final int emojiIcon34 = 2131300841;
    public static final int emojiIcon35 = 2131297311;
    public static final int emojiIcon36 = 2131301914;
    public static final int emojiIcon37 = 2131298166;
    public static final int emojiIcon38 = 2131300016;
    public static final int emojiIcon39 = 2131297312;
    public static final int emojiIcon40 = 2131297214;
    public static final int emojiIcon41 = 2131302174;
    public static final int emojiIcon42 = 2131301641;
    public static final int emojiIcon43 = 2131300916;
    public static final int emojiIcon44 = 2131296741;
    public static final int emojiIcon45 = 2131296951;
    public static final int emojiIcon46 = 2131299782;
}
