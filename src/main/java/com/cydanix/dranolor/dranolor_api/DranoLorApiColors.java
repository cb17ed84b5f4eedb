package com.cydanix.dranolor.dranolor_api;

/**
 * Colours of the room chat list.
 */
public final class DranoLorApiColors {
    public static final int relationBadgeText = com.fennevik.R.color.dranolor_relation_badge_text;

    private DranoLorApiColors() {
    }
}
