/*
 * Holds one fixed Android resource id, set in a static initializer.
 */
package app.ui.res;

public final class ResourceIds {
    // Android resource id
    public static final int RESOURCE_ID;

    static {
        RESOURCE_ID = 2131821034;
    }
}
