package res;

/** Attributes the message part's views read from their layouts. */
public final class AttrIds {
    private AttrIds() {
    }

    /** The hold-to-record button's hint text colour (android:textColor). */
    public static final int textColor = android.R.attr.textColor;
}
