/*
 * Exposes three string resource ids from R.string as primary, secondary and tertiary constants.
 */
package com.cydanix.dranolor.dranolor_api;

public final class ResourceIdsD {
    public static final int primaryId = R.string.item_reverse_screen_two;
    public static final int secondaryId = R.string.common_yes;
    public static final int tertiaryId = R.string.item_reverse_screen_four;
}
