package com.cydanix.dranolor.dranolor_api;

/** View ids that this module's binding classes look up (values from R). */
public final class ViewIds {
    public static final int dialogSubtitle = R.id.dialogSubtitle;
    public static final int dialogTitle = R.id.dialogTitle;
    public static final int firstCountdown = R.id.firstCountdown;
    public static final int firstImage = R.id.firstImage;
    public static final int secondCountdown = R.id.secondCountdown;
    public static final int secondImage = R.id.secondImage;
    public static final int textSubtitle = R.id.textSubtitle;
    public static final int textTitle = R.id.textTitle;
}
