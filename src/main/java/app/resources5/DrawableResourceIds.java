package app.resources5;

/**
 * R.drawable 常量
 */
public final class DrawableResourceIds {
    public static final int resId1 = 2131234593;
    public static final int resId2 = 2131232478;
    public static final int resId3 = 2131232468;
    public static final int resId4 = 2131234445;
    public static final int resId5 = 2131231210;
    public static final int resId6 = 2131234413;
    public static final int resId7 = 2131232480;
    public static final int resId8 = 2131234414;
    public static final int resId9 = 2131232484;
    public static final int resId10 = 2131232479;
    public static final int resId11 = 2131232469;
    public static final int resId12 = 2131232477;
}
