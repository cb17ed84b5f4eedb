/*
 * A dialog fragment that shows an invitation with a title and content, two clickable views that
 * run an agree or refuse callback and then dismiss, and a countdown that dismisses the dialog when
 * it reaches zero. bindData must run before the view is first created, because initView reads the
 * stored fields only once, when the binding is inflated. The countdown runs as a self-reposting
 * Runnable on a main-looper Handler. onDismiss clears that Handler, so no tick fires after the
 * dialog closes.
 */
package com.cydanix.dranolor.dranolor_api.pk.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.cydanix.dranolor.dranolor_api.databinding.DialogPkInviteBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PKInviteDialog : BaseDialogFragment() {

    private var mBinding: DialogPkInviteBinding? = null
    /**
     * Bound to the main looper, so each tick runs on the UI thread, where updating the label is
     * allowed.
     */
    private val mCountDownHandler = Handler(Looper.getMainLooper())
    private var mTitle: String? = "PK对战邀请"
    private var mContent: String? = null
    private var mCountDownSeconds = 5
    private var mAgreeAction: (() -> Unit)? = null
    private var mRefuseAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Because the binding is kept, initView, listener wiring and the countdown start happen
        // only on the first view creation.
        if (mBinding == null) {
            mBinding = DialogPkInviteBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        // Stretches the window to full width and content height; the safe calls skip this if no
        // dialog window exists yet.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        mBinding?.apply {
            hintText?.text = mTitle
            confirmButton?.text = mContent
            // A click here runs the agree callback, if one was set, then dismisses; allowing state
            // loss lets dismissal work even after the host has saved its state.
            inviteTitle?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    mAgreeAction?.invoke()
                    dismissAllowingStateLoss()
                }
            })
            // A click here runs the refuse callback, if one was set, then dismisses the same way.
            inviteMessage?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    mRefuseAction?.invoke()
                    dismissAllowingStateLoss()
                }
            })
        }

        startCountDown()
    }

    private fun startCountDown() {
        // Removing first keeps a single chain of ticks even if this is called more than once.
        mCountDownHandler.removeCallbacks(countDownRunnable)
        mCountDownHandler.post(countDownRunnable)
    }

    private fun stopCountDown() {
        // A null token removes every pending callback and message on this Handler, not only the
        // countdown runnable.
        mCountDownHandler.removeCallbacksAndMessages(null)
    }

    private val countDownRunnable = object : Runnable {
        override fun run() {
            // Displays before decrementing, so the first label shows the bound value. With 5 it
            // shows 5s, 4s, 3s, 2s, 1s, 0s, and dismisses on the 0s tick.
            mBinding?.cancelButton?.text = "倒计时：${mCountDownSeconds}s"
            // With a bound value of 0 or less, the first tick shows that value and dismisses at
            // once.
            if (mCountDownSeconds > 0) {
                mCountDownSeconds  -= 1
                mCountDownHandler.postDelayed(this, 1000L)
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Button clicks, the countdown's end and cancellation all arrive here, so the tick chain stops
     * on every path.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stopCountDown()
    }

    /**
     * Only stores values; defaults are a 5-second countdown and no callbacks.
     */
    fun bindData(mTitle: String?, mContent: String?,
                 mCountDownSeconds: Int = 5,
                 mAgreeAction: (() -> Unit)? = null,
                 mRefuseAction: (() -> Unit)? = null
    ) {
        this.mTitle = mTitle
        this.mContent = mContent
        this.mCountDownSeconds = mCountDownSeconds
        this.mAgreeAction = mAgreeAction
        this.mRefuseAction = mRefuseAction
    }
}
