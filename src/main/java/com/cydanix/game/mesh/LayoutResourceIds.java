/*
 * Gathers two layout resource ids from com.fennevik.R so code in this package can name them
 * through one class.
 */
package com.cydanix.game.mesh;

import com.fennevik.R;

public final class LayoutResourceIds {
    public static final int layoutResourceId = R.layout.dialog_room_info_layout;
    /** The mesh game page (FragmentGameMeshH5Binding). */
    public static final int fragmentGameMeshH5 = R.layout.fragment_game_mesh_h5;
}
