/*
 * Holds view ids as static int fields, each read from R.id when the class is initialized, so other
 * code can name these views through ViewIds.
 */
package com.cydanix.dranolor.dranolor_api;

/** View ids that this module's binding classes look up (values from R). */
public final class ViewIds {
    /**
     * Each field mirrors the R.id entry of the same name; removing or renaming that id in a layout
     * breaks this class at build time.
     */
    public static final int dialogSubtitle = R.id.dialogSubtitle;
    public static final int dialogTitle = R.id.dialogTitle;
    public static final int firstCountdown = R.id.firstCountdown;
    public static final int firstImage = R.id.firstImage;
    public static final int secondCountdown = R.id.secondCountdown;
    public static final int secondImage = R.id.secondImage;
    public static final int textSubtitle = R.id.textSubtitle;
    public static final int textTitle = R.id.textTitle;
    /** The league appointment row (item_league_appointment). */
    public static final int cl_appointment_item = R.id.cl_appointment_item;
    public static final int iv_avatar = R.id.iv_avatar;
    public static final int tv_nickname = R.id.tv_nickname;
    public static final int tv_family_title = R.id.tv_family_title;
    public static final int tv_invite = R.id.tv_invite;
}
