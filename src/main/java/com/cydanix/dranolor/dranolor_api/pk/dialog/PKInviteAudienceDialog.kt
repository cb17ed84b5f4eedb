/*
 * Shows a PK invitation with a title, body text and a close button, and dismisses itself when a
 * countdown runs out. bindData sets the texts and the countdown length before the first
 * onCreateView. That call inflates and fills the view once and starts a one-second tick on a
 * main-looper Handler, and onDismiss clears every pending tick.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.dranolor.dranolor_api.databinding.DialogPkInviteAudienceBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PKInviteAudienceDialog : BaseDialogFragment() {

    private var mBinding: DialogPkInviteAudienceBinding? = null
    private val mCountDownHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Default title, used only when bindData is never called.
     */
    private var mTitle: String? = "PK对战邀请"
    private var mContent: String? = null
    private var mCountDownSeconds = 5

    private fun initView() {
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        mBinding?.apply {
            closeImage?.setOnClickListener {
                this@PKInviteAudienceDialog.dismissAllowingStateLoss()
            }
            // mTitle goes to secondText and mContent goes to titleText.
            secondText?.text=mTitle
            titleText?.text=mContent
        }
        startCountDown()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (null == mBinding) {
            mBinding = DialogPkInviteAudienceBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stopCountDown()
    }

    private fun startCountDown() {
        mCountDownHandler.removeCallbacks(countDownRunnable)
        mCountDownHandler.post(countDownRunnable)
    }

    private fun stopCountDown() {
        // A null token drops all callbacks and messages queued on this handler.
        mCountDownHandler.removeCallbacksAndMessages(null)
    }

    fun bindData(title:String?,content:String?,countDownSeconds:Int=5) {
        mTitle=title
        mContent=content
        mCountDownSeconds=countDownSeconds
    }

    private val countDownRunnable = object : Runnable {
        override fun run() {
            // The count is decremented before it is shown, so the default of 5 shows 4 first and
            // reaches 0 after four seconds. The next run, at five seconds, dismisses the dialog.
            mCountDownSeconds--
            mBinding?.firstText?.text = "倒计时：${mCountDownSeconds}s"
            if (mCountDownSeconds >= 0) {
                mCountDownHandler.postDelayed(this, 1000)
            } else {
                dismissAllowingStateLoss()
            }
        }
    }
}
