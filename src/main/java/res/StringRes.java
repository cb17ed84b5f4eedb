package res;

import com.fennevik.R;

/** String ids the garden game views read (values from R). */
public final class StringRes {
    private StringRes() {
    }

    public static final int MONEY_UNIT = R.string.money_unit;
    public static final int mining_notify_claim = R.string.mining_notify_claim;
}
