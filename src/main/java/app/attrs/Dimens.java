/*
 * Holds int constants shared by name with the sibling classes, plus placeholderSize, errorSize,
 * emptySize and waveTextSpace, which are found only here. All but waveTextSpace are literals;
 * waveTextSpace copies its value from the generated R dimen entry, so it follows R rather than a
 * number written in this file.
 */
package app.attrs;

public final class Dimens
{
    public static final int headerBinding = 2131821466;

    public static final int getPraiseCount = 2131821774;

    public static final int fromLoveSpace = 2131821455;

    public static final int getComeFrom = 2131821773;

    public static final int getDialog = 2131821775;

    public static final int getPosition = 2131821776;

    public static final int videoManagerKey = 2131820896;

    /**
     * placeholderSize sits alongside placeholderColor, placeholderIcon, placeholderText,
     * placeholderLayout and placeholderStyle in other classes; each is an independent constant.
     */
    public static final int placeholderSize = 2131820693;

    public static final int listener = 2131821454;

    /**
     * errorSize and errorText in Strings share a prefix but not a value.
     */
    public static final int errorSize = 2131820682;

    public static final int showLike = 2131821452;

    public static final int cardView = 2131821462;

    public static final int getListener = 2131821759;

    public static final int callDeleteMoment = 2131821744;

    public static final int tag = 2131821461;

    public static final int cardBinding = 2131821464;

    public static final int pendingDelete = 2131821469;

    public static final int getCardBinding = 2131821748;

    public static final int footerBinding = 2131821465;

    public static final int callShowDeleteConfirm = 2131821745;

    public static final int FileUtils2 = 2131821098;

    public static final int isMomentClickable = 2131821453;

    public static final int praiseCount = 2131821743;

    public static final int emptySize = 2131821357;

    public static final int comeFrom = 2131821053;

    public static final int getTag = 2131821807;

    public static final int getFooterBinding = 2131821754;

    public static final int createItemView = 2131820694;

    public static final int context = 2131820695;

    public static final int position = 2131821742;

    // WaveTextView (value from R).
    public static final int waveTextSpace = com.fennevik.R.dimen.wave_text_space;
}
