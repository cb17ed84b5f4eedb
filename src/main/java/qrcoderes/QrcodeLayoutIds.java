package qrcoderes;

import com.fennevik.R;

/**
 * Layouts of the QR code scan screen.
 */
public final class QrcodeLayoutIds {
    public static final int uikitActivityQrcodeScan = R.layout.uikit_activity_qrcode_scan;

    private QrcodeLayoutIds() {
    }
}
