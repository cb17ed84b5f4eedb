/*
 * Shows a bottom dialog with up to three text buttons. Tapping a button reports that button's
 * stored text to the listener and dismisses the dialog. The texts may be set before or after the
 * view exists. Each setter stores its text and updates its TextView only if the binding is
 * present. initDataAndView then reapplies all three stored texts once the binding has been
 * inflated. A button whose text is null or empty is hidden. The third button falls back to "取消"
 * when its text is null.
 */
package com.daltavia.business.moment.view.comment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.daltavia.business.moment.databinding.MomentDialogDeleteCommentBottomBinding
import com.daltavia.core.uikit.component.UiKitBaseDialog

class DeleteCommentBottomDialog(private val mContext: Context, private val mListener: ClickCallback?) :
        UiKitBaseDialog(mContext) {

    interface ClickCallback {
        fun onClick(text: String?)
    }

    private var mBinding: MomentDialogDeleteCommentBottomBinding? = null
    private var mFirstText: String? = null
    private var mSecondText: String? = null
    private var mThirdText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflating the binding before super.onCreate means layoutView is already non-null while
        // the base class's creation runs.
        mBinding = MomentDialogDeleteCommentBottomBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override val layoutView: View?
        get() = mBinding?.root

    override fun initDataAndView() {
        initView()
    }

    fun setFirstText(firstText: String?): DeleteCommentBottomDialog {
        this.mFirstText = firstText
        // Before onCreate, mBinding is null, so only the stored text takes effect here and
        // initView applies it later.
        setButtonText(mBinding?.cancelText, firstText)
        return this
    }

    fun setSecondText(secondText: String?): DeleteCommentBottomDialog {
        this.mSecondText = secondText
        setButtonText(mBinding?.confirmText, secondText)
        return this
    }

    fun setThirdText(thirdText: String?): DeleteCommentBottomDialog {
        // A null third text becomes "取消", so the third button is shown unless it is given an empty
        // string.
        this.mThirdText = thirdText ?: "取消"
        setButtonText(mBinding?.deleteText, thirdText ?: "取消")
        return this
    }

    private fun initView() {
        //重置
        setFirstText(mFirstText)
        setSecondText(mSecondText)
        setThirdText(mThirdText)
        initListener()
    }

    private fun initListener() {
        mBinding?.cancelText?.setOnClickListener {
            // The listener gets the stored text for this button, not the TextView contents, and
            // the dialog is then dismissed.
            mListener?.onClick(mFirstText)
            dismiss()
        }
        mBinding?.confirmText?.setOnClickListener {
            mListener?.onClick(mSecondText)
            dismiss()
        }
        mBinding?.deleteText?.setOnClickListener {
            mListener?.onClick(mThirdText)
            dismiss()
        }
    }

    override fun setUiBeforShow() {
        setLocation(1)
        // The alpha is 00, so the window background is fully transparent and only the layout's own
        // drawing shows.
        setBackgroundColor(Color.parseColor("#00FFFFFF"))
    }

    private fun setButtonText(textView: TextView?, text: String?) {
        // TextUtils.isEmpty treats null and "" alike. GONE removes the button from the layout, so
        // it takes no space.
        if (TextUtils.isEmpty(text)) {
            textView?.text = ""
            textView?.visibility = View.GONE
        } else {
            textView?.text = text
            textView?.visibility = View.VISIBLE
        }
    }
}
