/*
 * Shows a text-only popup for a MomentAiTemplateData: the title, the input as the content and the
 * output as the tag. bindData has to run before the first onCreateView, since the texts are copied
 * only once, when the view is inflated. The title view both shows the title and acts as the
 * confirm target. Tapping it invokes the stored action and then dismisses; fourthImage only
 * dismisses. The exposure event is sent when the binding is first created.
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
import com.daltavia.feature.moment.common.databinding.DialogAiMomentTemplateTextBinding

class AiMomentTemplateTextDialog : BaseDialogFragment() {

    private var mBinding: DialogAiMomentTemplateTextBinding? = null
    private var mAction: (() -> Unit)? = null
    private var mData: MomentAiTemplateData? = null

    private fun initView() {
        mBinding?.apply {
            fourthImage.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // titleView is both the title text and the clickable element that triggers the action.
            titleView.text = mData?.title
            contentView.text = mData?.input
            tagView.text = mData?.output
            titleView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    mAction?.invoke()
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    private fun sensorsPopupExpose() {
        // popupType separates this text variant from the image variant, which shares the same
        // title.
        EventTracker.reportCommonPopupExpose(
            title = "ai_moment_template",
            popupType = "ai_moment_word"
        )
    }

    /**
     * 绑定数据
     * @param [data]
     */
    fun bindData(data: MomentAiTemplateData, action: () -> Unit) {
        mData = data
        mAction = action
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The guard reuses an existing binding, so initView and the exposure report run only once
        // per instance.
        if (mBinding == null) {
            mBinding = DialogAiMomentTemplateTextBinding.inflate(inflater, container, false)
            initView()
            sensorsPopupExpose()
        }
        return mBinding?.root
    }
}
