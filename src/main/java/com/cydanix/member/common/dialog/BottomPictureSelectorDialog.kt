/*
 * Shows a full-height bottom sheet that hosts the picture library's gallery fragment for picking
 * one image, and hands the chosen file back to the caller. onCreateDialog creates the sheet and
 * keeps its behavior, and onCreateView embeds the fragment built from selectMedia's options. Once
 * the window exists, onStart stretches and expands the sheet. When the gallery returns, the result
 * callback resolves a readable file and passes it to the listener registered through
 * setSelectedListener, which has to be set before a result arrives.
 */
package com.cydanix.member.common.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.common.ScreenUtils2
import app.text.isNullish
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.buildPictureFragment
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.cydanix.member.common.databinding.FragmentCommonPictureSelectorBinding
import res.StyleIds
import res.ViewIds
import java.io.File

/**
 * description：自定义底部相册资源选择dialog
 */
class BottomPictureSelectorDialog : BottomSheetDialogFragment() {

    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null
    private var selectListener: ((BottomPictureSelectorDialog, file: File) -> Unit)? = null

    private fun buildPictureFragment(): PictureSelectorFragment? {

        val fragmentBundle = Bundle().apply {
            putBoolean("show_title_slide_anim", false)
            putBoolean("show_title_close_button", true)
            putBoolean("is_checked_data_callback", false)
        }
        return selectMedia().buildPictureFragment(fragmentBundle) { data: Intent?, requestCode: Boolean, result: Boolean ->

            val localMedia = (data?.getSerializableExtra("extra_result_media") as? MutableList<LocalMedia?>)?.firstOrNull()
            // The compressed copy is tried first, and it counts only if its path is not nullish
            // and points to an existing regular file.
            localMedia?.compressPath?.let {
                if (!it.isNullish()) {
                    File(it).takeIf { file ->
                        file.isFile && file.exists()
                    }?.let { file ->
                        selectListener?.invoke(this, file)
                        // Leaves the callback after notifying, so the dialog stays open. Closing
                        // it is up to the listener, which receives this dialog.
                        return@buildPictureFragment
                    }
                }
            }

            localMedia?.path?.let { path ->
                if (!path.isNullish()) {
                    File(path).takeIf { file ->
                        file.isFile && file.exists()
                    }?.let { file ->
                        selectListener?.invoke(this, file)
                        return@buildPictureFragment
                    }
                }
            }

            // Reached only when neither the compressed path nor the original path gives a file, so
            // the sheet closes without calling the listener.
            dismissAllowingStateLoss()
        }
    }

    private fun selectMedia(): PictureSelectionModel {
        // Sets up a single-image gallery with the camera off and compression on, which is why the
        // callback looks for a compressed path first.
        return PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .maxSelectNum(1) // 最大图片选择数
            .imageSpanCount(4) // 每行显示个数
            .selectionMode(2) //(PictureConfig.SINGLE==单选 || PictureConfig.MULTIPLE==多选)
            .previewImage(true) // 是否可预览图片 true or false
            .previewVideo(true) // 是否可预览视频 true or false
            .enablePreviewAudio(false) // 是否可播放音频 true or false
            .isCamera(false) // 是否显示拍照按钮 true or false
            .imageFormat(".png") // 拍照保存图片格式后缀
            .isZoomAnim(true) // 图片列表点击 缩放效果
            .setOutputCameraPath("/CustomPath") // 自定义拍照保存路径,可不填
            .enableCrop(false) // 是否裁剪 true or false
            .compress(true) // 是否压缩 true or false
            .isGif(false) // 是否显示gif图片
            .freeStyleCropEnabled(true) // 裁剪框是否可拖拽 true or false
            .circleDimmedLayer(true) // 是否圆形裁剪 true or false
            .showCropFrame(true) // 是否显示裁剪矩形边框 圆裁剪时建议设为false
            .showCropGrid(true)  // 是否显示裁剪矩形网格 圆裁剪时建议设为false
            .openClickSound(false) // 是否开启点击声音 true or false
            .previewEggs(true) // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
            .cropCompressQuality(98) // 裁剪压缩质量
            .minimumCompressSize(0) // 小于该大小(kb)的图片不压缩
            .synOrAsy(true) //同步true或异步false 压缩
            .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
            .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
            .videoMaxSecond(60) // 显示多少秒以内的视频or音频
            .recordVideoSecond(30) //录制视频秒数
            .isDragFrame(true)
            .theme(StyleIds.pictureSelectorTheme)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Needs a context, because the !! throws without one. The behavior is kept so that onStart
        // can expand the sheet and the dismiss listener can reset it to collapsed.
        return context?.let { BottomSheetDialog(it, StyleIds.bottomSheetDialogTheme) }?.apply {
            setCanceledOnTouchOutside(true)
            mBehavior = behavior
            setOnDismissListener {
                mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = FragmentCommonPictureSelectorBinding.inflate(inflater, container, false)

        buildPictureFragment()?.let {
            // replace swaps out any fragment already in the container, so recreating the view does
            // not stack gallery fragments.
            childFragmentManager.beginTransaction().replace(ViewIds.pictureSelectorContainer, it).commit()
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window and its bottom sheet frame exist only once
        // the dialog is shown. If the frame is missing, all of this is skipped.
        val bottomSheet = (dialog as? BottomSheetDialog)?.window?.findViewById<FrameLayout>(ViewIds.bottomSheet)
        bottomSheet?.run {
            setBackgroundColor(Color.TRANSPARENT)
            layoutParams = (layoutParams as CoordinatorLayout.LayoutParams).apply {
                height = ScreenUtils2.getScreenHeight(this@BottomPictureSelectorDialog.context)
            }
            mBehavior?.isHideable = true
            mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Passing null removes the listener. After that, a picked file is dropped and the sheet stays
     * open.
     */
    fun setSelectedListener(listener: ((BottomPictureSelectorDialog, file: File) -> Unit)?) {
        selectListener = listener
    }
}
