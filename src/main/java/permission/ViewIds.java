/*
 * Holds fixed integer view ids. The class shares its simple name with resources3.ViewIds, so code
 * using both must qualify one of them.
 */
package permission;

public final class ViewIds {

    public static final int buttonCancel = 2131300219;

    public static final int buttonConfirm = 2131300121;

    public static final int dialogTitle = 2131299897;

    public static final int imageHeader = 2131300260;

    public static final int textMessage = 2131300221;

    public static final int buttonOk = 2131300122;

    public static final int labelTitle = 2131300218;
}
