/*
 * Builds a configurable text prompt dialog: callers chain setters that only store fields, and
 * nothing touches the views until show(). show() lets the base dialog run onCreate, which inflates
 * the binding, then setView applies the stored settings. Title, content, buttons and close icon
 * are switched on from those fields, and the layout ends in one of three button modes: no buttons,
 * a single button, or a positive/negative pair. Every click reports to one OnTextHintClickListener
 * and then dismisses the dialog unless custom dismissal was requested.
 */
package com.daltavia.core.uikit.component

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.text.isNullish
import app.util.dpToPx
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.core.uikit.databinding.UikitDialogTextHintBinding
import com.daltavia.core.uikit.view.stateview.StateButton

class UiKitTextHintDialog(
      context: Context,
      style: Int = 0,
) : UiKitBaseDialog(context, style) {

    /**
     * Callback for button clicks; the close icon also reports as a negative click.
     */
    interface OnTextHintClickListener {
        fun onPositiveClick(dialog: UiKitTextHintDialog)
        fun onNegativeClick(dialog: UiKitTextHintDialog)
    }

    /** The listener of the callers that answer the confirm button alone, as onClick. */
    interface OnClickListener : OnTextHintClickListener {
        fun onClick(customTextHintDialog: UiKitTextHintDialog)
        override fun onPositiveClick(dialog: UiKitTextHintDialog) = onClick(dialog)
        /**
         * Callers using onClick ignore negative and close-icon clicks.
         */
        override fun onNegativeClick(dialog: UiKitTextHintDialog) {}
    }

    private var binding: UikitDialogTextHintBinding? = null
    private var mOnClickListener: OnTextHintClickListener? = null
    private var mPositiveText: String = "确定"
    private var mNegativeText: String = "取消"
    private var mContentText: String = ""
    private var mTitleText: String = ""
    /**
     * A non-nullish value switches setButtonView to single-button mode, hiding the pair.
     */
    private var mSingleBtText: String = ""
    private var mCancelable: Boolean = true
    private var mCancelableTouchOutside: Boolean = true
    private var mShowCloseImg: Boolean = false
    /**
     * When true, clicks only notify the listener, and the caller must dismiss the dialog itself.
     */
    private var mIsCustomDismiss: Boolean = false
    private var mIsNoButton: Boolean = false
    /**
     * Zero means no gravity was chosen, so single-line content is centred after layout.
     */
    private var mContentGravity: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that layoutView, read from binding.root, is already
        // available to the base class.
        binding = UikitDialogTextHintBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    private fun setView() {
        // With only a title set, show it as the content instead
        if (!isNullish(mTitleText) && isNullish(mContentText)) {
            mContentText = mTitleText
            mTitleText = ""
        }

        setTitleView()
        setSmallTextView()
        setButtonView()
        binding?.iconImage?.visibility = if (mShowCloseImg) View.VISIBLE else View.GONE
        binding?.iconImage?.setOnClickListener { view ->
            mOnClickListener?.onNegativeClick(this)
            if (!mIsCustomDismiss) {
                dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * The no-button flag wins over all button texts; single-button mode is chosen when
     * mSingleBtText is set. Otherwise both pair buttons are shown, with default texts kept when a
     * configured text is nullish.
     */
    private fun setButtonView() {
        if (mIsNoButton) return
        if (!isNullish(mSingleBtText)) {
            binding?.extraButton?.text = mSingleBtText
            binding?.extraButton?.visibility = View.VISIBLE
            binding?.extraButton?.setOnClickListener { view ->
                mOnClickListener?.onPositiveClick(this)
                if (!mIsCustomDismiss) {
                    dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        } else {
            binding?.cancelButton?.visibility = View.VISIBLE
            binding?.confirmButton?.visibility = View.VISIBLE
            // Here the view named confirmButton carries the negative text and fires
            // onNegativeClick.
            if (!isNullish(mNegativeText)) {
                binding?.confirmButton?.text = mNegativeText
            }
            binding?.confirmButton?.setOnClickListener { view ->
                mOnClickListener?.onNegativeClick(this)
                if (!mIsCustomDismiss) {
                    dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Here the view named cancelButton carries the positive text and fires
            // onPositiveClick, which is also the view getPositiveButton returns.
            if (!isNullish(mPositiveText)) {
                binding?.cancelButton?.text = mPositiveText
            }
            binding?.cancelButton?.setOnClickListener { view ->
                mOnClickListener?.onPositiveClick(this)
                if (!mIsCustomDismiss) {
                    dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    private fun setSmallTextView() {
        // Without buttons, 36dp of bottom padding keeps the content off the dialog's lower edge.
        if (mIsNoButton) binding?.contentLayout?.setPadding(0, 0, 0, 36.dpToPx())
        var params = binding?.titleText?.layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            // The content sits 12dp below a visible title, or 24dp from the top when there is
            // none.
            params.topMargin = if (!isNullish(mTitleText)) 12.dpToPx() else 24.dpToPx()
        }
        if (!isNullish(mContentText)) {
            binding?.titleText?.text = mContentText
            binding?.titleText?.visibility = View.VISIBLE
        }

        // lineCount is only known after layout, so gravity is chosen in a posted task. An explicit
        // gravity always wins, and single-line text without one is centred.
        binding?.titleText?.post {
            if (mContentGravity != 0) {
                binding?.titleText?.gravity = mContentGravity
                return@post
            }
            if ((binding?.titleText?.lineCount == 1) && mContentGravity == 0) {
                binding?.titleText?.gravity = Gravity.CENTER
            }
        }
    }

    private fun setTitleView() {
        if (!isNullish(mTitleText)) {
            binding?.messageText?.text = mTitleText
            binding?.messageText?.visibility = View.VISIBLE
        } else {
            binding?.messageText?.visibility = View.GONE
        }
    }

    fun setOnClickListener(onClickListener: OnTextHintClickListener): UiKitTextHintDialog {
        this.mOnClickListener = onClickListener
        return this
    }

    fun setSingleBtText(singleBtText: String): UiKitTextHintDialog {
        this.mSingleBtText = singleBtText
        return this
    }

    fun setNegativeText(negativeText: String): UiKitTextHintDialog {
        this.mNegativeText = negativeText
        return this
    }

    fun setPositiveText(positiveText: String): UiKitTextHintDialog {
        this.mPositiveText = positiveText
        return this
    }

    fun setTitleText(titleText: String): UiKitTextHintDialog {
        this.mTitleText = titleText
        return this
    }

    fun setContentText(contentText: String): UiKitTextHintDialog {
        this.mContentText = contentText
        return this
    }

    fun setIsCancelable(cancelable: Boolean): UiKitTextHintDialog {
        this.mCancelable = cancelable
        return this
    }

    fun setIsNoButton(isNoButton: Boolean): UiKitTextHintDialog {
        this.mIsNoButton = isNoButton
        return this
    }

    fun setIsCustomDismiss(isCustomDismiss: Boolean): UiKitTextHintDialog {
        this.mIsCustomDismiss = isCustomDismiss
        return this
    }


    fun setCancelabelTouchOutside(cancelableTouchOutside: Boolean): UiKitTextHintDialog {
        this.mCancelableTouchOutside = cancelableTouchOutside
        return this
    }

    fun setContentGravity(gravity: Int): UiKitTextHintDialog {
        this.mContentGravity = gravity
        return this
    }

    fun setCloseBtnVisibility(isShowCloseIcon: Boolean): UiKitTextHintDialog {
        this.mShowCloseImg = isShowCloseIcon
        return this
    }

    fun getNegativeText(): String {
        return mNegativeText
    }

    /**
     * Returns null until show() has inflated the binding.
     */
    fun getPositiveButton(): StateButton? {
        return binding?.cancelButton
    }

    override fun initDataAndView() {

    }

    override val layoutView: View?
        get() = binding?.root

    override fun show() {
        // Dialog.show() runs onCreate on first display, so the binding exists only after this
        // call. Calling setView earlier would turn every binding?. access into a no-op.
        super.show()
        setView()
        // Only false values are applied, so the dialog's default cancelable behaviour stays in
        // place otherwise.
        if (!mCancelable) setCancelable(mCancelable)
        if (!mCancelableTouchOutside) setCanceledOnTouchOutside(mCancelableTouchOutside)
    }

    override fun setUiBeforShow() {
        // Starts every optional view hidden, so that setView only shows the ones the stored
        // settings ask for.
        binding?.titleText?.visibility = View.GONE
        binding?.extraButton?.visibility = View.GONE
        binding?.confirmButton?.visibility = View.GONE
        binding?.cancelButton?.visibility = View.GONE
        binding?.iconImage?.visibility = View.GONE
    }

}
