/*
 * Pairs attribute-identifier arrays with index fields that name positions inside them, in the
 * Android styleable form where attributes are read from a TypedArray by position. Two arrays and
 * their indices are built in the static initializer. Further arrays and indices are forwarded from
 * the generated resource class. An index is only meaningful with its own array: read it as
 * styleableArrayTwo[styleableArrayTwoIndexFive], not against the other array.
 */
package app.resources;

public final class StyleableIds {
    public static final int styleableArrayTwoIndexEight;
    public static final int styleableArrayTwoIndexThree;
    public static final int styleableArrayOneIndexThree;
    public static final int styleableArrayOneIndexZero;
    public static final int styleableArrayTwoIndexTwo;
    public static final int[] styleableArrayOne;
    public static final int styleableArrayTwoIndexZero;
    public static final int styleableArrayTwoIndexFive;
    public static final int styleableArrayTwoIndexTwelve;
    public static final int styleableArrayTwoIndexFour;
    public static final int styleableArrayTwoIndexSix;
    public static final int styleableArrayTwoIndexNine;
    public static final int styleableArrayTwoIndexFourteen;
    public static final int styleableArrayTwoIndexSeven;
    public static final int styleableArrayTwoIndexThirteen;
    public static final int styleableArrayOneIndexFive;
    public static final int styleableArrayTwoIndexOne;
    public static final int styleableArrayTwoIndexEleven;
    public static final int styleableArrayOneIndexFour;
    public static final int[] styleableArrayTwo;
    public static final int styleableArrayOneIndexOne;
    public static final int styleableArrayOneIndexTwo;
    public static final int styleableArrayTwoIndexTen;

    static {
        // Each index field must match the position of its attribute in the matching array below;
        // reordering array entries without updating these indices would make every read land on a
        // different attribute.
        styleableArrayTwoIndexEight = 8;
        styleableArrayTwoIndexThree = 3;
        styleableArrayOneIndexThree = 3;
        styleableArrayOneIndexZero = 0;
        styleableArrayTwoIndexTwo = 2;
        // Seven entries, positions 0 to 6. The index fields cover positions 0 to 5 only, so
        // position 6 has no named index. For example,
        // styleableArrayOne[styleableArrayOneIndexFour] reads 2130969199.
        styleableArrayOne = new int[]{2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130970200};
        styleableArrayTwoIndexZero = 0;
        styleableArrayTwoIndexFive = 5;
        styleableArrayTwoIndexTwelve = 12;
        styleableArrayTwoIndexFour = 4;
        styleableArrayTwoIndexSix = 6;
        styleableArrayTwoIndexNine = 9;
        styleableArrayTwoIndexFourteen = 14;
        styleableArrayTwoIndexSeven = 7;
        styleableArrayTwoIndexThirteen = 13;
        styleableArrayOneIndexFive = 5;
        styleableArrayTwoIndexOne = 1;
        styleableArrayTwoIndexEleven = 11;
        styleableArrayOneIndexFour = 4;
        // Sixteen consecutive entries, positions 0 to 15. Named indices cover positions 0 to 14,
        // so position 15 has none. For example, styleableArrayTwo[styleableArrayTwoIndexTwelve] is
        // 2130968976 plus 12, which is 2130968988.
        styleableArrayTwo = new int[]{2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982,
                2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990,
                2130968991};
        styleableArrayOneIndexOne = 1;
        styleableArrayOneIndexTwo = 2;
        styleableArrayTwoIndexTen = 10;
    }

    /** GiftProgressBar's attributes (res/values/feature2_attrs.xml). */
    public static final int[] Theme = com.fennevik.R.styleable.Theme;
    /**
     * These positions index into the Theme array just above and are used together with it when
     * reading attributes.
     */
    public static final int Theme_textSize = com.fennevik.R.styleable.Theme_textSize;
    public static final int Theme_textColor = com.fennevik.R.styleable.Theme_textColor;
    public static final int Theme_centerText = com.fennevik.R.styleable.Theme_centerText;
    public static final int Theme_arcWidth = com.fennevik.R.styleable.Theme_arcWidth;
    public static final int Theme_normalColor = com.fennevik.R.styleable.Theme_normalColor;
    public static final int Theme_progressColor = com.fennevik.R.styleable.Theme_progressColor;
    public static final int Theme_progressNum = com.fennevik.R.styleable.Theme_progressNum;
    public static final int Theme_progressStyle = com.fennevik.R.styleable.Theme_progressStyle;
    /** GiftAvatarView's attributes (res/values/giftgame_attrs.xml). */
    public static final int[] giftAvatarView = com.fennevik.R.styleable.GiftAvatarView;
    /**
     * These names drop the prefix of the generated fields, so avatarSize here is
     * GiftAvatarView_avatarSize. Each is a position in the giftAvatarView array and is valid only
     * with that array.
     */
    public static final int avatarSize = com.fennevik.R.styleable.GiftAvatarView_avatarSize;
    public static final int roleSize = com.fennevik.R.styleable.GiftAvatarView_roleSize;
    public static final int backgroundSize = com.fennevik.R.styleable.GiftAvatarView_backgroundSize;
    public static final int adminIconSize = com.fennevik.R.styleable.GiftAvatarView_adminIconSize;
    public static final int guardIconSize = com.fennevik.R.styleable.GiftAvatarView_guardIconSize;
}
