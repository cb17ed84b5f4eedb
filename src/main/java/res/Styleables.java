package res;

import com.fennevik.R;

/** Styleable ids the garden game's number views read (values from R). */
public final class Styleables {
    private Styleables() {
    }

    public static final int[] artisticNumberStyleable = R.styleable.ArtisticNumberView;
    public static final int layoutHeightAttr = R.styleable.ArtisticNumberView_android_layout_height;
}
