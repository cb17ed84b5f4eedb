/*
 * Shows a dialog about one teammate, with praise and fat buttons and a five-second countdown that
 * closes the dialog. While the dialog lives, it also turns teammate action events from the event
 * bus into small rows. newInstance passes the member through the arguments Bundle but sets the
 * callbacks directly on fields. onCreate registers with the bus and reads the member back.
 * onCreateView inflates once, fills the views and starts the countdown on a main-thread Handler.
 * onDestroy unregisters and cancels both posted runnables. After each event, a clearing runnable
 * is rescheduled, so the container is emptied one second after the latest event.
 */
package com.cydanix.dranolor.dranolor_api.game.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.DialogWorstTeammateTipBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.base2.EventBus as EventBusManager
import app.common.ScreenUtils2 as DensityUtils
import app.image2.ImageLoader
import app.event.MemberActionEvent as TeammateActionEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 最差队友提示弹窗，可点赞或丢坨，倒计时结束后自动关闭 */
@NBSInstrumented
class WorstTeammateTipDialog : BaseDialogFragment() {

    companion object {

        private const val BUNDLE_KEY_TARGET_TEAMMATE = "target_teammate"

        /**
         * Only the member survives in the arguments; the two callbacks are plain fields and may be
         * null.
         */
        fun newInstance(
            targetTeammate: DranoLorMember,
            praiseCallback: ((Boolean) -> Unit)?,
            fatCallback: ((Boolean) -> Unit)?
        ): WorstTeammateTipDialog {
            val dialog = WorstTeammateTipDialog()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_TARGET_TEAMMATE, targetTeammate)
            dialog.arguments = bundle
            dialog.mPraiseCallback = praiseCallback
            dialog.mFatCallback = fatCallback
            return dialog
        }
    }

    private var mBinding: DialogWorstTeammateTipBinding? = null
    private var mTargetMember: DranoLorMember? = null
    /**
     * This is shown as seconds and lowered by one on each tick.
     */
    private var mCountDownTime = 5
    /**
     * Uses the main looper, so the runnables update views on the UI thread.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    private var mPraiseCallback: ((Boolean) -> Unit)? = null
    private var mFatCallback: ((Boolean) -> Unit)? = null

    /**
     * Counts down from 5. After one second it shows "4s", and on the fifth tick it reaches 0,
     * shows "0s" and dismisses. It reposts itself only while the count stays above zero.
     */
    private val mCountDownRunnable = object : Runnable {

        override fun run() {
            mCountDownTime--
            mBinding?.tvCountDown?.text = "${mCountDownTime}s"
            if (mCountDownTime <= 0) {
                dismissAllowingStateLoss()
            } else {
                mHandler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Empties llContainer and is scheduled by receiveShowMessage.
     */
    private val mRemoveViewRunnable = Runnable {
        mBinding?.llContainer?.removeAllViews()
    }

    private fun initView() {
        mBinding?.tvCountDown?.text = "${mCountDownTime}s"
        // Prefers avatar_url and falls back to avatar when that is null.
        val avatarUrl = mTargetMember?.avatar_url ?: mTargetMember?.avatar
        ImageLoader.loadImage(mBinding?.ivAvatar, avatarUrl, circleCrop = true)
        mBinding?.tvNickname?.text = mTargetMember?.nickname
        // Both buttons pass true to their callback and leave the dialog open; the countdown still
        // closes it.
        mBinding?.llPraise?.setOnClickListener(object : NoDoubleClickListener(100L) {

            override fun onNoDoubleClick(v: View?) {
                mPraiseCallback?.invoke(true)
            }
        })
        mBinding?.llFat?.setOnClickListener(object : NoDoubleClickListener(100L) {

            override fun onNoDoubleClick(v: View?) {
                mFatCallback?.invoke(true)
            }
        })
    }

    /**
     * If action is "you_good", the row gets the praise text and icon. Any other string gets the
     * fat text and icon. The text colour -0x1 is opaque white.
     */
    fun buildView(member: Member, action: String): LinearLayout {
        val layout = LinearLayout(context).apply {
            val textView = TextView(context).apply {
                text = member.nickname + " ${if (action == "you_good") "点了个" else "丢了坨"}"
                textSize = 10f
                setTextColor(-0x1)
            }
            val imageView = ImageView(context).apply {
                setImageResource(if (action == "you_good") R.drawable.public_live_ic_game_praise else R.drawable.public_live_ic_game_fat)
            }
            addView(textView)
            addView(imageView)
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.bg_dialog_game_action)
            setPadding(DensityUtils.dpToPx(6), DensityUtils.dpToPx(2), DensityUtils.dpToPx(6), DensityUtils.dpToPx(2))
        }
        return layout
    }

    /**
     * Registering here is paired with unregistering in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusManager.register(this)
        // as? yields null when the key is missing or holds another type. initView then shows null
        // name and avatar values.
        mTargetMember = arguments?.getSerializable(BUNDLE_KEY_TARGET_TEAMMATE) as? DranoLorMember
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The countdown is posted only on the first inflation, so it never runs twice.
        if (mBinding == null) {
            mBinding = DialogWorstTeammateTipBinding.inflate(inflater, container, false)
            // onStart runs later and sets MATCH_PARENT, which replaces this 288dp width.
            dialog?.window?.setLayout(
                DensityUtils.dpToPx(288),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            initView()
            mHandler.postDelayed(mCountDownRunnable, 1000)
        }
        return mBinding?.root
    }

    /**
     * Removing both runnables stops a pending tick or clear from touching the fragment after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
        mHandler.removeCallbacks(mCountDownRunnable)
        mHandler.removeCallbacks(mRemoveViewRunnable)
    }

    override fun onStart() {
        // These window settings are applied before super.onStart.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        super.onStart()
    }

    /**
     * Requires the fragment view to exist, because view!! throws NullPointerException before
     * onCreateView or after the view is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveShowMessage(event: TeammateActionEvent) {
        val container = view!!.findViewById<LinearLayout>(R.id.tipContainer)
        val view = buildView(event.member, event.action)
        container.addView(view, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomMargin = DensityUtils.dpToPx(4)
        })
        // Removing and then reposting delays the clear until one second after the last event. For
        // example, events at 0s and 0.8s lead to a clear at 1.8s.
        mHandler.removeCallbacks(mRemoveViewRunnable)
        mHandler.postDelayed(mRemoveViewRunnable, 1000)
    }
}
