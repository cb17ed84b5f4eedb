package com.cydanix.game.mesh;

/**
 * Alias for the room info dialog layout resource.
 */
public final class LayoutResourceIds {
    public static final int layoutResourceId = R.layout.dialog_room_info_layout;
}
