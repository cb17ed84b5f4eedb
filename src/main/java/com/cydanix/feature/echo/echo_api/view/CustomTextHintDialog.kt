/*
 * A text hint dialog that can show a title, body text and a pair of buttons, a single button or no
 * buttons, plus optional bottom text and a close icon. The chained setters only store fields.
 * show() calls super.show() and then setView(), which fills the title, content and buttons from
 * those fields. setUiBeforShow hides the content, all three buttons and the close icon, so setView
 * reveals only the parts whose fields are set. Each click handler calls the listener first and
 * then dismisses the dialog, unless custom dismiss is on.
 */
package com.cydanix.feature.echo.echo_api.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.feature.echo.echo_api.R
import com.daltavia.core.uikit.view.stateview.StateButton
import app.util.dpToPx

/**
 * 文本提示框
 *  单按钮 双按钮
 */

class CustomTextHintDialog constructor(context: Context) : BaseDialog(context) {
    private var mContentText = ""
    private var mTitleText = ""
    /**
     * Default button captions. An empty string set here keeps the layout's own caption, because
     * setButtonView skips empty text.
     */
    private var mPositiveText = "确定"
    private var mNegativeText = "取消"
    /**
     * A non-empty value switches the dialog to single-button mode, which replaces the negative and
     * positive pair.
     */
    private var mSingleBtText = ""
    private var mBottomText = ""
    private var mOnClickListener: OnDialogClickListener? = null
    /**
     * When true, clicks only notify the listener and the caller must dismiss the dialog itself.
     */
    private var mIsCustomDismiss = false
    /**
     * When true, setButtonView returns at once, so no buttons and no bottom text are shown, and
     * setSmallTextView adds 36dp of bottom padding instead.
     */
    private var mIsNoButton = false
    private var mShowCloseImg = false
    /**
     * A value of 0 means automatic: the content is centered only when it fits on one line.
     */
    private var mContentGravity = 0
    /**
     * These two flags are applied in show() only when false; true leaves the dialog's existing
     * behaviour.
     */
    private var mCancelable = true
    private var mCancelableTouchOutside = true

    override fun getLayoutId(): Int {
        return R.layout.echo_dialog_custom_text_hint
    }

    override fun initDataAndView() {

    }

    override fun setUiBeforShow() {
        findViewById<TextView>(R.id.tv_content).visibility = View.GONE
        findViewById<StateButton>(R.id.bt_single).visibility = View.GONE
        findViewById<StateButton>(R.id.bt_negative).visibility = View.GONE
        findViewById<StateButton>(R.id.bt_positive).visibility = View.GONE
        findViewById<ImageView>(R.id.closeImg).visibility = View.GONE
    }


    /**
     * Chooses the button mode. With mSingleBtText empty, both buttons are shown and wired to
     * onCancelClick and onConfirmClick. Otherwise only bt_single is shown, and it reports
     * onConfirmClick.
     */
    private fun setButtonView() {
        if (mIsNoButton) {
            return
        }
        if (TextUtils.isEmpty(mSingleBtText)) {
            findViewById<StateButton>(R.id.bt_positive).visibility = View.VISIBLE
            findViewById<StateButton>(R.id.bt_negative).visibility = View.VISIBLE

            if (!TextUtils.isEmpty(mNegativeText)) {
                findViewById<StateButton>(R.id.bt_negative).text = mNegativeText
            }
            findViewById<StateButton>(R.id.bt_negative).setOnClickListener {
                mOnClickListener?.onCancelClick(this)
                if (!mIsCustomDismiss) {
                    dismiss()
                }
            }
            if (!TextUtils.isEmpty(mPositiveText)) {
                findViewById<StateButton>(R.id.bt_positive).text = mPositiveText
            }
            findViewById<StateButton>(R.id.bt_positive).setOnClickListener {
                mOnClickListener?.onConfirmClick(this)
                if (!mIsCustomDismiss) {
                    dismiss()
                }
            }
        } else {
            findViewById<StateButton>(R.id.bt_single).text = mSingleBtText
            findViewById<StateButton>(R.id.bt_single).visibility = View.VISIBLE
            findViewById<StateButton>(R.id.bt_single).setOnClickListener {

                mOnClickListener?.onConfirmClick(this)
                if (!mIsCustomDismiss) {
                    dismiss()
                }
            }
        }

        // Bottom text is shown only when non-empty. Its click reaches onBottomTextClick only when
        // the listener is an OnClickListenerImpl, but it still dismisses the dialog either way.
        if (!TextUtils.isEmpty(mBottomText)) {
            findViewById<TextView>(R.id.tv_bottom_text).text = mBottomText
            findViewById<TextView>(R.id.tv_bottom_text).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_bottom_text).setOnClickListener {
                if (mOnClickListener is OnClickListenerImpl) {
                    (mOnClickListener as OnClickListenerImpl).onBottomTextClick(this)
                }
                if (!mIsCustomDismiss) {
                    dismiss()
                }
            }
        }
    }


    private fun setSmallTextView() {
        if (mIsNoButton) {
            findViewById<ConstraintLayout>(R.id.cl_dialog_base)?.setPadding(0, 0, 0, dpToPx(36f))
        }
        if (!TextUtils.isEmpty(mContentText)) {

            findViewById<TextView>(R.id.tv_content).text = mContentText
            findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE

        }

        // Deferred with post so that lineCount reflects the wrapped layout, since it reads 0
        // before layout. For example, with gravity 0 and text that wraps to two lines, the
        // layout's gravity is kept; a single line gets CENTER.
        findViewById<TextView>(R.id.tv_content).post {
            if (mContentGravity != 0) {
                findViewById<TextView>(R.id.tv_content).gravity = mContentGravity
            } else if (findViewById<TextView>(R.id.tv_content).lineCount == 1 && mContentGravity == 0) {
                findViewById<TextView>(R.id.tv_content).gravity = Gravity.CENTER
            }
        }
    }

    private fun setTitleView() {
        if (!TextUtils.isEmpty(mTitleText)) {
            findViewById<TextView>(R.id.tv_title).text = mTitleText
            findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
            // The title is made bold only when body text is also present.
            if (!TextUtils.isEmpty(mContentText)) {
                findViewById<TextView>(R.id.tv_title).paint.isFakeBoldText = true
            }
        }
    }


    private fun setView() {
        setTitleView()
        setSmallTextView()
        setButtonView()
        findViewById<ImageView>(R.id.closeImg).visibility = if (mShowCloseImg) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<ImageView>(R.id.closeImg).setOnClickListener {
            // Closing through the icon is reported as a cancel.
            mOnClickListener?.onCancelClick(this)
            if (!mIsCustomDismiss) {
                dismiss()
            }
        }
    }

    fun setOnClickListener(onClickListener: OnDialogClickListener): CustomTextHintDialog {
        mOnClickListener = onClickListener
        return this
    }

    fun setPositiveText(positiveText: String): CustomTextHintDialog {
        mPositiveText = positiveText
        return this
    }

    fun setBottomText(text: String): CustomTextHintDialog {
        mBottomText = text
        return this
    }

    fun setNegativeText(negativeText: String): CustomTextHintDialog {
        mNegativeText = negativeText
        return this
    }

    fun setSingleBtText(singleBtText: String): CustomTextHintDialog {
        mSingleBtText = singleBtText
        return this
    }

    fun setIsCustomDismiss(isCustomDismiss: Boolean): CustomTextHintDialog {
        mIsCustomDismiss = isCustomDismiss
        return this
    }


    fun getNegativeText(): String {
        return mNegativeText
    }

    fun setContentText(contentText: String): CustomTextHintDialog {
        mContentText = contentText
        return this
    }

    fun setTitleText(titleText: String): CustomTextHintDialog {
        mTitleText = titleText
        return this
    }

    fun setIsNoButton(isNoButton: Boolean): CustomTextHintDialog {
        this.mIsNoButton = isNoButton
        return this
    }

    /**
     * Button text and listeners are assigned only during show(), so changes made through this
     * reference before then may be overwritten.
     */
    fun getPositiveButton(): StateButton? {
        return findViewById(R.id.bt_positive)
    }

    fun setCloseBtnVisibility(isShow: Boolean): CustomTextHintDialog {
        mShowCloseImg = isShow
        return this
    }

    fun setContentGravity(gravity: Int): CustomTextHintDialog {
        mContentGravity = gravity
        return this
    }

    fun setIsCancelable(cancelAble: Boolean): CustomTextHintDialog {
        mCancelable = cancelAble

        return this
    }

    fun setCancelabelTouchOutside(cancelable: Boolean): CustomTextHintDialog {
        mCancelableTouchOutside = cancelable
        return this
    }

    override fun show() {
        super.show()
        // Runs after super.show(), so the stored fields are applied to the views on every show.
        setView()
        if (mCancelable != true) {
            this.setCancelable(mCancelable)
        }
        if (mCancelableTouchOutside != true) {
            this.setCanceledOnTouchOutside(mCancelableTouchOutside)
        }
    }

    /**
     *  点击事件
     */
    interface OnDialogClickListener {
        fun onConfirmClick(customTextHintDialog: CustomTextHintDialog)
        fun onCancelClick(customTextHintDialog: CustomTextHintDialog)
    }

    /**
     * No-op base listener, so callers override only what they need. It is also the only type that
     * receives bottom-text clicks.
     */
    open class OnClickListenerImpl : OnDialogClickListener {
        override fun onConfirmClick(customTextHintDialog: CustomTextHintDialog) {
        }

        override fun onCancelClick(customTextHintDialog: CustomTextHintDialog) {
        }

        open fun onBottomTextClick(customTextHintDialog: CustomTextHintDialog) {
        }
    }
}
