/*
 * Supplies eight drawable ids in pairs, one ttcard_bg_ background and one ttcard_type_ image for
 * each of four kinds: constellation, game, interest and life.
 */
package res;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class TtCardDrawables {
    /**
     * Never instantiated; fields are read statically.
     */
    private TtCardDrawables() {
    }

    /**
     * Listed in the same kind order as the four type fields below: constellation, game, interest,
     * life.
     */
    public static final int ttcard_bg_constellation = R.drawable.ttcard_bg_constellation;
    public static final int ttcard_bg_game = R.drawable.ttcard_bg_game;
    public static final int ttcard_bg_interest = R.drawable.ttcard_bg_interest;
    public static final int ttcard_bg_life = R.drawable.ttcard_bg_life;
    public static final int ttcard_type_constellation = R.drawable.ttcard_type_constellation;
    public static final int ttcard_type_game = R.drawable.ttcard_type_game;
    public static final int ttcard_type_interest = R.drawable.ttcard_type_interest;
    public static final int ttcard_type_life = R.drawable.ttcard_type_life;
}
