/*
 * Shows a centered dialog about one target teammate, with avatar, nickname, two action buttons and
 * a countdown that closes it. The teammate travels in the fragment arguments, while create sets
 * the two click callbacks directly on the instance. A main-looper handler drives the one-second
 * countdown and a delayed clearing of message rows. Between onCreate and onDestroy the dialog
 * listens on the event bus and adds one row per member action event.
 */
package com.quararo.game.game_engine_sud.sud.game.dialog

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.base2.EventBus
import app.event.MemberActionEvent
import app.image2.ImageLoader
import app.util.dpToPx

import com.cydanix.dranolor.dranolor_api.databinding.DialogWorstTeammateTipBinding
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

import res.DialogWorstTeammateTipViewIds
import res.WorstTeammateTipResources

import org.greenrobot.eventbus.Subscribe as EventSubscribe

import org.greenrobot.eventbus.ThreadMode

/**
 * 最差关系队友提示 弹窗
 */
class WorstTeammateTipDialog : BaseDialogFragment() {
    private var mBinding: DialogWorstTeammateTipBinding? = null

    private var mTargetMember: DranoLorMember? = null
    /**
     * Seconds left. It starts at 5, so after five one-second ticks the text reads 0s and the
     * dialog dismisses.
     */
    private var mCountDownTime: Int = 5
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Each run decrements first and then shows the value. It then either dismisses at zero or
     * reposts itself one second later, so 5 becomes "4s" after the first second.
     */
    private var mCountDownRunnable = object : Runnable {
        override fun run() {
            mCountDownTime -= 1
            mBinding?.tvCountDown?.let {
                it.text = "${mCountDownTime}s"
            }
            if (mCountDownTime <= 0) {
                dismissAllowingStateLoss()
                return
            }
            mHandler.postDelayed(this, 1000)
        }
    }

    /**
     * The callbacks are held only on this instance, not in the arguments. An instance the system
     * recreates therefore has null callbacks, and clicks do nothing.
     */
    private var mPraiseCallback: ((Boolean) -> Unit)? = null
    private var mFatCallback: ((Boolean) -> Unit)? = null

    companion object {
        private const val BUNDLE_KEY_TARGET_TEAMMATE = "target_teammate"

        fun create(
            targetTeammate: DranoLorMember,
            praiseCallback: ((Boolean) -> Unit)?,
            fatCallback: ((Boolean) -> Unit)?
        ): WorstTeammateTipDialog {
            val dialog = WorstTeammateTipDialog()
            val args = Bundle()
            // The member must be Serializable to go through the Bundle; onCreate reads it back
            // with the same key.
            args.putSerializable(BUNDLE_KEY_TARGET_TEAMMATE, targetTeammate)
            dialog.arguments = args

            dialog.mPraiseCallback = praiseCallback
            dialog.mFatCallback = fatCallback

            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.register(this)

        // The as? cast yields null when the arguments or the entry are missing, which leaves the
        // avatar and nickname empty.
        mTargetMember =
            arguments?.getSerializable(BUNDLE_KEY_TARGET_TEAMMATE) as? DranoLorMember
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is built once per instance, so a later onCreateView reuses the same root and
        // starts no second countdown.
        if (mBinding == null) {
            mBinding = DialogWorstTeammateTipBinding.inflate(inflater, container, false)
            // onStart runs later and sets the window to MATCH_PARENT in both directions, replacing
            // this 288dp width.
            dialog?.window?.setLayout(dpToPx(288), ViewGroup.LayoutParams.WRAP_CONTENT)

            initView()


            mHandler.postDelayed(mCountDownRunnable, 1000)
        }
        return mBinding?.root
    }


    /**
     * Empties llContainer. receiveShowMessage reposts this runnable, so the rows vanish one second
     * after the last event.
     */
    private var mRemoveViewRunnable: Runnable = Runnable {
        mBinding?.llContainer?.removeAllViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)

        // Removing both pending runnables keeps a tick from calling dismiss, or a clear from
        // running, after destruction.
        mHandler.removeCallbacks(mCountDownRunnable)
        mHandler.removeCallbacks(mRemoveViewRunnable)
    }

    override fun onStart() {
        dialog?.window?.attributes?.run {
            gravity = Gravity.CENTER
        }
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        super.onStart()
    }

    private fun initView() {
        mBinding?.tvCountDown?.text = "${mCountDownTime}s"
        ImageLoader.loadImage(
            mBinding?.ivAvatar,
            mTargetMember?.avatar_url ?: mTargetMember?.avatar,
            circleCrop = true
        )
        mBinding?.tvNickname?.text = mTargetMember?.nickname

        mBinding?.llPraise?.setOnClickListener(object : NoDoubleClickListener(100) {
            override fun onNoDoubleClick(view: View?) {
                // Both buttons pass true. A click leaves the dialog open, and it still closes when
                // the countdown ends.
                mPraiseCallback?.invoke(true)
            }
        })
        mBinding?.llFat?.setOnClickListener(object : NoDoubleClickListener(100) {
            override fun onNoDoubleClick(view: View?) {
                mFatCallback?.invoke(true)
            }
        })
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveShowMessage(event: MemberActionEvent) {
        // With no view or no container found, no row is added, but the clear below is still
        // rescheduled.
        view?.findViewById<ViewGroup>(DialogWorstTeammateTipViewIds.messageContainer)?.let { container ->
            buildView(event.member, event.action).let { view ->
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = dpToPx(4)
                }
                container.addView(view, lp)
            }
        }

        // Removing before posting restarts the delay, so a burst of events is cleared together
        // 1000 ms after the last one.
        mHandler.removeCallbacks(mRemoveViewRunnable)
        mHandler.postDelayed(mRemoveViewRunnable, 1000)
    }

    /**
     * The action "you_good" picks the first phrase and the praise icon; any other action string
     * picks the second phrase and the fat icon.
     */
    fun buildView(member: Member, action: String): LinearLayout {
        val container = LinearLayout(context)
        val nameTextView = TextView(context)
        // The row text is the nickname, a space, then the phrase, shown at 10sp in white.
        nameTextView.text =
            "${member.nickname} ${if (action == "you_good") "点了个" else "丢了坨"}"
        nameTextView.textSize = 10f
        nameTextView.setTextColor(Color.WHITE)
        val iconView = ImageView(context)
        iconView.setImageResource(if (action == "you_good") WorstTeammateTipResources.praiseIcon else WorstTeammateTipResources.fatIcon)
        container.addView(nameTextView)
        container.addView(iconView)
        container.gravity = Gravity.CENTER
        container.setBackgroundResource(WorstTeammateTipResources.itemBackground)
        container.setPadding(dpToPx(6), dpToPx(2), dpToPx(6), dpToPx(2))
        return container
    }
}
