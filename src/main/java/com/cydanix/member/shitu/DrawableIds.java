package com.cydanix.member.shitu;

/**
 * Drawable resource ids. The drawableXXXXXXXX names carry their own hexadecimal value, for example
 * 0x7f080161 equals 2131231073.
 */
public final class DrawableIds {
    public static final int drawable7f080161 = 2131231073;
    /**
     * Has the same name as ResourceIds.comeFrom and LayoutIds.comeFrom, but the value belongs to
     * the drawable block.
     */
    public static final int comeFrom = 2131234478;
    public static final int drawable7f080160 = 2131231072;
    public static final int videoManagerKey = 2131234477;
    public static final int createItemView = 2131232798;
    public static final int context = 2131232799;
}
