/*
 * Full-screen dialog that previews a screenshot from imagePath and can save a rendered image of
 * its content into the system photo album. initView sizes the preview to the screen's aspect
 * ratio, loads the image and wires the close and two save buttons. saveImgToAlbum draws the
 * llSharedImg view into a bitmap and inserts it through MediaStore. If anything throws, it asks
 * for storage permissions and calls itself again once they are granted.
 */
package com.fennevik.ai.friend.dialog

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fennevik.ai.friend.databinding.AifDialogScreenshotShareBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.image2.ImageLoader
import app.permission2.PermissionManager
import router.Router
import app.coroutine2.Globals.ToastUtils
import app.common.ScreenUtils2 as DensityUtils
import app.common.ScreenUtils2 as ScreenUtils
import java.util.Calendar

class AiFScreenShotShareDialog : BaseDialogFragment() {
    private var binding: AifDialogScreenshotShareBinding? = null

    /// 图片路径
    var imagePath: String? = null

    /**
     * The bitmap comes from the view's current laid-out size, so it only reflects what is on
     * screen once llSharedImg has been laid out; it is null when there is no context or binding.
     */
    private fun createScreenShotBitmap(graphPath: String?): Bitmap? {
        context?.let {
            binding?.apply {
                val skinnableView = llSharedImg
                val width = llSharedImg.width
                val height = llSharedImg.height
                // The canvas is filled white first so transparent parts of the view come out white
                // in the saved image.
                val regularBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(regularBitmap)
                // 消息分享canvas 背景色，若特殊逻辑需要，请修改
                canvas.drawColor(Color.WHITE)
                skinnableView.draw(canvas)
                return regularBitmap
            }
        }
        return null
    }

    private fun initView() {
        val context = context ?: return
        val width = ScreenUtils.getScreenWidth(context)
        val widthInch = width.toFloat()
        val heightInch = ScreenUtils.getScreenHeight(context)

        // The preview keeps the screen's width-to-height ratio for a width reduced by the margin:
        // on a 1080 x 2400 screen the ratio is 0.45, and if the margin comes to 462 px,
        // imageHeight is (1080 - 462) / 0.45 ≈ 1373.
        val ratio = widthInch / heightInch
        binding?.apply {
            // 77f.toInt() * 2 is 154 dp, converted by dpToPx.
            val margin = DensityUtils.dpToPx(77f.toInt() * 2)
            // A zero ratio, meaning a zero screen width, skips resizing so the division never
            // runs.
            if (ratio != 0.toFloat()) {
                val imageHeight = ((width - margin) / ratio).toInt()
                val layoutParams = ivScreenshot.layoutParams
                layoutParams.height = imageHeight
                if (layoutParams != null) {
                    ivScreenshot.layoutParams = layoutParams
                }
            }
            ImageLoader.load(
                ivScreenshot,
                imagePath,
            )
            btnClose.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    dismissAllowingStateLoss()
                }
            })
            btnSave.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    saveImgToAlbum()
                }
            })

            tvSave.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    saveImgToAlbum()
                }
            })
        }
    }

    /**
     * Success shows a toast and closes the dialog; a null URI from insertImage only shows a
     * failure toast.
     */
    private fun saveImgToAlbum() {
        val context = context
        /// 保存截图到系统相册中
        if (context != null) {
            val bitmap = createScreenShotBitmap(imagePath)  // 截图
            if (bitmap != null) {
                val fileName = "IMG"
                try {
                    // Both URI grants go to the app's own package for the external images
                    // collection before the insert.
                    context.grantUriPermission(
                        context.packageName, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    context.grantUriPermission(
                        context.packageName, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    val contentResolver = context.contentResolver
                    val savedUri = MediaStore.Images.Media.insertImage(
                        contentResolver, bitmap, "$fileName${Calendar.getInstance().time}", null
                    )
                    if (savedUri == null) {
                        ToastUtils.showToast("保存失败")
                        return
                    }
                    ToastUtils.showToast("保存成功")
                    dismissAllowingStateLoss()
                } catch (t: Throwable) {
                    // 保存失败时申请存储权限，授权后重试
                    val permissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    // On grant the whole save runs again from the start, including a fresh bitmap;
                    // on denial only a toast is shown.
                    PermissionManager.instance.requestPermissions(
                        requireContext(),
                        permissions,
                    ) {
                        onGranted {
                            saveImgToAlbum()
                        }
                        onDenied {
                            ToastUtils.showToast("保存失败，没有写入权限")
                        }
                    }
                }
            } else {
                ToastUtils.showToast("保存失败，生成图片失败")
            }
        }
    }

    override fun dismissAllowingStateLoss() {
        if (isAdded && fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Window size, gravity and cancel settings are applied only on first inflation; onStart
        // later changes the height again.
        if (binding == null) {
            binding = AifDialogScreenshotShareBinding.inflate(inflater, container, false)
            dialog?.window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            // 修改 popup window显示位置
            dialog?.window?.setGravity(Gravity.CENTER)
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
        }
        return binding?.root
    }

    /**
     * Runs on each start, after the view exists: it keeps the width at MATCH_PARENT and sets the
     * height to the pixel height from the activity's default display metrics.
     */
    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dm.heightPixels
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
