/*
 * Holds the two int literals slideIn and slideOut as compile-time constants.
 */
package app.attrs;

public final class Animations
{
    public static final int slideIn = 2131361816;

    public static final int slideOut = 2131361795;
}
