package app.resources5;

/**
 * R.layout 常量
 */
public final class LayoutResourceIds {
    public static final int resId1 = 2131493758;
    public static final int resId2 = 2131493768;
    public static final int resId3 = 2131493753;
    public static final int resId4 = 2131493767;
    public static final int resId5 = 2131493769;
    public static final int resId6 = 2131493770;
    public static final int resId7 = 2131493054;
    public static final int resId8 = 2131492904;
    public static final int resId9 = 2131493752;
    public static final int resId10 = 2131492903;
    public static final int resId11 = 2131493195;
    public static final int resId12 = 2131493755;
    public static final int resId13 = 2131493766;
    public static final int resId14 = 2131493762;
    public static final int resId15 = 2131493754;
    public static final int resId16 = 2131493756;
    public static final int resId17 = 2131493759;
    public static final int resId18 = 2131493764;
    public static final int resId19 = 2131493757;
    public static final int resId20 = 2131493763;
    public static final int resId21 = 2131493193;
    public static final int resId22 = 2131493751;
    public static final int resId23 = 2131493761;
    public static final int resId24 = 2131493194;
    public static final int resId25 = 2131493187;
    public static final int resId26 = 2131493771;
    public static final int resId27 = 2131493765;
    public static final int resId28 = 2131492986;
    public static final int resId29 = 2131493023;
    public static final int resId30 = 2131493760;
}
