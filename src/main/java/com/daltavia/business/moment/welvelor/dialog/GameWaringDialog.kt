/*
 * Shows a dialog with a title, a description and one action button; pressing the button runs the
 * stored callback and then dismisses the dialog. bindData only stores values in fields, and
 * initView copies them into the views once, when the binding is first inflated, so bindData must
 * be called before the dialog's view is created.
 */
package com.daltavia.business.moment.welvelor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltavia.business.moment.databinding.DialogGameWaringBinding
import com.daltavia.business.moment.view.BaseDialogFragment
import com.daltavia.core.common.listeners.NoDoubleClickListener

internal class GameWaringDialog : BaseDialogFragment() {
    private var mBinding: DialogGameWaringBinding? = null
    private var mTitle = ""
    private var mContent = ""
    private var mOnClickAction: () -> Unit = { }

    private fun initView() {
        mBinding?.apply {
            titleText.text = mTitle
            descText.text = mContent
            actionText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    mOnClickAction()
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    /**
     * 设置数据
     */
    fun bindData(title: String, content: String, onClickAction: () -> Unit) {
        mTitle = title
        mContent = content
        mOnClickAction = onClickAction
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation and click wiring happen only on the first call; later calls reuse the cached
        // binding and return its root.
        if (mBinding == null) {
            mBinding = DialogGameWaringBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }
}
