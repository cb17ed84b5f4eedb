package app.ads.popup;

import com.fennevik.R;

/** View and layout ids that the bindings of this package read (values from R). */
public final class ViewIdRes {
    private ViewIdRes() {}

    public static final int banner = R.id.banner;
    public static final int dashPointView = R.id.dashPointView;
    public static final int imageFirst = R.id.imageFirst;
    public static final int imageSecond = R.id.imageSecond;
    public static final int imageView = R.id.imageView;
}
