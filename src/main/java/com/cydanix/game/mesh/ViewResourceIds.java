package com.cydanix.game.mesh;

/**
 * Aliases for view ids in the module's R class.
 */
public final class ViewResourceIds {
    public static final int firstResourceId = R.id.layout_female_info;

    public static final int secondResourceId = R.id.layout_female_bg;

    public static final int thirdResourceId = R.id.text_playmate_info;
}
