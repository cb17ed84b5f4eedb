package com.cydanix.dranolor.dranolor_api;

/**
 * Holds R.attr ids under numbered names; the number suffixes give no ordering that any code shown
 * here relies on.
 */
public final class AttributeIds {
    /**
     * These are attribute ids, not values; the value comes from resolving the id against a theme
     * or a styled attribute set.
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
}
