// Stand-in for BGAQRCode-Android's scanner view (not served by the registry): a plain view with
// the scanner's calls; it opens no camera, so it reports no scan result.
package cn.bingoogolapple.qrcode.core

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class QRCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Delegate {
        fun onScanQRCodeSuccess(result: String?)

        fun onCameraAmbientBrightnessChanged(isDark: Boolean)

        fun onScanQRCodeOpenCameraError()
    }

    protected var delegate: Delegate? = null
        private set

    var isSpotting: Boolean = false
        private set

    var isCameraOpen: Boolean = false
        private set

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    fun startCamera() {
        isCameraOpen = true
    }

    fun stopCamera() {
        stopSpot()
        isCameraOpen = false
    }

    fun startSpot() {
        isSpotting = isCameraOpen
    }

    fun startSpotAndShowRect() = startSpot()

    fun stopSpot() {
        isSpotting = false
    }

    fun onDestroy() {
        stopCamera()
        delegate = null
    }
}
