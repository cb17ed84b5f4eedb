/*
 * Shows a one-button notice: bindData stores a text and an ok callback, and the first onCreateView
 * inflates the layout, puts the text in titleText and makes actionText run the callback and then
 * dismiss. Since initView reads the fields once, bindData must be called before the view exists.
 */
package com.daltavia.business.moment.welvelor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltavia.business.moment.databinding.DialogGameAwardTaskBinding
import com.daltavia.business.moment.view.BaseDialogFragment
import com.daltavia.core.common.listeners.NoDoubleClickListener

class GameAwardTaskDialog : BaseDialogFragment() {

    private var mBinding: DialogGameAwardTaskBinding? = null

    private var mContent: String = ""
    private var mOnClickOkAction: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The existing binding is reused, so the layout is inflated and wired at most once per
        // instance.
        mBinding ?: DialogGameAwardTaskBinding.inflate(inflater, container, false).also {
            mBinding = it
            initView()
        }

        return mBinding?.root
    }

    private fun initView() {
        mBinding?.run {
            titleText.text = mContent
            actionText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    mOnClickOkAction.invoke()
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    fun bindData(content: String, onClickOkAction: () -> Unit) {
        mContent = content
        mOnClickOkAction = onClickOkAction
    }
}
