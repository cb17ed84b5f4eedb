package permissionids;

import com.fennevik.R;

/**
 * View ids (R.id) of the permission screen.
 */
public final class PermissionViewIds {

    public static final int titleTextId = R.id.titleText;
    public static final int iconImageId = R.id.iconImage;
    public static final int descTextId = R.id.descText;
    public static final int stateLayoutId = R.id.stateLayout;
}
