/*
 * Mirrors R.id entries as static fields of a class that cannot be instantiated. Callers can then
 * name a view id without importing R; each field holds the value of the R.id entry with the same
 * name.
 */
package commonres;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int emptyAction = R.id.emptyAction;
    public static final int emptyContent = R.id.emptyContent;
    public static final int emptyTitle = R.id.emptyTitle;
    /**
     * Four digit views paired by number with the four line views below, then the digits container
     * and the edit field.
     */
    public static final int passwordDigit1 = R.id.passwordDigit1;
    public static final int passwordDigit2 = R.id.passwordDigit2;
    public static final int passwordDigit3 = R.id.passwordDigit3;
    public static final int passwordDigit4 = R.id.passwordDigit4;
    public static final int passwordDigits = R.id.passwordDigits;
    public static final int passwordEdit = R.id.passwordEdit;
    public static final int passwordLine1 = R.id.passwordLine1;
    public static final int passwordLine2 = R.id.passwordLine2;
    public static final int passwordLine3 = R.id.passwordLine3;
    public static final int passwordLine4 = R.id.passwordLine4;
    public static final int showLike = R.id.showLike;
    public static final int toolbarLeftIcon = R.id.toolbarLeftIcon;
    public static final int toolbarLeftText = R.id.toolbarLeftText;
    public static final int toolbarRightIcon = R.id.toolbarRightIcon;
    public static final int toolbarRightText = R.id.toolbarRightText;
    public static final int toolbarTitle = R.id.toolbarTitle;
}
