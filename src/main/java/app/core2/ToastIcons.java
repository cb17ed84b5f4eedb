/*
 * Holds two int constants; callers inline their literal values.
 */
package app.core2;

public final class ToastIcons { 
    public static final int drawableIcon = 2131231261;
    public static final int drawableBackground = 2131231260;
}
