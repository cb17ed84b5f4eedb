/*
 * A ConstraintLayout guide banner that shows a text and forwards taps on its root to a
 * caller-supplied callback through a repeat-click guard. The init block inflates the binding
 * before either constructor body runs, so initListener always finds the root.
 */
package com.daltavia.feature.moment.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.feature.moment.common.databinding.MomentPublishEnterGuideViewBinding

/**
 * Description: 动态发布入口的Guide View
 */
class MomentPublishEnterGuideView : ConstraintLayout {

    private var mBinding: MomentPublishEnterGuideViewBinding? = null

    private var mGuideClickListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        initListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initListener()
    }

    init {
        mBinding = MomentPublishEnterGuideViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun initListener() {
        // 防重复点击
        mBinding?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The callback is read when the click happens, so setGuideListener takes effect
                // even when called after construction; with none set, the tap does nothing.
                mGuideClickListener?.invoke()
            }
        })
    }

    fun bindData(text: String?) {
        mBinding?.guideText?.text = text
    }

    fun setGuideListener(listener: () -> Unit) {
        mGuideClickListener = listener
    }
}
