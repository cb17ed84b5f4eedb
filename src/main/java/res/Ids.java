/*
 * Maps eleven R.id entries to fields of the same names, so callers can write Ids.wheel_one where
 * they would write R.id.wheel_one and get the same int.
 */
package res;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class Ids {
    /**
     * No instances; only the static ids are used.
     */
    private Ids() {
    }

    public static final int icon = R.id.icon;
    public static final int ll_constellation = R.id.ll_constellation;
    public static final int message = R.id.message;
    public static final int tv_age = R.id.tv_age;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int tv_constellation = R.id.tv_constellation;
    public static final int tv_tips = R.id.tv_tips;
    public static final int tv_title = R.id.tv_title;
    public static final int wheel_one = R.id.wheel_one;
    public static final int wheel_three = R.id.wheel_three;
    public static final int wheel_two = R.id.wheel_two;
}
