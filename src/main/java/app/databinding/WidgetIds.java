/*
 * Collects view IDs as public static final int fields that callers look up by name. Every field
 * but the last is set from a literal, so it is a constant expression that callers inline and may
 * use as a switch case label. The last field is instead copied from R.id.widgetIcon, so it always
 * equals that value rather than a number written here. The class has no state or methods and
 * checks nothing about the values.
 */
package app.databinding;

import com.fennevik.R;

/**
 * View ID constants.
 */
public final class WidgetIds {

    /**
     * Nothing here enforces uniqueness, so a new field that repeats another's value would make two
     * names refer to the same view with no error.
     */
    public static final int widgetTitleText = 2131297310;
    public static final int widgetSubmitButton = 2131299766;
    public static final int widgetCancelButton = 2131297068;
    public static final int widgetNameField = 2131299554;
    public static final int widgetEmailField = 2131301451;
    public static final int widgetPhoneField = 2131300482;
    public static final int widgetAddressField = 2131300503;
    public static final int widgetProgressBar = 2131303553;
    public static final int widgetRecyclerView = 2131296622;
    public static final int widgetToolbar = 2131296455;
    public static final int widgetNavDrawer = 2131303275;
    public static final int widgetTabLayout = 2131301535;
    public static final int widgetImageView = 2131303580;
    public static final int widgetSwitch = 2131302093;
    public static final int widgetCheckBox = 2131301675;
    public static final int widgetRadioGroup = 2131297067;
    public static final int widgetSpinner = 2131303484;
    public static final int widgetSearchView = 2131296446;
    public static final int widgetSeekBar = 2131301674;
    public static final int widgetMenuItem = 2131297065;
    public static final int widgetFabButton = 2131303581;
    /**
     * A changed literal reaches other classes only after they are recompiled, because their copies
     * were inlined at compile time.
     */
    public static final int widgetTextInput = 2131301042;
    public static final int widgetScrollView = 2131297128;
    public static final int widgetGridView = 2131301291;
    public static final int widgetListView = 2131299540;
    public static final int widgetWebView = 2131303181;
    public static final int widgetVideoView = 2131301539;
    public static final int widgetMapView = 2131298256;
    public static final int widgetChipGroup = 2131301530;
    public static final int widgetBadge = 2131297070;
    public static final int widgetAvatar = 2131297131;
    public static final int widgetDivider = 2131298031;
    public static final int widgetHeaderBar = 2131298316;
    public static final int widgetFooterBar = 2131297277;
    public static final int widgetSidebar = 2131298315;
    public static final int widgetPager = 2131296966;
    public static final int widgetSplash = 2131301938;
    public static final int widgetRatingBar = 2131297066;
    public static final int widgetProgressDialog = 2131298233;
    public static final int widgetEmptyState = 2131297061;
    public static final int widgetErrorView = 2131296778;
    public static final int widgetLoadingView = 2131302192;
    public static final int widgetTooltip = 2131300773;
    public static final int widgetPopupMenu = 2131298317;
    public static final int widgetBackButton = 2131296486;
    public static final int widgetNextButton = 2131296585;
    public static final int widgetHelpLink = 2131298150;

    // Ids the bindings of the member screens read (values from R).
    public static final int widgetIcon = R.id.widgetIcon;
}
