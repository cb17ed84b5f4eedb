package permission;

import com.fennevik.R;

/**
 * Layout ids (R.layout) of the permission screen.
 */
public final class PermissionIds {

    public static final int permissionActivityLayout = R.layout.activity_permission;
    public static final int itemDescLayout = R.layout.item_desc;
}
