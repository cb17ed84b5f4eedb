/*
 * Re-exports six view id constants from com.fennevik.R.id under names local to this package,
 * giving it one class through which to reference those views.
 */
package com.cydanix.game.mesh;

public final class ViewResourceIds {
    public static final int firstResourceId = com.fennevik.R.id.layout_female_info;

    public static final int secondResourceId = com.fennevik.R.id.layout_female_bg;

    public static final int thirdResourceId = com.fennevik.R.id.text_playmate_info;
    public static final int placeholderViewId = com.fennevik.R.id.placeholderViewId;
    public static final int loadingViewId = com.fennevik.R.id.loadingViewId;
    public static final int webViewId = com.fennevik.R.id.webViewId;
}
