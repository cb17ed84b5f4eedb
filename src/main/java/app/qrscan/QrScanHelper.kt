/*
 * Renders a QR code into a bitmap and opens a scan screen through Router2, keeping the scan
 * listener in sharedInstance where other code can reach it.
 */
package app.qrscan

import android.content.Context
import android.graphics.Bitmap
import app.qrcode.QrCodeEncoder
import app.router.Router2
import app.scheduling.MainDispatcher
import speech.RecognitionListener

object QrScanHelper {

    var sharedInstance: RecognitionListener? = null

    fun createQrCode(context: Context, size: Int, qrcode: String, _callback: (Bitmap) -> Unit) {

        // Encoding runs inside MainDispatcher.execute, and the bitmap reaches _callback through a
        // separate postDelayed post.
        MainDispatcher.execute {
            val bitmap = QrCodeEncoder.encode(qrcode, size, 0xff000000.toInt())
            MainDispatcher.postDelayed {
                _callback.invoke(bitmap)
            }
        }
    }

    fun startQrScan(
        context: Context,
        title: String,
        qrcode: String,
        logo: String,
        callback: RecognitionListener
    ) {
        // Each call overwrites any earlier listener.
        sharedInstance = callback
        Router2.build("/uikit/qrcode/scan").addParameter("title", title)
            .addParameter("qrcode", qrcode).addParameter("logo", logo)
            .execute()
    }

}
