/*
 * Gathers resource ids from the generated R class into named int constants, namely sixteen R.attr
 * attribute ids followed by a set of R.anim animation ids. Each field is set once when the class
 * loads, so other code can refer to these names instead of to R directly.
 */
package com.cydanix.dranolor.dranolor_api;

public final class AttributeIds {
    /**
     * The numeric suffix in attrId01 to attrId16 is only a sequence, so read the assigned R.attr
     * name to know which attribute each field holds.
     */
    public static final int attrId01 = R.attr.dividerHeight;
    public static final int attrId02 = R.attr.fontType;
    public static final int attrId03 = R.attr.btnOtherTextColor;
    public static final int attrId04 = R.attr.fontColor;
    public static final int attrId05 = R.attr.btnNegativeTextColor;
    public static final int attrId06 = R.attr.fontSize;
    public static final int attrId07 = R.attr.textHintError;
    public static final int attrId08 = R.attr.leftPadding;
    public static final int attrId09 = R.attr.end_angle;
    public static final int attrId10 = R.attr.start_angle;
    public static final int attrId11 = R.attr.fontIcon;
    public static final int attrId12 = R.attr.fontColorStateList;
    public static final int attrId13 = R.attr.fontColorList;
    public static final int attrId14 = R.attr.fontBgIcon;
    public static final int attrId15 = R.attr.defaultValue;
    public static final int attrId16 = R.attr.fontBold;
    /** Enter and leave animations of the float views (R.anim). */
    /** The pulse of each count-down number (R.anim). */
    public static final int countDownNumberAnim = R.anim.count_down_number_anim;
    /** Enter and leave animations of the packet rain start notice (R.anim). */
    public static final int notifyEnterAnim = R.anim.packet_rain_notify_enter;
    public static final int notifyExitAnim = R.anim.packet_rain_notify_exit;
    /** Enter and leave animations of the blind box notice (R.anim). */
    public static final int enterAnimation = R.anim.public_live_blind_box_enter_anim;
    public static final int exitAnimation = R.anim.public_live_blind_box_exit_anim;
    /**
     * slideIn and slideInAnimId hold the same right-entry animation, and slideOut and
     * slideOutAnimId hold the same left-exit one, so either name resolves to one resource.
     */
    public static final int slideIn = R.anim.dranolor_anim_slide_in_from_right;
    public static final int slideOut = R.anim.dranolor_anim_slide_out_to_left;
    public static final int slideInAnimId = R.anim.dranolor_anim_slide_in_from_right;
    public static final int slideOutAnimId = R.anim.dranolor_anim_slide_out_to_left;
    /**
     * The top float has one entry animation, exits upward, left and right, and a separate hide
     * animation.
     */
    public static final int top_float_slide_in = R.anim.friend_live_top_float_in;
    public static final int top_float_slide_out_up = R.anim.friend_live_top_float_out_up;
    public static final int top_float_slide_out_left = R.anim.friend_live_top_float_out_left;
    public static final int top_float_slide_out_right = R.anim.friend_live_top_float_out_right;
    public static final int top_float_hide = R.anim.friend_live_top_float_hide;
}
