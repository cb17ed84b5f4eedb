/*
 * Holds int resource constants: four literal IDs whose values match their names, then three
 * aliases of color resources read from the app's R class.
 */
package app.generated;

public final class ResourceValueTable {
    /**
     * Each literal must keep matching its name's number, since nothing here derives one from the
     * other.
     */
    public static final int resourceId2131100017 = 2131100017;
    public static final int resourceId2131100018 = 2131100018;
    public static final int resourceId2131100019 = 2131100019;
    public static final int resourceId2131100318 = 2131100318;
    // CircleProgressBar's arc colours, by name
    public static final int Color_bottomArcColor = com.fennevik.R.color.bottomArcColor;
    public static final int Color_publish_recommend_bottom_color = com.fennevik.R.color.publish_recommend_bottom_color;
    public static final int Color_progressStrokeColor = com.fennevik.R.color.progressStrokeColor;
}
