package com.cydanix.dranolor.dranolor_api;

/**
 * Colours the room chat rows and gift float views read.
 */
public final class ColorIds {
    public static final int primaryId = com.fennevik.R.color.dranolor_primary;

    private ColorIds() {
    }
}
