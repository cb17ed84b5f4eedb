/*
 * Shows a two-button confirmation dialog. bindData stores a text and two callbacks. On the first
 * onCreateView the layout is inflated, the text goes into subtitleText, and actionText runs the ok
 * callback while titleText runs the cancel callback, each followed by a dismiss. bindData has to
 * run before the view is created, because initView copies the fields only once.
 */
package com.daltavia.business.moment.welvelor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltavia.business.moment.databinding.DialogGameAwardAcceptBinding
import com.daltavia.business.moment.view.BaseDialogFragment
import com.daltavia.core.common.listeners.NoDoubleClickListener

class GameAwardAcceptDialog : BaseDialogFragment() {

    private var mBinding: DialogGameAwardAcceptBinding? = null

    private var mContent: String = ""
    /**
     * The callbacks default to no-ops, so a click before bindData only dismisses the dialog.
     */
    private var mOnClickOkAction: () -> Unit = {}
    private var mOnClickCancelAction: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The layout is inflated only while no binding exists, so a later onCreateView reuses the
        // old view without rewiring the listeners or the text.
        mBinding ?: DialogGameAwardAcceptBinding.inflate(inflater, container, false).also {
            mBinding = it
            initView()
        }

        return mBinding?.root
    }

    private fun initView() {
        mBinding?.run {
            subtitleText.text = mContent
            actionText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    mOnClickOkAction.invoke()
                    dismissAllowingStateLoss()
                }
            })
            titleText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    mOnClickCancelAction.invoke()
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    fun bindData(content: String, onClickOkAction: () -> Unit, onClickCancelAction: () -> Unit) {
        mContent = content
        mOnClickCancelAction = onClickCancelAction
        mOnClickOkAction = onClickOkAction
    }
}
