/*
 * Shows an image crop screen driven by route parameters held in public fields. On each view
 * creation, onCreateView fills the fields through inject(this), inflates the layout and runs
 * validateArguments. validateArguments replaces bad values with defaults or bounds, and it leaves
 * the screen when a URI is malformed. Only when both URIs pass does initializeView configure the
 * crop view and the buttons. Tapping done calls crop(), which saves the image, sets the host
 * activity's result code and leaves through back(), the shared exit for every path.
 */
package com.daltavia.core.uikit.component

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.daltavia.core.uikit.databinding.UikitComponentMediaCropBinding
import app.resources.ids.RefreshLoggerHolder
import app.resources.ids.UikitStringRes
import router.AppConfigProvider.inject
import app.coroutine2.Globals.ToastUtils.showResToast

/**
 * UiKit媒体裁剪组件。
 */
class UiKitMediaCropFragment : Fragment() {

    /**
     * Log tag for every message this fragment writes.
     */
    private val TAG = UiKitMediaCropFragment::class.java.simpleName

    private var _binding: UikitComponentMediaCropBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView inflates the layout or
     * after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    /**
     * Output format; after validateArguments it is png, jpg or webp, and any other value,
     * including null, becomes png.
     */
    var format: String? = null

    /**
     * Compression quality handed to cropAndSaveImage, kept within 1..100 by validateArguments.
     */
    var quality: Int = 80

    /**
     * Source image URI string; it is accepted only if it has a colon after the first character.
     */
    var input: String? = null

    /**
     * Destination URI string for the saved crop, checked by the same colon rule as input.
     */
    var output: String? = null

    /**
     * Target width-to-height ratio, 4/3 (about 1.333) by default; zero or negative values are
     * reset to this default.
     */
    var aspect: Float = 4f / 3f

    /**
     * Largest result width given to the crop view; validateArguments logs it without changing it.
     */
    var maxWidth: Int = 600

    /**
     * Largest result height given to the crop view, logged without changes like maxWidth.
     */
    var maxHeight: Int = 800

    /**
     * Handed to setMaxBitmapSize in initializeView.
     */
    var maxFileSize: Int = 3000

    /**
     * Rotation gesture switch for the crop image view, off by default, while scaling below is on
     * by default.
     */
    var enableRotate: Boolean = false

    var enableScale: Boolean = true

    /**
     * Normalizes the injected fields in place before the view is set up and logs the value it
     * settles on for each one. A bad format, quality or aspect is replaced, while a malformed
     * input or output URI shows a failure toast and calls back().
     */
    private fun validateArguments() {
        when (format) {
            "png", "jpg", "webp" -> {
                RefreshLoggerHolder.getLogger().i(TAG, "validateArguments :: format = $format")
            }

            else -> {
                RefreshLoggerHolder.getLogger().w(
                    TAG,
                    "validateArguments :: format " + format + " not support, fallback to png"
                )
                format = "png"
            }
        }

        // Clamp into 1..100: for example -5 becomes 1, 250 becomes 100 and 80 is kept.
        if (quality < 1) {
            RefreshLoggerHolder.getLogger().w(TAG, "validateArguments :: quality can't smaller than 1")
            quality = 1
        } else if (quality > 100) {
            RefreshLoggerHolder.getLogger().w(TAG, "validateArguments :: quality can't bigger than 100")
            quality = 100
        } else RefreshLoggerHolder.getLogger().i(TAG, "validateArguments :: quality = $quality")

        if (aspect <= 0f) {
            RefreshLoggerHolder.getLogger().w(
                TAG,
                "validateArguments :: aspect must > 0, fallback to default 4/3"
            )
            aspect = 4f / 3f
        } else RefreshLoggerHolder.getLogger().i(TAG, "validateArguments :: aspect = $aspect")

        if ((input?.indexOf(':') ?: -1) <= 0) {
            RefreshLoggerHolder.getLogger().e(
                TAG,
                "validateArguments :: input is not a valid uri format, $input,",
            )
            showResToast(UikitStringRes.uikit_media_crop_failed)
            // Execution continues after back(), so the output check still runs; onCreateView skips
            // initializeView for the bad value.
            back()
        } else RefreshLoggerHolder.getLogger().i(TAG, "validateArguments :: input uri = $input")

        // Same colon rule as for input, applied to the destination.
        if ((output?.indexOf(':') ?: -1) <= 0) {
            RefreshLoggerHolder.getLogger().e(
                TAG,
                "validateArguments :: output is not a valid uri format, $output,",
            )
            showResToast(UikitStringRes.uikit_media_crop_failed)
            back()
        } else RefreshLoggerHolder.getLogger().i(TAG, "validateArguments :: output uri = $output")

        RefreshLoggerHolder.getLogger().i(TAG, "validateArguments :: maxWidth = $maxWidth")
        RefreshLoggerHolder.getLogger().i(TAG, "validateArguments :: maxHeight = $maxHeight")
        RefreshLoggerHolder.getLogger().i(TAG, "validateArguments :: maxFileSize = $maxFileSize")
        RefreshLoggerHolder.getLogger().i(TAG, "validateArguments :: enableRotate = $enableRotate")
        RefreshLoggerHolder.getLogger().i(TAG, "validateArguments :: enableScale = $enableScale")
    }

    /**
     * Applies the validated fields to the crop image view and wires the buttons: the preview image
     * and cancel leave without cropping, and done starts crop().
     */
    private fun initializeView() {
        RefreshLoggerHolder.getLogger().i(TAG, "initializeView :: input = $input, output = $output")

        binding.cropView.cropImageView.apply {
            // Both strings go to Uri.parse without a null check; onCreateView skips this call
            // after a failed validation. The input's width and height are unknown here (0, 0).
            setImageUri(Uri.parse(input), Uri.parse(output), 0, 0)
            setTargetAspectRatio(aspect)
            setRotateEnabled(enableRotate)
            setScaleEnabled(enableScale)
            // Fixed zoom ceiling of 20x that no route parameter can change.
            setMaxScaleMultiplier(20f)
            setMaxResultImageSizeX(this@UiKitMediaCropFragment.maxWidth)
            setMaxResultImageSizeY(this@UiKitMediaCropFragment.maxHeight)
            setMaxBitmapSize(maxFileSize)
        }

        // Hide the grid lines inside the crop frame.
        binding.cropView.overlayView.setShowCropGrid(false)

        binding.previewImage.setOnClickListener {
            back()
        }

        binding.cancelText.setOnClickListener {
            back()
        }

        binding.doneText.setOnClickListener {
            crop()
        }
    }

    /**
     * Exit used by cancel, a preview tap, failed validation and both crop outcomes.
     */
    private fun back() {
        // Pop this fragment while others remain, otherwise close the host activity
        if ((fragmentManager?.fragments?.size ?: 0) > 1) {
            fragmentManager?.popBackStack()
        } else activity?.finish()
    }

    /**
     * Saves the crop using the Bitmap.CompressFormat mapped from format (the else branch repeats
     * the png fallback of validateArguments) and the clamped quality. The callback reports only a
     * result code, with no result data, to the host activity.
     */
    private fun crop() {
        binding.cropView.cropImageView.apply {
            cropAndSaveImage(
                when (format) {
                    "png" -> Bitmap.CompressFormat.PNG
                    "jpg" -> Bitmap.CompressFormat.JPEG
                    "webp" -> Bitmap.CompressFormat.WEBP
                    else -> Bitmap.CompressFormat.PNG
                },
                quality,
                object : BitmapCropCallback {
                    override fun onBitmapCropped(
                        resultUri: Uri,
                        imageWidth: Int,
                        imageHeight: Int,
                        offsetX: Int,
                        offsetY: Int
                    ) {
                        RefreshLoggerHolder.getLogger().i(TAG, "crop :: success")
                        // Set before back() so the result is already in place if back() finishes
                        // the activity.
                        activity?.setResult(Activity.RESULT_OK)
                        back()
                    }

                    override fun onCropFailure(t: Throwable) {
                        RefreshLoggerHolder.getLogger().i(TAG, "crop :: failed")
                        showResToast(UikitStringRes.uikit_media_crop_failed)
                        // Failure also sets its code before back(), after showing the same toast
                        // used for invalid URIs.
                        activity?.setResult(Activity.RESULT_CANCELED)
                        back()
                    }
                })
        }
    }

    /**
     * Runs inject(this) on every call, but inflation, validation and view setup happen only while
     * no binding exists, which onDestroyView ensures for each new view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Fill the route parameters into this fragment
        inject(this)
        if (_binding == null) {
            _binding = UikitComponentMediaCropBinding.inflate(inflater)
            validateArguments()
            // Same colon test as in validateArguments; if either URI fails, the inflated layout is
            // returned with the crop view left unconfigured.
            if ((input?.indexOf(':') ?: -1) > 0 && (output?.indexOf(':') ?: -1) > 0) initializeView()
        }
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the binding so the destroyed view is not held and the next onCreateView inflates
        // afresh.
        _binding = null
    }
}
