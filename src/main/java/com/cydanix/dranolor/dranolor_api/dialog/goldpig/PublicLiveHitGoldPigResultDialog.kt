/*
 * A result dialog that cannot be cancelled, showing a title, a subtitle, one positive button and
 * an optional auto-close countdown. The countdown is a runnable posted on a main-looper handler.
 * Once per second it writes the remaining seconds into a label and decrements them, and when the
 * count drops below zero it dismisses the dialog and runs the finish callback. setCountDown must
 * be called before the first view creation, because initView, which runs only once, decides
 * whether the countdown starts. onDismiss clears every pending post, so closing the dialog through
 * the button stops the countdown.
 */
package com.cydanix.dranolor.dranolor_api.dialog.goldpig

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogHitPigResultBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PublicLiveHitGoldPigResultDialog : BaseDialogFragment() {

    private var mBinding: PublicLiveDialogHitPigResultBinding? = null
    private var mTitle: String? = null
    private var mSubTitle: String? = null
    private var mPositiveText: String? = null
    /**
     * Counts down to -1. The label shows this value before each decrement.
     */
    private var mCountDownSeconds = 0 //s
    private var mAutoStartCountDown = false
    private var mPositiveAction: (() -> Unit)? = null
    private var mCountDownFinishAction: ((() -> Unit)?) = null
    /**
     * Bound to the main looper so that the runnable's view updates and dismissal happen on the UI
     * thread.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    private var countDownRunnable: Runnable = object : Runnable {
        override fun run() {
            // With 3 seconds, the label reads 3, 2, 1 and 0 at about 0, 1, 2 and 3 s. At about 4 s
            // the value is -1 and this branch fails, so the dialog closes.
            if (mCountDownSeconds >= 0) {
                mBinding?.textView1?.setText("${mCountDownSeconds}s后自动关闭")
                mCountDownSeconds--
                mHandler.postDelayed(this, 1000)
            } else {
                // The dialog is dismissed before the finish callback runs. No further post is made
                // here, so the chain ends.
                dismissAllowingStateLoss()
                mCountDownFinishAction?.invoke()
            }
        }

    }

    private fun startCountDown() {
        // Removing the runnable first stops a second call from starting a parallel chain that
        // would decrement twice per second.
        mHandler.removeCallbacks(countDownRunnable)
        mHandler.post(countDownRunnable)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    fun initView() {
        // Back presses and outside touches cannot close the dialog, so only the button or the
        // countdown does.
        isCancelable = false
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding?.textView2?.text = mTitle
        mBinding?.textView3?.text = mSubTitle
        mBinding?.stateText?.text = mPositiveText
        mBinding?.stateText?.setOnClickListener {
            mPositiveAction?.invoke()
            dismissAllowingStateLoss()
        }
        // A count of 0, or autoStart left false, hides the label and starts no timer, so the
        // finish callback is never invoked.
        if (mCountDownSeconds > 0 && mAutoStartCountDown) {
            mBinding?.textView1?.isVisible = true
            startCountDown()
        } else {
            mBinding?.textView1?.isVisible = false
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = PublicLiveDialogHitPigResultBinding.inflate(inflater, container, false);
            initView()
        }
        return mBinding?.getRoot()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A null token removes all callbacks and messages, so a pending tick cannot dismiss the
        // dialog again or fire the finish callback after a button close.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * autoStart defaults to false, so the countdown runs only when true is passed explicitly along
     * with a positive seconds value.
     */
    fun setCountDown(seconds: Int, autoStart: Boolean = false, action: (() -> Unit)?) {
        mAutoStartCountDown = autoStart
        mCountDownSeconds = seconds
        mCountDownFinishAction = action
    }

    fun setPositiveBtn(text: String?, action: (() -> Unit)?) {
        mPositiveText = text
        mPositiveAction = action
    }

    fun setSubTitle(sub: String?) {
        mSubTitle = sub
    }

    fun setTitle(title: String?) {
        mTitle = title
    }

}
