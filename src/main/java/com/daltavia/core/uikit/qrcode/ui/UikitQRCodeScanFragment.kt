/*
 * Shows a camera QR scanner that hands the first decoded result to a listener and then pops itself
 * off the navigation stack. Injected fields set the hint text and, when a code string is given, a
 * generated QR image and an optional logo in a bottom bar. The camera starts only after camera
 * permission is granted on each start. The camera and listener are stopped in onStop, so the
 * listener's onStart and onStop follow the fragment lifecycle.
 */
package com.daltavia.core.uikit.qrcode.ui

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.qrcode.databinding.UikitActivityQrcodeScanBinding
import app.common.StatusBarUtils
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import app.permission2.PermissionManager
import app.qrscan.QrScanHelper
import app.router.Router2
import speech.RecognitionListener
import app.coroutine2.Globals.ToastUtils
import app.util.dpToPx

class UikitQRCodeScanFragment : BaseImmersiveFragment(), QRCodeView.Delegate {
    private var mBinding: UikitActivityQrcodeScanBinding? = null
    var mTitle: String? = null
    var mQrCode: String? = null
    var mQrCodeLogo: String? = null
    private var mListener: RecognitionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run here, before onCreateView calls initView, which reads mTitle, mQrCode
        // and mQrCodeLogo.
        Router2.inject(this)

        // Defaults the listener to the shared QrScanHelper instance.
        if (mListener == null) {
            mListener = QrScanHelper.sharedInstance
        }

        setNavbarColor(Color.TRANSPARENT)
        setLightStatus(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives view recreation, so the scanner delegate is registered only on
        // first inflation and later calls return the same root view.
        if (mBinding == null) {
            mBinding = UikitActivityQrcodeScanBinding.inflate(inflater, container, false)
            mBinding?.scannerView?.setDelegate(this)
        }

        // Runs on every onCreateView, re-applying the text and click listener and regenerating the
        // QR bitmap.
        initView()

        return mBinding?.root
    }

    private fun initView() {
        // A null title falls back to a fixed hint, but an empty title is shown as empty.
        mBinding?.hintText?.text = mTitle ?: "扫描二维码"
        mBinding?.titleBar?.apply {
            // Push the title bar below the status bar once it has been laid out
            post {
                // If the title bar's parent is not a ConstraintLayout, the margin is not applied.
                val params = layoutParams as? ConstraintLayout.LayoutParams ?: return@post
                params.topMargin = StatusBarUtils.getStatusBarHeight(context)
                layoutParams = params
            }
        }
        mBinding?.backButton?.setOnClickListener {
            finishThis()
        }

        // A null or empty code hides the whole bottom bar and skips loading the logo.
        if (mQrCode.isNullOrEmpty()) {
            mBinding?.bottomBar?.visibility = View.GONE
        } else {
            // The bar keeps its layout visibility until a non-null bitmap arrives, and a null
            // bitmap changes nothing.
            QrScanHelper.createQrCode(
                requireContext(),
                dpToPx(150),
                mQrCode.orEmpty()
            ) { bitmap ->
                if (bitmap != null) {
                    mBinding?.albumButton?.setImageBitmap(bitmap)
                    mBinding?.bottomBar?.visibility = View.VISIBLE
                }
            }

            if (!mQrCodeLogo.isNullOrEmpty()) {
                ImageLoader.loadUrl(
                    mBinding?.lightButton,
                    mQrCodeLogo,
                    cornerRadius = dpToPx(7.5)
                )
                mBinding?.lightButton?.visibility = View.VISIBLE
            } else {
                mBinding?.lightButton?.visibility = View.GONE
            }
        }
    }

    private fun finishThis() {
        NavManager.popBackStack()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the background asks for permission again and
        // restarts the camera and the listener.
        PermissionManager.instance.requestPermission(
            requireContext(),
            arrayOf(Manifest.permission.CAMERA)
        ) {
            setGrantedCallback {
                mBinding?.scannerView?.startCamera()
                mBinding?.scannerView?.startSpotAndShowRect()

                mListener?.onStart()
            }
            // On denial the screen closes without calling mListener.onStart, yet onStop still
            // calls mListener.onStop.
            setDeniedCallback {
                ToastUtils.showToast("请开启相机权限")
                finishThis()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        mBinding?.scannerView?.stopCamera()
        mListener?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding?.scannerView?.onDestroy()
    }

    override fun onScanQRCodeSuccess(result: String?) {
        // A null result reaches the listener as an empty string, and the screen closes after this
        // first result.
        mListener?.onResult(result.orEmpty())
        finishThis()
    }

    override fun onScanQRCodeOpenCameraError() {
        // The screen stays open, and the listener gets onCancel instead of a result.
        ToastUtils.showToast("打开相机出错")
        mListener?.onCancel()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // 环境亮度改变
    }

}
