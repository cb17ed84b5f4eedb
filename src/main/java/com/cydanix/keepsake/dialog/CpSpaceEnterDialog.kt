/*
 * Shows a full-screen, centered dialog with two circular member avatars, a headline that depends
 * on the mode, and a countdown that closes it on its own. Callers pass the members, mode,
 * countdown length and click callback through bindData before the view is built, because initView
 * reads them only once, when the binding is first inflated. A runnable on a main-thread handler
 * ticks the countdown, and onDismiss clears that handler. Report calls tagged scene 12 mark four
 * events: show (2), close button (6), confirm (4) and destroy (3).
 */
package com.cydanix.keepsake.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.dravolin.DravoLinReporter
import app.image2.ImageLoader
import app.router.Router2
import app.router.init
import com.cydanix.core.common.data.member.Member
import com.cydanix.hide
import com.cydanix.keepsake.databinding.DialogCpSpaceEnterBinding
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.common.repo.DravoLinBody
import com.daltavia.core.uikit.containers.BaseDialogFragment

class CpSpaceEnterDialog : BaseDialogFragment() {

    private var mBinding: DialogCpSpaceEnterBinding? = null
    private var isAppStartUse = false
    private var mMember1: Member? = null
    private var mMember2: Member? = null
    /**
     * Seconds left, decremented before each display, so the default of 5 first shows 4s.
     */
    private var mCountDownSeconds = 5L
    private var mClickCallback: (() -> Unit)? = null
    private val mCountDownHandler = Handler(Looper.getMainLooper())

    /**
     * The first run happens at once, then one runs every 1000 ms; with 5, the label counts 4s down
     * to 0s, and the next run, about five seconds after start, dismisses the dialog.
     */
    private val countDownRunnable = object : Runnable {
        override fun run() {
            mCountDownSeconds--
            mBinding?.textView1?.text = "${mCountDownSeconds}s后自动关闭"

            if (mCountDownSeconds >= 0) {
                mCountDownHandler.postDelayed(this, 1000)
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Router2.inject3(this)
        // Inflating, initView and the show report happen only while no binding is held, so a
        // recreated view reuses the existing binding without repeating them.
        if (null == mBinding) {
            mBinding = DialogCpSpaceEnterBinding.inflate(inflater, container, false)

            initView()

            DravoLinReporter.report(
                DravoLinBody().apply {
                    scene = 12
                    operation = 2
                }
            );
        }
        return mBinding?.root
    }

    private fun initView() {

        // Uses avatar, and falls back to avatar_url only when avatar is null.
        ImageLoader.loadImage(
            mBinding?.imageView1,
            mMember1?.avatar ?: mMember1?.avatar_url,
            isCircle = true
        )

        ImageLoader.loadImage(
            mBinding?.imageView2,
            mMember2?.avatar ?: mMember2?.avatar_url,
            isCircle = true
        )

        // App-start mode uses a different headline and hides textView3; otherwise textView3 is
        // shown.
        if (isAppStartUse) {
            mBinding?.textView2?.text = "爱需要大胆表白，签到表达爱意！"
            mBinding?.textView3?.hide()
        } else {
            mBinding?.textView2?.text = "已开启情侣空间 • 7日打卡挑战"
            mBinding?.textView3?.show()
        }

        mBinding?.imageView4?.setOnClickListener {
            dismissAllowingStateLoss()

            DravoLinReporter.report(
                DravoLinBody().apply {
                    scene = 12
                    operation = 6
                }
            );
        }

        mBinding?.stateTextView1?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The caller's callback runs first, then the route opens with member2 as target_id
                // and member1 as member_id, then the dialog dismisses and reports.
                mClickCallback?.invoke()

                Router2.build3("/open/dialog/cp/space")
                    .init("target_id", mMember2?.id)
                    .init("member_id", mMember1?.id)
                    .execute()

                dismissAllowingStateLoss()

                DravoLinReporter.report(
                    DravoLinBody().apply {
                        scene = 12
                        operation = 4
                    }
                );
            }
        })

        // The countdown starts when the view is built, not when the window becomes visible.
        startCountDown()
    }

    /**
     * Call this before the view is created; values set later do not reach a view that is already
     * built.
     */
    fun bindData(
        mMember1: Member?,
        mMember2: Member?,
        isAppStartUse: Boolean = false,
        mCountDownSeconds: Long = 5,
        mClickCallback: (() -> Unit)? = null
    ) {
        this.isAppStartUse = isAppStartUse
        this.mMember1 = mMember1
        this.mMember2 = mMember2
        this.mCountDownSeconds = mCountDownSeconds
        this.mClickCallback = mClickCallback
    }

    override fun onDestroy() {
        super.onDestroy()

        DravoLinReporter.report(
            DravoLinBody().apply {
                scene = 12
                operation = 3
            }
        );
    }

    /**
     * Window gravity, size, background and padding are set before super.onStart.
     */
    override fun onStart() {
        // 设置对话框位置为屏幕中央
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        // 移除窗口背景
        dialog?.window?.setBackgroundDrawable(null)
        // 设置对话框宽高为全屏
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        // 移除默认 padding
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // 点击对话框外部区域时关闭
        dialog?.setCanceledOnTouchOutside(true)

        super.onStart()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Cancels pending ticks so the runnable cannot fire again after dismissal.
        stopCountDown()
    }

    private fun startCountDown() {
        // Removing first keeps a single tick chain if the countdown is started again.
        mCountDownHandler.removeCallbacks(countDownRunnable)
        mCountDownHandler.post(countDownRunnable)
    }

    private fun stopCountDown() {
        // A null token removes every callback and message on this handler, which carries only the
        // countdown.
        mCountDownHandler.removeCallbacksAndMessages(null)
    }
}
