/*
 * Holds drawable resource ids as int constants. Six are fixed literals and twelve are copied from
 * R.drawable.
 */
package com.cydanix.member.shitu;

import com.fennevik.R;

public final class DrawableIds {
    /**
     * These literals stay fixed even if the generated R values change.
     */
    public static final int drawable7f080161 = 2131231073;
    public static final int comeFrom = 2131234478;
    public static final int drawable7f080160 = 2131231072;
    public static final int videoManagerKey = 2131234477;
    public static final int createItemView = 2131232798;
    public static final int context = 2131232799;

    // Ids the member screens read (values from R).
    public static final int FEMALE_BG = R.drawable.female_bg;
    public static final int FEMALE_ICON = R.drawable.female_icon;
    public static final int MALE_BG = R.drawable.male_bg;
    public static final int MALE_ICON = R.drawable.male_icon;
    public static final int femaleBackground = R.drawable.female_background;
    /**
     * Same resource as FEMALE_ICON, and maleIcon likewise repeats MALE_ICON, so either name gives
     * the identical id.
     */
    public static final int femaleIcon = R.drawable.female_icon;
    public static final int maleBackground = R.drawable.male_background;
    public static final int maleIcon = R.drawable.male_icon;
    public static final int shitu_female_icon = R.drawable.shitu_female_icon;
    public static final int shitu_male_icon = R.drawable.shitu_male_icon;
    public static final int shitu_master_icon = R.drawable.shitu_master_icon;
    public static final int shitu_student_icon = R.drawable.shitu_student_icon;
}
