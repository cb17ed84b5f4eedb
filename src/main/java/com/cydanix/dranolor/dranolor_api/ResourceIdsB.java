/*
 * Exposes two dimension resource ids from R.dimen as named constants for shared use.
 */
package com.cydanix.dranolor.dranolor_api;

public final class ResourceIdsB {
    public static final int primaryId = R.dimen.tk_core_common__text_spacing;
    public static final int secondaryId = R.dimen.dialog_hand_hold_success_width;
}
