/*
 * Exposes two color resource ids from R.color as named constants.
 */
package com.cydanix.dranolor.dranolor_api;

public final class ResourceIdsA {
    public static final int primaryId = R.color.color_ff6166;
    public static final int secondaryId = R.color.colorPrimary;
}
