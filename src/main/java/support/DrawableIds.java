/*
 * Copies drawable ids from the app's R class into static int fields that callers read here, each
 * field holding one R.drawable entry; the private constructor means it is never instantiated.
 */
package support;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int back = R.drawable.back;
    public static final int backArrow = R.drawable.back_arrow;
    public static final int backIcon = R.drawable.back_icon;
    public static final int ic_back = R.drawable.ic_back;
    public static final int icon_back = R.drawable.icon_back;
    public static final int welvoMexClosedIcon = R.drawable.welvo_mex_closed_icon;
    public static final int welvoMexOpenedIcon = R.drawable.welvo_mex_opened_icon;
}
