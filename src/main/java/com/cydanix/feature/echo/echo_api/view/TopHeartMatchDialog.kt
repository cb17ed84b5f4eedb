/*
 * Shows a top-anchored, non-cancelable popup with two lines of text, an avatar and an animated
 * effect. It offers a chat button that opens a conversation and a close button. The caller must
 * pass the data through setData before the view is created, because initView reads it once in
 * onViewCreated. getPriority, getUniqueName, canShow, doShow and doDismiss are the hooks the base
 * dialog class calls to decide whether to show and how to show or close the popup. onDestroyView
 * cancels the pending auto-close, drops the binding and reports the dismissal.
 */
package com.cydanix.feature.echo.echo_api.view

import android.graphics.Color
import app.tracking3.PopupClickEvent
import app.tracking3.PopupExposeEvent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.opensource.svgaplayer.SVGACallback
import com.cydanix.feature.echo.echo_api.databinding.EchoDialogTopHeartMatchBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import popup.Alignment
import app.resid.ResourceIdsB
import app.router.Router2
import app.router.init as addExtra
import app.coroutine2.SceneManager
import app.services.ServiceLocator
import app.text.isNullish
import app.moment.tracking.MomentTracker

class TopHeartMatchDialog : BaseDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. Every access uses a safe call, so a
     * click or animation callback that arrives after the view is gone does nothing.
     */
    private var _binding: EchoDialogTopHeartMatchBinding? = null
    /**
     * Read only in initView, so calling setData after the view exists does not change the texts or
     * the avatar already shown.
     */
    private var heartMatchData: HeartMatchData? = null
    /**
     * Holds only the delayed auto-close posted in show.
     */
    private var mHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = EchoDialogTopHeartMatchBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The null token removes every pending callback, including the 20-second dismissal, so it
        // cannot run against a torn-down dialog.
        mHandler.removeCallbacksAndMessages(null)
        _binding = null
        // Runs on every view teardown, whatever closed the dialog: a button, the chat route, the
        // auto-close or doDismiss.
        notifyDismiss()
        
    }

    override fun getPriority(): Int {
        return 3
    }

    override fun getUniqueName(): String {
        // The identity is the class name, so every instance of this dialog reports the same unique
        // name.
        return TopHeartMatchDialog::class.java.name
    }

    override fun onStart() {
        super.onStart()
        // The theme and size are applied here, not in onCreateView, because they act on the
        // dialog's window.
        setDialogTheme()
        setDialogWidthAndHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    fun setData(heartMatchData: HeartMatchData?) {
        this.heartMatchData = heartMatchData
    }
    private fun initView() {
        // Back presses and outside taps do not close it. Only the two buttons, the auto-close and
        // doDismiss do.
        this.setCancelable(false)
        _binding?.titleText?.text = heartMatchData?.textLine1
        _binding?.subtitleText?.text = heartMatchData?.textLine2
        _binding?.actionButton?.setOnClickListener {
            val momentTracker = ServiceLocator.get(MomentTracker::class.java)
            momentTracker?.track(PopupClickEvent().setCommonButtonContent("chat").setType("heart_beat_popup"))

            val chatId = heartMatchData?.chatId
            // A nullish id or the literal "0" counts as no conversation. For chatId "0", the click
            // is tracked but there is no navigation and the dialog stays open.
            if (!chatId.isNullish() && "0" != chatId) {
                gotoConversation(chatId)
            }
        }
        _binding?.rightImage?.setOnClickListener {
            val momentTracker = ServiceLocator.get(MomentTracker::class.java)
            momentTracker?.track(PopupClickEvent().setCommonButtonContent("close").setType("heart_beat_popup"))
            dismissAllowingStateLoss()
        }
        // The static avatar is loaded first, so it stays visible if the effect never loads.
        ImageLoader.loadUrl(_binding?.leftImage, heartMatchData?.avatarUrl, ResourceIdsB.avatarPlaceholder, true)

        // On success the static avatar is hidden so only the animated one shows. onError leaves
        // the static avatar in place.
        _binding?.effectImage?.let { svgImageView ->
            svgImageView.showEffectTo("top_view_avatar_heart.svga", arrayOf<String>("img_31"), arrayOf<String>(
                heartMatchData?.avatarUrl ?: ""),
                true,
                object : UiKitSVGAImageView.Callback {
                    override fun onSuccess(view: UiKitSVGAImageView) {
                        _binding?.leftImage?.visibility = View.INVISIBLE
                    }

                    override fun onError() {
                    }

                })
        }

        // When the animation finishes, the static avatar that onSuccess hid is made visible again,
        // so the dialog never ends up without an avatar.
        _binding?.effectImage?.callback = (object : SVGACallback {
            override fun onFinished() {
                _binding?.leftImage?.visibility = View.VISIBLE
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(i: Int, v: Double) {
            }

        })
    }

    private fun gotoConversation(chatId: String?) {
        // Opens the conversation detail with sync requested, then closes this popup.
        Router2.build3("/msg/conversation_detail")
            .addExtra("conversation_id", chatId)
            .addExtra("conversation_sync", true)
            .execute()
        dismissAllowingStateLoss()
    }

    /**
     * 宽度占满屏幕，高度为屏幕的1/3
     */
    private fun setDialogWidthAndHeight() {
        val window: Window? = dialog?.getWindow()
        val lp: WindowManager.LayoutParams? = window?.getAttributes()
        // For a 1080×2400 screen, width is 1080 and height is 2400 / 3 = 800. If there is no
        // context, both become 0.
        lp?.width = context?.resources?.displayMetrics?.widthPixels ?: 0
        lp?.height = (context?.resources?.displayMetrics?.heightPixels ?: 0) / 3
        window?.setAttributes(lp)
    }

    /**
     * 透明背景、背景变暗，并显示在顶部
     */
    fun setDialogTheme() {
        val window = dialog?.window
        // A transparent colour, so only the layout's own background shows. FLAG_DIM_BEHIND
        // still darkens the screen underneath.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Together with the one-third height, this pins the popup to the top third of the screen.
        window?.setGravity(Gravity.TOP)
    }

    /**
     * Every field is nullable. Missing texts leave the views empty, and a missing chat id disables
     * navigation.
     */
    class HeartMatchData(
        val textLine1: String?,
        val textLine2: String?,
        val chatId: String?,
        val avatarUrl: String?,
    )

    /**
     * The checks run in order: live page, then current fragment, then scenes. The first match
     * returns false.
     */
    override fun canShow(): Boolean {
        // 不能显示的页面
        val notShowInScene = listOf(
            "com.cydanix.msg.msg_api.conversation.ConversationFragment",
            "com.cydanix.feature.member.avatar.upload.UploadAvatarFragment",
            "com.cydanix.feature.member.tags.MemberTagsFragment",
            "com.cydanix.feature.member.tags.MaleTagsFragment",
            "com.cydanix.feature.member.tags.MaleRecomListFragment",
            "com.cydanix.feature.member.tags.MaleRecomListFragment",
            "com.daltavia.business.moment.ui.dialog.LoginGuideStepPageFragment",
            "com.daltavia.business.moment.publish.ui.publish.TakeShotFragment",
            "com.daltavia.business.moment.publish.ui.publish.PublicTypeFragment",
            "com.daltavia.business.moment.publish.ui.publish.NewPublishFragment",
            "com.daltavia.business.moment.publish.ui.publish.WidgetGuideFragment",
            "com.daltavia.business.moment.publish.ui.publish.PublishMomentFragment",
            "com.daltavia.core.uikit.qrcode.ui.UikitQRCodeScanFragment",
            "com.cydanix.member.guide.ui.WidgetTeachingGuideFragment"
        )
        // 直播过程中不能弹出弹窗
        if (Router2.navigateUrl("/in/live_page") as? Boolean == true) {
            return false
        }
        val fragment = NavManager.getCurrentFragment()
        val currentFragmentName = fragment?.javaClass?.name
        /**
         * This is an exact class-name match, so a subclass of a listed fragment is not blocked.
         */
        if (!currentFragmentName.isNullish() && notShowInScene.contains(currentFragmentName)) {
            return false
        }
        // 判断是否处于这些场景
        return !SceneManager.isAnyInScene(
            "ECHO_SCENE_MODULE",
            "SCENE_MASK",
            "SEND_BARRAGE",
            "SCENE_PAY"
        )
    }

    override fun doShow() {
        // The exposure event is tracked after NavManager.show is called, with the top position and
        // the same popup type used by the click events.
        NavManager.show(this)
        val posePopupExposeEvent = PopupExposeEvent()
            .setPosition(Alignment.TOP).setType("heart_beat_popup")
        val momentTracker = ServiceLocator.get(MomentTracker::class.java)
        momentTracker?.track(posePopupExposeEvent)
    }

    override fun doDismiss() {
        // Uses the state-loss-tolerant dismissal, like the buttons, so it can run after the host
        // has saved its state.
        dismissAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The 20-second auto-close is armed only here, so a dialog shown through doShow (which
        // goes through NavManager) never gets it. The posted callback is removed when the view is
        // destroyed, so it does not fire after the dialog was closed by a button.
        super.show(manager, tag)
        // 20秒后自动关闭
        mHandler.postDelayed({ dismissAllowingStateLoss() }, 20 * 1000L)
    }
}
