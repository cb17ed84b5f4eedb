/*
 * Holds five drawable ids for equipment piece quality levels 1 to 5, one field per level, with the
 * level as its suffix.
 */
package resources;

import com.fennevik.R;

/** Drawable ids the game screens read (values from R). */
public final class DrawableRes {
    /**
     * Not instantiable.
     */
    private DrawableRes() {
    }

    /**
     * Level 1. Each field's suffix matches its resource name, so levels 1 through 5 map
     * one-to-one.
     */
    public static final int equipment_piece_quality_1 = R.drawable.equipment_piece_quality_1;
    public static final int equipment_piece_quality_2 = R.drawable.equipment_piece_quality_2;
    public static final int equipment_piece_quality_3 = R.drawable.equipment_piece_quality_3;
    public static final int equipment_piece_quality_4 = R.drawable.equipment_piece_quality_4;
    public static final int equipment_piece_quality_5 = R.drawable.equipment_piece_quality_5;
}
