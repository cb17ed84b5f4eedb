/*
 * Shows a popup with a title and two rounded-corner images, loaded from the input and output of a
 * MomentAiTemplateData. bindData must be called before the view is first created, because initView
 * reads the data only once, at inflation. A tap on titleView runs the stored action and then
 * dismisses the dialog, while fourthImage only dismisses it. One exposure event is reported per
 * binding instance.
 */
package com.daltavia.feature.moment.common.dialog

import app.analytics.EventTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.feature.moment.common.bean.MomentAiTemplateData
import com.daltavia.feature.moment.common.databinding.DialogAiMomentTemplateImageBinding
import app.util.dpToPx as dp2pxInt
import image.loadImage

class AiMomentTemplateImageDialog : BaseDialogFragment() {

    /**
     * Cached binding, kept across onCreateView calls so the view is built once.
     */
    private var mBinding: DialogAiMomentTemplateImageBinding? = null
    private var mAction: (() -> Unit)? = null
    private var mData: MomentAiTemplateData? = null

    private fun initView() {
        mBinding?.apply {
            fourthImage.setOnClickListener {
                dismissAllowingStateLoss()
            }
            commentCountView.text = mData?.title
            // The input goes to the first image and the output to the second, each with an 8 dp
            // corner radius converted to pixels.
            loadImage(firstImage, mData?.input, radius = dp2pxInt(8))
            loadImage(secondImage, mData?.output, radius = dp2pxInt(8))
            titleView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // The action runs before the dismiss, so the callback still sees the dialog
                    // attached.
                    mAction?.invoke()
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    private fun sensorsPopupExpose() {
        EventTracker.reportCommonPopupExpose(
            title = "ai_moment_template",
            popupType = "ai_moment_picture"
        )
    }

    /**
     * 绑定数据
     * @param [data]
     */
    fun bindData(data: MomentAiTemplateData, action: () -> Unit) {
        // This only stores the values. Calling it after the first inflation changes nothing on
        // screen.
        mData = data
        mAction = action
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // When the binding already exists, the same root view is returned, so listeners are not
        // attached again and the exposure event is not sent again.
        if (mBinding == null) {
            mBinding = DialogAiMomentTemplateImageBinding.inflate(inflater, container, false)
            initView()
            sensorsPopupExpose()
        }
        return mBinding?.root
    }
}
