/*
 * Builds and shows a text hint dialog whose title, message, buttons, optional bottom link and
 * close icon are configured through chained setters that only store values in fields. Nothing
 * reaches the views until show() runs: it calls super.show(), then setView fills the bound layout
 * from those fields and applies the two cancel flags. Every button, the bottom text and the close
 * icon report to one OnClickListener, and each also dismisses the dialog unless custom dismiss is
 * set.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.common.dp2px
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.business.moment.databinding.MomentDialogCustomTextHintBinding
import com.daltavia.core.uikit.view.stateview.StateButton

class CustomTextHintDialog(context: Context):BaseDialog(context) {
    /**
     * Set only by inflateContentView; every view access goes through it with safe calls, so before
     * inflation they do nothing.
     */
    private var mBinding: MomentDialogCustomTextHintBinding? = null

    //正向文案
    private var mPositiveText = "确定"

    //反向文案
    private var mNegativeText = "取消"

    //内容信息
    private var mContentText = ""

    //标题信息
    private var mTitleText = ""

    // 单按钮文本
    private var mSingleBtText = ""

    /**
     * Shown in the titleText view as a clickable line under the buttons.
     */
    private var mBottomText = ""

    private var mCancelable:Boolean = true

    private var mCancelableTouchOutside:Boolean = true

    // 是否显示关闭按钮
    private var mShowCloseImg = false

    //是否无按钮
    private var mIsNoButton = false

    //是否自定义关闭
    private var mIsCustomDismiss = false

    /**
     * Zero means no gravity was chosen, so setSmallTextView decides it from the line count.
     */
    private var mContentGravity = 0

    private var mOnClickListener: OnClickListener? = null

    /**
     * Confirm is fired by the confirm and single buttons; cancel by the cancel button and the
     * close icon.
     */
    interface OnClickListener {
        fun onConfirm(customTextHintDialog: CustomTextHintDialog)
        fun onCancel(customTextHintDialog: CustomTextHintDialog)
    }

    /**
     * The bottom text click reaches only listeners of this class, since setButtonView casts the
     * listener to it.
     */
    open class OnClickListenerImpl : OnClickListener {
        override fun onConfirm(customTextHintDialog: CustomTextHintDialog) {
        }

        override fun onCancel(customTextHintDialog: CustomTextHintDialog) {
        }

        open fun onBottomClick(customTextHintDialog: CustomTextHintDialog) {
        }
    }

    /**
     * Chooses one of two layouts: a single button when mSingleBtText is set, otherwise confirm
     * plus cancel.
     */
    private fun setButtonView(){
        // This early return also skips the bottom text, so it never shows in the no-button layout.
        if (mIsNoButton) {
            return
        }
        if (!TextUtils.isEmpty(mSingleBtText)) {
            mBinding?.thirdButton?.text = mSingleBtText
            mBinding?.thirdButton?.visibility = View.VISIBLE
            mBinding?.thirdButton?.setOnClickListener{
                mOnClickListener?.onConfirm(this)
                if (!mIsCustomDismiss) {
                    dismiss()
                }
            }
        }else{
            mBinding?.confirmButton?.visibility = View.VISIBLE
            mBinding?.cancelButton?.visibility = View.VISIBLE
            // An empty string leaves the layout's own button text in place rather than blanking
            // it.
            if(!TextUtils.isEmpty(mNegativeText)) {
                mBinding?.cancelButton?.text = mNegativeText
            }
            mBinding?.cancelButton?.setOnClickListener {
                mOnClickListener?.onCancel(this)
                if (!mIsCustomDismiss) {
                    dismiss()
                }
            }

            if(!TextUtils.isEmpty(mPositiveText)) {
                mBinding?.confirmButton?.text = mPositiveText
            }
            mBinding?.confirmButton?.setOnClickListener{
                mOnClickListener?.onConfirm(this)
                if (!mIsCustomDismiss) {
                    dismiss()
                }
            }
        }
        if (!TextUtils.isEmpty(mBottomText)) {
            mBinding?.titleText?.text = mBottomText
            mBinding?.titleText?.visibility = View.VISIBLE
            mBinding?.titleText?.setOnClickListener{
                (mOnClickListener as? OnClickListenerImpl)?.onBottomClick(this)
                if (!mIsCustomDismiss) {
                    dismiss()
                }
            }
        }
    }

    /**
     * With no buttons, bottom padding of 36dp is added to the content so the text does not end at
     * the dialog edge.
     */
    private fun setSmallTextView(){
        if (mIsNoButton) {
            mBinding?.contentLayout?.setPadding(0,0,0, 36F.dp2px().toInt())
        }
        if (!TextUtils.isEmpty(mContentText)) {
            mBinding?.messageText?.text = mContentText
            mBinding?.messageText?.visibility = View.VISIBLE
        }
        //未指定对齐方式时，只有一行的居中显示
        mBinding?.messageText?.post {
            // Runs in a posted block so that lineCount is read after layout; with gravity 0, one
            // line gives CENTER, while two lines keep the layout's gravity.
            if (mContentGravity != 0) {
                mBinding?.messageText?.gravity = mContentGravity
            } else if (mBinding?.messageText?.lineCount == 1 && mContentGravity == 0) {
                mBinding?.messageText?.gravity = Gravity.CENTER
            }
        }
    }
    /**
     * The title is bolded only when a message is also shown, setting it apart from the body.
     */
    private fun setTitleView(){
        if (!TextUtils.isEmpty(mTitleText)) {
            mBinding?.hintText?.text = mTitleText
            mBinding?.hintText?.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(mContentText)) {
                mBinding?.hintText?.paint?.isFakeBoldText = true
            }
        }
    }
    /**
     * Called from show() after super.show(), so the dialog shows fields as they stand at that
     * call.
     */
    private fun setView(){
        setTitleView()
        setSmallTextView()
        setButtonView()
        // The close icon counts as a cancel, calling onCancel like the cancel button.
        mBinding?.iconImage?.visibility = if (mShowCloseImg) View.VISIBLE else View.GONE
        mBinding?.iconImage?.setOnClickListener{
            mOnClickListener?.onCancel(this)
            if (!mIsCustomDismiss) {
                dismiss()
            }
        }
    }
    override fun inflateContentView(): View? {
        mBinding = MomentDialogCustomTextHintBinding.inflate(LayoutInflater.from(context))
        return mBinding?.root
    }

    /**
     * Hides every optional view, so setView only has to make visible what the current settings
     * need.
     */
    override fun setUiBeforShow() {
        mBinding?.messageText?.visibility = View.GONE
        mBinding?.thirdButton?.visibility = View.GONE
        mBinding?.cancelButton?.visibility = View.GONE
        mBinding?.confirmButton?.visibility = View.GONE
        mBinding?.iconImage?.visibility = View.GONE
    }

    override fun initDataAndView() {

    }

    /**
     * Null until the content view is inflated.
     */
    fun getPositiveButton(): StateButton? {
        return mBinding?.confirmButton
    }

    fun getNegativeText(): String {
        return mNegativeText
    }

    /**
     * 设置无按钮布局
     */
    fun setIsNoButton(isNoButton: Boolean): CustomTextHintDialog {
        mIsNoButton = isNoButton
        return this
    }

    fun setContentText(contentText: String): CustomTextHintDialog {
        mContentText = contentText
        return this
    }

    /**
     * 设置底部文字
     */
    fun setBottomText(text: String):CustomTextHintDialog{
        mBottomText = text
        return this
    }

    /**
     * 设置单按钮文本
     */
    fun setSingleBtText(singleBtText: String):CustomTextHintDialog{
        mSingleBtText = singleBtText
        return this
    }

    /**
     * 设置标题文本
     */
    fun setTitleText(titleText: String):CustomTextHintDialog{
        mTitleText = titleText
        return this
    }

    /**
     * 设置反向文本
     */
    fun setNegativeText(negativeText: String):CustomTextHintDialog{
        mNegativeText = negativeText
        return this
    }

    /**
     * 设置正向文本
     */
    fun setPositiveText(positiveText: String):CustomTextHintDialog{
        mPositiveText = positiveText
        return this
    }

    /**
     * 设置是否自定义弹窗消失
     */
    fun setIsCustomDismiss(isCustomDismiss: Boolean): CustomTextHintDialog {
        mIsCustomDismiss = isCustomDismiss
        return this
    }

    /**
     * 设置是否显示关闭按钮
     */
    fun setCloseBtnVisibility(isShowCloseIcon: Boolean):CustomTextHintDialog{
        mShowCloseImg = isShowCloseIcon
        return this
    }

    /**
     * 设置点击监听
     */
    fun setOnClickListener(onClickListener: OnClickListener):CustomTextHintDialog{
        mOnClickListener = onClickListener
        return this
    }

    /**
     * Only false is applied in show(); true leaves the dialog's default cancel behavior untouched.
     */
    fun setIsCancelable(cancelable:Boolean): CustomTextHintDialog {
        mCancelable = cancelable
        return this
    }

    fun setCancelabelTouchOutside(cancelableTouchOutside:Boolean): CustomTextHintDialog {
        mCancelableTouchOutside = cancelableTouchOutside
        return this
    }

    /**
     * Takes an android.view.Gravity value; 0 restores the automatic single-line centering.
     */
    fun setContentGravity(gravity: Int): CustomTextHintDialog {
        this.mContentGravity = gravity
        return this
    }

    override fun show() {
        super.show()
        setView()
        // Setting false here makes back presses stop closing the dialog; with the default true no
        // call is made.
        if (!mCancelable) {
            setCancelable(mCancelable)
        }
        if (!mCancelableTouchOutside) {
            setCanceledOnTouchOutside(mCancelableTouchOutside)
        }
    }
}
