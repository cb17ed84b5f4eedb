/*
 * Shows a camera preview, captures a PNG into a cache directory, and lets the user accept the shot
 * or go back to capturing before the file path is returned to the caller. initView wires the
 * buttons and creates the camera bound to the preview view. A successful takePhoto posts
 * toggleConfirmLayout(true) to the main thread, which loads the saved image and swaps
 * confirmButton for controlGroup. beautyButton returns the current mFilePath as the "path" extra
 * with RESULT_OK, and backButton returns RESULT_CANCELED.
 */
package com.daltavia.core.uikit.component

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import app.media.camera.CameraFactory
import com.daltavia.base.media.camera.camera.CameraEngine
import com.daltavia.core.uikit.databinding.UikitActivityFaceBeautyBinding
import config2.ServiceLocator
import app.image2.ImageLoader
import app.scheduling.MainDispatcher
import app.config5.CacheDirs
import java.io.File

class UiKitBeautyCameraActivity : AppCompatActivity() {
    private var _binding: UikitActivityFaceBeautyBinding? = null
    private val TAG = UiKitBeautyCameraActivity::class.java.simpleName
    private var mFilePath = ""
    /**
     * Throws if called before onCreate inflates the binding, so the listeners and
     * toggleConfirmLayout depend on onCreate having run first.
     */
    private fun getBinding() = _binding!!
    private var mCamera: CameraEngine? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val window = window
        WindowInsetsControllerCompat(window, window.decorView).apply {
            hide(1)
            // Status bar icons are set for a dark background.
            isAppearanceLightStatusBars = false
        }
        super.onCreate(savedInstanceState)
        _binding = UikitActivityFaceBeautyBinding.inflate(LayoutInflater.from(this))
        setContentView(getBinding().root)
        initView()
    }

    private fun initView() {
        with(getBinding()){
            backButton.setOnClickListener {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            confirmButton.setOnClickListener {
                // Each press builds a new name from the current time in milliseconds, such as
                // "<millis>.png", so a second shot writes a new file and mFilePath always names
                // the latest capture.
                mFilePath = File(CacheDirs.getDirForTag("avatars"), "${System.currentTimeMillis()}.png").absolutePath
                // Only a successful capture changes the layout, and the view change is posted
                // through MainDispatcher.runOnMain.
                mCamera?.takePhoto(path = mFilePath) { result, image, _ ->
                    if (result) {
                        MainDispatcher.runOnMain {
                            toggleConfirmLayout(true)
                        }
                    }
                }
            }
            beautyButton.setOnClickListener {
                val intent = Intent()
                // Returns whatever mFilePath holds when the button is pressed.
                intent.putExtra("path",mFilePath)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            switchCameraButton.setOnClickListener {
                toggleConfirmLayout(false)
            }
            mCamera = CameraFactory.createCamera(this@UiKitBeautyCameraActivity,this@UiKitBeautyCameraActivity, ServiceLocator.getService())
            // mCamera stays nullable, so the capture listener uses a safe call and does nothing if
            // the camera was not created.
            mCamera?.setPreviewView(cameraPreview)
        }
    }

    /**
     * true shows the captured image with the accept controls and hides confirmButton; false
     * restores the capture state.
     */
    fun toggleConfirmLayout(toggle: Boolean) {
        if (toggle) {
            ImageLoader.loadImage(getBinding().imageView, mFilePath)
            getBinding().controlGroup.visibility = View.VISIBLE
            getBinding().confirmButton.visibility = View.GONE
        } else {
            getBinding().controlGroup.visibility = View.GONE
            getBinding().confirmButton.visibility = View.VISIBLE
        }
    }
}
