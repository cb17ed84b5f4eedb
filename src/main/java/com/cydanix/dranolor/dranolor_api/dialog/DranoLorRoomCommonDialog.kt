/*
 * Builds a centered, fixed-width dialog with an optional title, a plain or styled content text,
 * and either a left/right button pair or one single button. Callers create it through newInstance
 * and configure it with chained setters that only store values in fields. On the first
 * onCreateView the layout is inflated, initView copies the stored values onto the views once, and
 * initListener wires each button to dismiss the dialog before running its callback. onStart then
 * sizes and positions the window. Because the values are read only at that first inflation,
 * setters must run before the view is created.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.text.isNullish
import app.util.dpToPx
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorDialogRoomCommonBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class DranoLorRoomCommonDialog : BaseDialogFragment() {

    private var mContentColor: String? = null
    private var mTitleColor: String? = null
    private var mSingleText: String? = null
    private var mSingleCallback: (() -> Unit)? = null
    private var mLeftBgColor: String? = null
    private var mLeftText: String? = null
    private var mTitle: String? = null
    private var mLeftCallback: (() -> Unit)? = null
    private var mLeftTextColor: String? = null
    private var mRightTextColor: String? = null
    private var mRightCallback: (() -> Unit)? = null
    private var mContent: String? = null
    private var mContentSpannableString: SpannableString? = null
    private var mRightText: String? = null
    private var mRightBgColor: String? = null
    /**
     * Kept across onCreateView calls, so the views and listeners are built only once per instance.
     */
    private var mBinding: DranoLorDialogRoomCommonBinding? = null
    /**
     * Zero or null leaves the layout's own background in place; any other value replaces it.
     */
    private var mBackgroundResId: Int? = 0

    companion object {
        /**
         * The bundle stays empty; all configuration lives in the fields set by the builder
         * methods.
         */
        fun newInstance(): DranoLorRoomCommonDialog {
            val fragment = DranoLorRoomCommonDialog()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each handler dismisses first and then runs its callback, so a null callback still closes the
     * dialog.
     */
    private fun initListener() {
        mBinding?.button?.setOnClickListener {
            dismissAllowingStateLoss()
            mLeftCallback?.invoke()
        }
        mBinding?.stateButton?.setOnClickListener {
            dismissAllowingStateLoss()
            mRightCallback?.invoke()
        }
        mBinding?.clientView?.setOnClickListener {
            dismissAllowingStateLoss()
            mSingleCallback?.invoke()
        }
    }

    private fun initView() {
        mBinding?.apply {
            textView2.visibility = if (mTitle.isNullish()) View.GONE else View.VISIBLE
            textView2.text = mTitle
            (textView1.layoutParams as? LinearLayout.LayoutParams?)?.apply {
                // With no title the content gets 24 dp of top margin in place of the hidden title;
                // with a title it gets 12 dp.
                topMargin = (if (mTitle.isNullish()) 24 else 12).dpToPx()
            }
            // Content is hidden only when both the plain string and the spannable are missing or
            // empty.
            textView1.visibility =
                if (mContent.isNullish() && (mContentSpannableString == null || mContentSpannableString?.isEmpty() == true))
                    View.GONE else View.VISIBLE
            if (!mContent.isNullish()) {
                textView1.text = mContent
            }
            // Runs after the plain-text assignment, so when both are set the spannable is what
            // shows.
            if (mContentSpannableString?.isNotEmpty() == true) {
                textView1.text = mContentSpannableString
            }
            if (!mLeftText.isNullish()) {
                button.text = mLeftText
            }
            if (!mRightText.isNullish()) {
                stateButton.text = mRightText
            }
            if (!mLeftTextColor.isNullish()) {
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
                // such a value stops view creation here.
                button.setTextColor(Color.parseColor(mLeftTextColor!!))
            }
            if (!mTitleColor.isNullish()) {
                textView2.setTextColor(Color.parseColor(mTitleColor!!))
            }
            if (!mContentColor.isNullish()) {
                textView1.setTextColor(Color.parseColor(mContentColor!!))
            }
            if (!mRightTextColor.isNullish()) {
                stateButton.setTextColor(Color.parseColor(mRightTextColor!!))
            }
            // The not-zero check skips the default of 0; the let then skips null.
            if (mBackgroundResId != 0) {
                mBackgroundResId?.let {
                    rootContainer.setBackgroundResource(it)
                }
            }
            // Single-button mode wins over the left and right buttons: it hides the two-button row
            // and shows only the single button.
            if (!mSingleText.isNullish()) {
                layout.visibility = View.GONE
                clientView.visibility = View.VISIBLE
                button.visibility = View.GONE
                stateButton.visibility = View.GONE
                clientView.text = mSingleText
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Later calls reuse the cached binding, so setters called after the first inflation do not
        // change what is shown.
        if (mBinding == null) {
            mBinding = DranoLorDialogRoomCommonBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return mBinding?.rootContainer
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, reapplying centered gravity, no window background and zero decor
        // padding so the root container's own background and the fixed width define the visible
        // box.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Width is 288 dp converted with dpToPx; height wraps the content.
        val width = 288.dpToPx()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Taps outside do not dismiss; the dialog closes through the click handlers wired in
        // initListener.
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Every setter stores its value and returns this so calls can be chained before showing.
     */
    fun setTitle(title: String): DranoLorRoomCommonDialog {
        mTitle = title
        return this
    }

    fun setContent(content: String): DranoLorRoomCommonDialog {
        mContent = content
        return this
    }

    fun setSpannableStringContent(content: SpannableString): DranoLorRoomCommonDialog {
        mContentSpannableString = content
        return this
    }

    fun setLeftText(leftText: String): DranoLorRoomCommonDialog {
        mLeftText = leftText
        return this
    }

    fun setRightText(rightText: String): DranoLorRoomCommonDialog {
        mRightText = rightText
        return this
    }

    fun setLeftBgColor(color: String): DranoLorRoomCommonDialog {
        mLeftBgColor = color
        return this
    }

    fun setRightBgColor(color: String): DranoLorRoomCommonDialog {
        mRightBgColor = color
        return this
    }

    fun setTitleColor(color: String): DranoLorRoomCommonDialog {
        mTitleColor = color
        return this
    }

    fun setContentColor(color: String): DranoLorRoomCommonDialog {
        mContentColor = color
        return this
    }

    fun setLeftTextColor(color: String): DranoLorRoomCommonDialog {
        mLeftTextColor = color
        return this
    }

    fun setRightTextColor(color: String): DranoLorRoomCommonDialog {
        mRightTextColor = color
        return this
    }

    /**
     * Passing null clears the callback; the button still dismisses the dialog.
     */
    fun setLeftListener(mLeftCallback: (() -> Unit)?): DranoLorRoomCommonDialog {
        this.mLeftCallback = mLeftCallback
        return this
    }

    fun setRightListener(mRightCallback: (() -> Unit)?): DranoLorRoomCommonDialog {
        this.mRightCallback = mRightCallback
        return this
    }

    fun setBackground(resId: Int): DranoLorRoomCommonDialog {
        mBackgroundResId = resId
        return this
    }

    /**
     * Any text accepted by the check in initView switches the dialog to single-button mode.
     */
    fun setSingleText(singleText: String): DranoLorRoomCommonDialog {
        mSingleText = singleText
        return this
    }

    fun setSingleListener(mSingleCallback: (() -> Unit)?): DranoLorRoomCommonDialog {
        this.mSingleCallback = mSingleCallback
        return this
    }
}
