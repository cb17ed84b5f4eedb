/*
 * Holds one compile-time int constant, themeId, for other code to reference.
 */
package app.resources5;

@SuppressWarnings("ALL")
public final class ResourceIds2 {
    public final static int themeId = 2131821473;
}
