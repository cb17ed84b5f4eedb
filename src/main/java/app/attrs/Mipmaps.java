/*
 * Holds eight int literals, each named after a field of Drawables but carrying a different number,
 * so the class prefix decides which value a caller gets.
 */
package app.attrs;

public final class Mipmaps
{
    public static final int videoManagerKey = 2131233443;

    public static final int placeholderIcon = 2131232752;

    public static final int badgeIcon = 2131231324;

    public static final int FileUtils2 = 2131233447;

    public static final int emptyIcon = 2131233530;

    public static final int comeFrom = 2131233445;

    public static final int createItemView = 2131232754;

    public static final int context = 2131233442;
}
