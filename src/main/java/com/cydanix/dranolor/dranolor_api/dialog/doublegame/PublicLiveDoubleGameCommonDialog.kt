/*
 * Shows a dialog with a title, a negative button, an optional middle button and a positive area
 * with optional sub text and struck-through discount text, plus an optional countdown that closes
 * the dialog on its own. The setters only store values in fields. initView reads those fields
 * once, when the binding is first inflated, so the setters must be called before the view is
 * created. Each button runs its action and then dismisses the dialog. The countdown posts a
 * runnable on a main-looper Handler once per second, and onDismiss removes every pending post.
 */
package com.cydanix.dranolor.dranolor_api.dialog.doublegame

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.text.isNullish
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogDoubleGameCommonBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PublicLiveDoubleGameCommonDialog : BaseDialogFragment() {
    private var mBinding: PublicLiveDialogDoubleGameCommonBinding? = null

    private var mTitle: String? = null
    private var mNegativeText: String? = null
    private var mPositiveText: String? = null
    private var mMiddleText: String? = null
    private var mSubPositiveText: String? = null
    private var mDisCountText: String? = null
    private var mPositiveAction: (() -> Unit)? = null
    private var mNegativeAction: (() -> Unit)? = null
    private var mMiddleAction: (() -> Unit)? = null
    /**
     * Used up by the running countdown, which decrements it down to -1.
     */
    private var mCountDownSeconds = 0
    private var mCountDownFinishAction: (() -> Unit)? = null

    private val mHandler: Handler = Handler(Looper.getMainLooper())

    private val countDownRunnable = CountDownRunnable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so initView runs once per dialog instance
        // and later setter calls never reach the views.
        if (mBinding == null) {
            mBinding =
                PublicLiveDialogDoubleGameCommonBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing all posts here means the countdown finish action never runs if the dialog is
        // dismissed early, for example by a button.
        mHandler.removeCallbacksAndMessages(null)
    }

    fun setTitle(title: String?) {
        mTitle = title
    }

    fun setCountDown(countDown: Int, countDownFinish: (() -> Unit)?) {
        mCountDownSeconds = countDown
        mCountDownFinishAction = countDownFinish
    }

    fun setNegativeBtn(txt: String?, action: (() -> Unit)?) {
        mNegativeText = txt
        mNegativeAction = action
    }

    fun setMiddleBtn(txt: String?, action: (() -> Unit)?) {
        mMiddleText = txt
        mMiddleAction = action
    }

    fun setPositiveBtn(txt: String?, subTxt: String?, disCountText: String? = null, action: (() -> Unit)?) {
        mPositiveText = txt
        mSubPositiveText = subTxt
        mDisCountText = disCountText
        mPositiveAction = action
    }

    fun initView() {
        val win = dialog?.window
        win?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mBinding?.fifthText?.text = mTitle
        mBinding?.firstText?.text = mNegativeText
        mBinding?.secondText?.text = mPositiveText
        mBinding?.stateTextView?.text = mMiddleText
        // 副按钮文本
        if (!isNullish(mSubPositiveText)) {
            mBinding?.thirdText?.visibility = View.VISIBLE
            mBinding?.thirdText?.text = mSubPositiveText
            // When the sub text contains this wording, the ic_unlock_card icon is drawn at the
            // start. Otherwise any start drawable is cleared, so a previous icon does not linger.
            if (mSubPositiveText?.contains("解锁卡") == true) {
                mBinding?.thirdText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceIds.ic_unlock_card,
                    0,
                    0,
                    0
                )
            } else {
                mBinding?.thirdText?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        } else {
            mBinding?.thirdText?.visibility = View.GONE
        }
        // 折扣文本
        if (isNullish(mDisCountText)) {
            mBinding?.fourthText?.visibility = View.GONE
        } else {
            mBinding?.fourthText?.visibility = View.VISIBLE
            mBinding?.fourthText?.text = mDisCountText
            // The strike-through flag is ORed into the existing paint flags, so other flags are
            // kept.
            mBinding?.fourthText?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        }

        mBinding?.firstText?.setOnClickListener {
            mNegativeAction?.invoke()
            dismissAllowingStateLoss()
        }
        if (!isNullish(mMiddleText)) {
            mBinding?.stateTextView?.visibility = View.VISIBLE
        } else {
            mBinding?.stateTextView?.visibility = View.GONE
        }
        mBinding?.stateTextView?.setOnClickListener {
            mMiddleAction?.invoke()
            dismissAllowingStateLoss()
        }
        mBinding?.stateLayout?.setOnClickListener {
            mPositiveAction?.invoke()
            dismissAllowingStateLoss()
        }

        // A count of zero or less hides the countdown view and never posts the runnable. The view
        // and the runnable both start from the same seconds value.
        if (mCountDownSeconds > 0) {
            mBinding?.countDownView?.visibility = View.VISIBLE
            mBinding?.countDownView?.startCountDown(mCountDownSeconds)
            startCountDown()
        } else {
            mBinding?.countDownView?.visibility = View.GONE
        }
    }

    private fun startCountDown() {
        mHandler.post(countDownRunnable)
    }

    private inner class CountDownRunnable : Runnable {
        override fun run() {
            // Trace with 3 seconds: the runnable shows "(3s)", "(2s)", "(1s)" and "(0s)" about one
            // second apart. At the next run the count is -1, so the dialog closes about four
            // seconds after start.
            if (mCountDownSeconds >= 0) {
                mBinding?.secondText?.text = "$mPositiveText(${mCountDownSeconds}s)"
                mCountDownSeconds--
                mHandler.postDelayed(this, 1000)
            } else {
                // The dismiss comes first, and its onDismiss clears the handler. The finish action
                // is then invoked directly, so it still runs once.
                dismissAllowingStateLoss()
                mCountDownFinishAction?.invoke()
            }

        }
    }
}
