/*
 * Shows a friend's status as a full-screen transparent dialog, with the friend's avatar, nickname,
 * moment text and current state above grids of emojis the user can send. Creating the view
 * inflates the binding, fills the header from mFriendState and splits the emoji panels by
 * mFriendNum. After layout it fetches the emojis the friend received, flies them over the avatar
 * frame, then marks them read. EmojiChangeEvent replays that animation live for the same uid. A
 * companion flag tracks whether an instance is showing; it is set in show and cleared in
 * onDismiss, which also posts FriendUidEvent.
 */
package com.daltavia.business.moment.ui.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.EventTracker
import app.base2.EventBus
import app.image2.ImageLoader
import app.log4.Logger2
import api.FileUtils
import app.moment.emoji.MomentEmojiRepository
import app.net.request.request
import app.network.ApiClient
import app.router.Router2
import com.cydanix.core.common.data.member.Member
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.business.moment.databinding.FragmentFriendStateEmojiDetailBinding
import com.daltavia.business.moment.ui.adapter.FriendEmojiPanelAdapter
import com.daltavia.business.moment.utils.EmojiEffectHelper as EmojiFlyHelper
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.daltavia.feature.moment.common.bean.ApiEmojiBean
import com.daltavia.feature.moment.common.bean.FriendState
import event.FinishPageEvent
import events.EmojiChangeEvent
import events.FriendUidEvent
import emoji.EmojiBean
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 闺蜜动态表情交互页
 */
class FriendStateEmojiInteractFragment : BaseDialogFragment() {

    /**
     * Log tag used by every Logger2 call in this class.
     */
    private val TAG: String = FriendStateEmojiInteractFragment::class.java.simpleName

    /**
     * binding
     */
    private var mBinding: FragmentFriendStateEmojiDetailBinding? = null

    /**
     * adapter
     */
    private var unLockedEmojiAdapter: FriendEmojiPanelAdapter? = null
    /**
     * Panel for emojis that stay locked while fewer than two friends exist; it gets no friend
     * state and a true flag, unlike the unlocked panel.
     */
    private var lockedEmojiAdapter: FriendEmojiPanelAdapter? = null

    /**
     * friend state
     */
    var mFriendState: FriendState? = null
    /**
     * Logged-in member read from the session once in onCreate.
     */
    private var mCurrentMember: Member? = null

    /**
     * anim
     */
    private var mAvatarAnim: ObjectAnimator? = null

    /**
     * the number of friend
     */
    var mFriendNum: Int? = 0

    /**
     * EventBus registration here is paired with unregister in onDestroy, so both subscriber
     * methods receive events for the whole fragment lifetime, not only while visible.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // register EventBus
        EventBus.register(this)

        NetPageUtil.observePage(this, "emoji_interact_page")
        Router2.inject(this)

        mCurrentMember = UserSession.instance.getMember()

        Logger2.info(TAG, "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is built only once, so initView and initEmojiData run once per instance even
        // if the view is requested again. mFriendState and mFriendNum must be assigned before this
        // point, because both init methods read them.
        if (mBinding == null) {
            mBinding = FragmentFriendStateEmojiDetailBinding.inflate(inflater, container, false)

            initView()

            initEmojiData()
        }

        return mBinding?.root
    }

    private fun initEmojiData() = with(mBinding) {
        // The fetch is posted to the root view's queue, so it starts after the current layout
        // pass.
        this?.root?.post {
            apiGetEmojiList { emojiList ->
                val normalEmojis = emojiList?.filter { !it.isLongClickEmoji }
                val longClickEmojis = emojiList?.filter { it.isLongClickEmoji }
                val confettiBean = emojiList?.firstOrNull()
                activity?.findViewById<ViewGroup?>(android.R.id.content)
                context?.let {
                    EmojiFlyHelper.showEmojiAnim(
                        it,
                        mBinding?.avatarFrame,
                        normalEmojis,
                        longClickEmojis,
                        confettiBean,
                    )
                }
                // A null list counts as size 0, so the click is reported only when at least one
                // emoji came back.
                if ((emojiList?.size ?: 0) > 0) {
                    EventTracker.reportAppClick("interact_status", "emoji")
                }
                // The callback also fires with null on failure, so marking emojis read happens
                // after every fetch attempt.
                apiReadEmojis(mFriendState?.uid)
            }
        }

        // A null friend count is treated as 0. With two or more friends both emoji sets are
        // unlocked; with one friend, the primary set fills the top grid and the secondary set goes
        // to the locked grid.
        val friendNum = mFriendNum ?: 0
        val primaryEmo = MomentEmojiRepository.primaryEmojis
        val secondaryEmo = MomentEmojiRepository.secondaryEmojis
        val unLockedEmo = mutableListOf<EmojiBean>()
        val lockedEmo = mutableListOf<EmojiBean>()
        if (friendNum >= 2) {
            unLockedEmo += primaryEmo
            unLockedEmo += secondaryEmo
        } else {
            unLockedEmo += primaryEmo
            lockedEmo += secondaryEmo
        }
        if (unLockedEmo.isNotEmpty()) {
            // Both panels use four-column grids; only this unlocked panel gets the friend state
            // and this fragment.
            unLockedEmojiAdapter = FriendEmojiPanelAdapter(this?.footerFrame, this?.avatarFrame!!, unLockedEmo, mFriendState, fragment = this@FriendStateEmojiInteractFragment)
            this?.commentRecyclerView?.layoutManager = EmojiGridLayoutManager(context, 4)
            this?.commentRecyclerView?.adapter = unLockedEmojiAdapter
        }
        // The count frame stays hidden unless some emojis are locked.
        this?.countFrame?.visibility = View.GONE
        if (lockedEmo.isNotEmpty()) {
            this?.countFrame?.visibility = View.VISIBLE
            lockedEmojiAdapter = FriendEmojiPanelAdapter(this?.footerFrame, this?.avatarFrame!!, lockedEmo, null, true, null)
            this?.emojiRecyclerView?.layoutManager = EmojiGridLayoutManager(context, 4)
            this?.emojiRecyclerView?.adapter = lockedEmojiAdapter

            // The invite text closes the dialog at once, without the exit animation, before
            // routing to the close-friend invite page.
            this?.likeCountText?.setOnClickListener {
                dismissAllowingStateLoss()
                Router2.build3("/moment/close_friend/invite").navigate()
                EventTracker.reportAppClick("interact_status", "unlock_invite")
            }
        }
    }

    private fun initView(): Unit = with(mBinding) {
        val friendState = mFriendState
        ImageLoader.loadUrl(this?.leftIconView, friendState?.avatar_url, 0, true)
        this?.avatarView?.setColor(Color.parseColor("#66FAFF"))?.refresh()
        this?.commentCountText?.text = friendState?.nick_name

        // Empty moment text uses INVISIBLE, which keeps the row's space, while an empty state name
        // below uses GONE, which collapses it.
        if (friendState?.moment_detail?.content.isNullOrEmpty()) {
            this?.contentLayout?.visibility = View.INVISIBLE
        } else {
            this?.contentLayout?.visibility = View.VISIBLE
            this?.timeText?.text = friendState?.moment_detail?.content
        }

        if (friendState?.current_state?.name.isNullOrEmpty()) {
            this?.stateLayout?.visibility = View.GONE
        } else {
            this?.stateLayout?.visibility = View.VISIBLE
            this?.shareCountText?.text = friendState?.current_state?.name
            ImageLoader.loadUrl(this?.fifthIconView, friendState?.current_state?.icon)
        }

        // Both the reply area and back press close through finishWithAnim, so dismissal waits for
        // the exit animation.
        this?.replyLayout?.setOnClickListener {
            finishWithAnim()
        }

        setOnBackListener {
            finishWithAnim()
        }

        // Posted so emojiListLayout has been measured; startEnterAnim reads measuredHeight and
        // would slide from 0 otherwise.
        mBinding?.emojiListLayout?.post {
            startEnterAnim()
        }
    }

    /**
     * Window setup runs each time the base class creates the dialog.
     */
    override fun onDialogCreate(dialog: Dialog) {
        super.onDialogCreate(dialog)
        // Dialog配置
        initWindow(dialog)
    }

    /**
     * A new infinite pulse animator is created on each resume and cancelled on pause, so it never
     * runs while the dialog is paused.
     */
    override fun onResume() {
        super.onResume()

        // anim
        startAvatarAnim()

        // page
        EventTracker.reportPageView("interact_status", UserSession.isLogin())
    }

    override fun onPause() {
        super.onPause()
        stopAvatarAnim()
    }

    override fun onDestroy() {
        super.onDestroy()

        // unregister EventBus
        EventBus.unregister(this)

        Logger2.info(TAG, "onDestroy")
    }

    /**
     * The static flag is cleared here, and the friend's uid (possibly null) is broadcast so other
     * listeners learn which friend was viewed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        Logger2.info(TAG, "onDismiss")
        FriendStateEmojiInteractFragment.isVisible = false
        EventBus.post(FriendUidEvent(mFriendState?.uid))
    }

    /**
     * 显示
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // The flag is set only after the transaction is handed to super.show.
        super.show(manager, tag)

        Logger2.info(TAG, "show")
        FriendStateEmojiInteractFragment.isVisible = true
    }

    /**
     * 初始化窗口
     */
    private fun initWindow(dialog: Dialog?) {
        // The window gets no dim, no window animation, a transparent background and the full
        // display size in pixels, so the view-level enter and exit animations are the only visible
        // transitions.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog?.window
            ?.apply {
                attributes?.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
                setWindowAnimations(0)
                decorView?.setPadding(0, 0, 0, 0)
                setDimAmount(0.0f)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes.width = resources.displayMetrics.widthPixels
                attributes.height = resources.displayMetrics.heightPixels
            }
    }

    /**
     * Any FinishPageEvent closes this dialog immediately on the main thread, allowing state loss
     * if it is already saved.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFinishPage(refreshEvent: FinishPageEvent) {
        dismissAllowingStateLoss()
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    /**
     * The callback receives the emoticons from a response, and null on failure or error, so
     * callers must treat null like an empty list.
     */
    private fun apiGetEmojiList(callback: (List<ApiEmojiBean>?) -> Unit) {
        val apiService = ApiClient.getDefaultService(FileUtils::class.java)
        val call = apiService.getExpressionList(mFriendState?.uid)
        call.request {
            onResponse { call, result ->
                callback(result?.emoticons)
            }
            onFailure { call, t ->
                callback(null)
            }
            onError { call, response ->
                callback(null)
            }
        }
    }

    /**
     * Marks the friend's emojis as read; a successful response is ignored, and failures are only
     * logged.
     */
    private fun apiReadEmojis(uid: String?) {
        val apiService = ApiClient.getDefaultService(FileUtils::class.java)
        val call = apiService.readExpressions(mFriendState?.uid)
        call.request {
            onResponse { call, response ->
            }
            onFailure { call, t ->
                Logger2.info(TAG, "apiReadEmojis, onFailure:: exp::${t?.message}")
            }
            onError { call, response ->
                Logger2.info(TAG, "apiReadEmojis,onError")
            }
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEmojiChanged(event: EmojiChangeEvent?) {
        // Events without a bean, or for a member other than the shown friend, are dropped.
        val imBean = event?.bean ?: return
        if (imBean.member_id != mFriendState?.uid) return
        Logger2.info(TAG, "onReceiveEmojiChanged: ${imBean.emoticon_id}")
        // A single received emoji is placed in the long-click or normal list by its flag, and the
        // same bean is passed as the confetti bean.
        val emojiData = ApiEmojiBean().apply {
            this.emoticon_id = imBean.emoticon_id
            this.num = imBean.num
        }
        context?.let {
            val list1 = mutableListOf<ApiEmojiBean>()
            val list2 = mutableListOf<ApiEmojiBean>()
            if (imBean.isLongClickEmoji) {
                list2.add(emojiData)
            } else {
                list1.add(emojiData)
            }
            EmojiFlyHelper.showEmojiAnim(
                it,
                mBinding?.avatarFrame,
                list1,
                list2,
                emojiData
            )
            EventTracker.reportAppClick("interact_status", "emoji")
        }
        // Marking as read runs even when the fragment has no context and no animation played.
        apiReadEmojis(mFriendState?.uid)
    }

    private fun startAvatarAnim() {
        // The avatar frame squashes vertically from 1 to 0.9 and back over 2000 ms, repeating in
        // reverse until cancelled.
        mAvatarAnim = ObjectAnimator.ofFloat(mBinding?.avatarFrame, "scaleY", 1f, 0.9f, 1f)
            ?.apply {
                duration = 2000L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                start()
            }
    }

    private fun stopAvatarAnim() {
        mAvatarAnim?.cancel()
    }

    private fun finishWithAnim() {
        startExitAnimation {
            dismissAllowingStateLoss()
        }
    }

    /**
     * 列表开始动画
     */
    private fun startEnterAnim() {
        val list = mBinding?.emojiListLayout
        // Example: a 600 px list starts 600 px below and slides to 0 over 300 ms, while the
        // comment layout fades from 0 to 1 and the divider to 0.95.
        val finialHeight = mBinding?.emojiListLayout?.measuredHeight?.toFloat() ?: 0f
        val animY = ObjectAnimator.ofFloat(list, "translationY", finialHeight, 0f)
        val animA = ObjectAnimator.ofFloat(mBinding?.commentLayout, "alpha", 0f, 1f)
        val animDivider = ObjectAnimator.ofFloat(
            mBinding?.dividerView,
            "alpha",
            0f,
            0.95f
        )
        val animSet = AnimatorSet()
        animSet.duration = 300
        animSet.playTogether(animY, animA, animDivider)
        animSet.start()
    }

    /**
     * 退出动画
     */
    private fun startExitAnimation(onEnd: () -> Unit) {
        val list = mBinding?.emojiListLayout
        // The exit uses the laid-out height and reverses the enter animation: the list slides down
        // by its own height while both layers fade to 0.
        val finialHeight = mBinding?.emojiListLayout?.height?.toFloat() ?: 0f
        val animY = ObjectAnimator.ofFloat(list, "translationY", 0f, finialHeight)
        val animA = ObjectAnimator.ofFloat(mBinding?.commentLayout, "alpha", 1f, 0f)
        val animDivider = ObjectAnimator.ofFloat(
            mBinding?.dividerView,
            "alpha",
            0.95f,
            0f
        )
        val animSet = AnimatorSet()
        animSet.duration = 300
        animSet.playTogether(animY, animA, animDivider)
        animSet.start()

        // The listener is added after start but before the frame callbacks arrive. onEnd runs on
        // cancel as well as on end, so the dialog still dismisses when the animation is
        // interrupted.
        animSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                onEnd.invoke()
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    companion object {
        /**
         * The flag is static, so it is shared by all instances; isShowing reports the most recent
         * show or dismiss of any of them.
         */
        private var isVisible = false
        fun isShowing(): Boolean = isVisible
    }

    /**
     * Shows the count badge with the given number; hiddenEmojiCountView hides it again, and both
     * do nothing before the binding exists.
     */
    internal fun refreshEmojiCountView(num: Int) {
        mBinding?.emojiCountView?.visibility = View.VISIBLE
        mBinding?.emojiCountView?.showNum(num)
    }

    internal fun hiddenEmojiCountView() {
        mBinding?.emojiCountView?.visibility = View.GONE
    }
}
