/*
 * Exposes the QR scan screen's view ids from the app's R class as static constants for lookups by
 * name.
 */
package qrcoderes;

import com.fennevik.R;

/**
 * View ids of the QR code scan screen.
 */
public final class QrcodeViewIds {
    public static final int backButton = R.id.back_button;
    public static final int lightButton = R.id.light_button;
    public static final int albumButton = R.id.album_button;
    public static final int bottomBar = R.id.bottom_bar;
    public static final int titleBar = R.id.title_bar;
    public static final int hintText = R.id.hint_text;
    public static final int scannerView = R.id.scanner_view;

    /**
     * Private, so the class is never instantiated and only its static fields are read.
     */
    private QrcodeViewIds() {
    }
}
