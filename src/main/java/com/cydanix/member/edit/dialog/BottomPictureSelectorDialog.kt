/*
 * Shows a single-image gallery picker inside a bottom sheet that is forced open at full screen
 * height. onCreateDialog builds the sheet dialog and keeps its behavior. onCreateView embeds the
 * picker fragment built from selectMedia's options. onStart then sizes and expands the sheet
 * through that stored behavior. When the picker returns, the compressed path of its first result
 * goes to the registered listener as a File, and an empty result dismisses the sheet.
 */
package com.cydanix.member.edit.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.buildPictureFragment
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.member.edit.databinding.FragmentPictureSelectorBinding
import java.io.File
import res.R
import app.text.isNullish
import app.common.ScreenUtils2 as ScreenUtils

class BottomPictureSelectorDialog : BottomSheetDialogFragment() {

    /**
     * Receives this dialog and the chosen file. A successful pick does not dismiss the sheet, so
     * the listener is given the instance to close it itself.
     */
    private var selectListener: ((dialog: BottomPictureSelectorDialog, picture: File) -> Unit)? = null
    /**
     * Captured in onCreateDialog so that onStart and the dismiss listener drive the same sheet.
     */
    private var mBehavior: BottomSheetBehavior<FrameLayout?>? = null

    private fun buildPictureFragment(): PictureSelectorFragment? {
        // Flags passed to the picker fragment by key name.
        val botBundle = Bundle()
        botBundle.apply {
            putBoolean("show_title_slide_anim", false)
            putBoolean("show_title_close_button", true)
            putBoolean("is_checked_data_callback", false)
        }
        return selectMedia().buildPictureFragment(botBundle) { data, isOriginal, isSelected ->
            val mDataList = data?.getSerializableExtra("extra_result_media") as? List<LocalMedia>
            // Only the first item counts, which matches maxSelectNum(1), and its compressPath is
            // read because compression is enabled in selectMedia.
            val selected = !mDataList?.firstOrNull()?.compressPath.isNullish()
            if (selected) {
                // With no listener registered, a successful pick does nothing and the sheet stays
                // open.
                selectListener?.invoke(this, File(mDataList?.firstOrNull()?.compressPath ?: ""))
            } else {
                // An empty result, or a first item without a compressed path, closes the sheet.
                dismissAllowingStateLoss()
            }
        }
    }

    private fun selectMedia(): PictureSelectionModel {
        // Configures an image-only gallery limited to one pick, with compression on and camera and
        // cropping off.
        val model = PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1) // 最大图片选择数量
            .imageSpanCount(4) // 每行显示个数
            .selectionMode(2) // 多选 or 单选
            .previewImage(true) // 是否可预览图片
            .previewVideo(true) // 是否可预览视频
            .enablePreviewAudio(false) // 是否可播放音频
            .isCamera(false) // 是否显示拍照按钮
            .imageFormat(".png") // 拍摄保存图片格式后缀
            .isZoomAnim(true) // 图片列表点击 缩放效果
            .setOutputCameraPath("/CustomPath") // 自定义拍照保存路径
            .enableCrop(false) // 是否裁剪 true or false
            .compress(true) // 是否压缩 ture or false
            .isGif(false) // 是否显示gif图片 true or false
            .freeStyleCropEnabled(true) // 裁剪框是否可拖拽 true or false
            .circleDimmedLayer(true) // 是否圆形裁剪 true or false
            .showCropFrame(true) // 是否显示裁剪矩形边框
            .showCropGrid(true) // 是否显示裁剪矩形网格
            .openClickSound(false) // 是否开启点击声音 true or false
            .previewEggs(true) // 预览图片时 是否增强左右滑动图片体验 true or false
            .cropCompressQuality(98) // 裁剪压缩质量
            .minimumCompressSize(0) // 小于该值(kb)的图片不压缩
            .synOrAsy(true) // 同步true或异步false 压缩
            .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
            .scaleEnabled(true) // 裁剪是否可放大缩小图片 true or false
            .videoMaxSecond(60) // 显示多少秒以内的视频
            .recordVideoSecond(30) // 录制视频秒数
            .isDragFrame(true) // 是否可移动裁剪框
            .theme(R.style.stringMessage)
        return model
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog? = context?.let {
            BottomSheetDialog(
                it,
                R.style.stringSubtitle
            )
        }
        dialog?.setCanceledOnTouchOutside(true)
        mBehavior = dialog?.behavior
        // Each dismissal resets the behavior to collapsed, and onStart expands it again whenever
        // the fragment starts.
        dialog?.setOnDismissListener { mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED }
        return dialog!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentPictureSelectorBinding = FragmentPictureSelectorBinding.inflate(inflater, container, false)
        // The picker fills the footer container through the child fragment manager, so it lives
        // and dies with this dialog. Allowing state loss avoids an exception if state was already
        // saved.
        buildPictureFragment()?.let {
            childFragmentManager.beginTransaction().replace(R.id.widgetFooterBar, it).commitAllowingStateLoss()
        }
        return binding.getRoot()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            (this as? BottomSheetDialog)?.window?.findViewById<FrameLayout>(R.id.widgetPager)?.apply {
                setBackgroundColor(Color.TRANSPARENT)
                // The cast assumes the frame's parent is a CoordinatorLayout, and any other parent
                // throws here.
                val params = layoutParams as CoordinatorLayout.LayoutParams
                params.height = ScreenUtils.getScreenHeight(this@BottomPictureSelectorDialog.context)
                layoutParams = params
                // Skipping the collapsed state makes a downward drag hide the sheet instead of
                // stopping at peek height, and the sheet opens fully expanded.
                mBehavior?.skipCollapsed = true
                mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Passing null removes the listener.
     */
    fun setSelectedListener(listener: ((dialog: BottomPictureSelectorDialog, picture: File) -> Unit)?) {
        selectListener = listener
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
