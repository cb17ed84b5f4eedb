/*
 * Shows one floating banner at the top of an Activity that can hold one of several kinds of
 * notice: a chat message, a moment push, a system push, a followed-me card, a boss card, a match
 * invite, an encounter invite or a recommended room. Most show methods first hide the panels they
 * do not use, bind data into one child view and wire its buttons. They then call show, which
 * starts the slide-in and schedules the shared hideViewRunnable to dismiss the banner after a
 * delay chosen for that kind. The banner is dismissed by that runnable, by a swipe caught in the
 * touch overrides, or by a tap that fades out and navigates; these paths hide the view and call
 * detachParent. mShowType and notifyId carry state across those paths, so dismissal and detach can
 * post ShowTypeEvent and NotifyEvent and report which kind closed.
 */
package com.cydanix.msg.msg_api.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import app.dravolin.DravoLinReporter
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.msg.msg_api.databinding.MsgViewTopFollowBinding
import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo
import com.cydanix.msg.msg_common.bean.TopBossLingBean
import com.cydanix.msg.msg_common.bean.TopEncounterBean
import com.daltavia.core.common.event.moment.FollowMeMsgData
import com.daltavia.core.common.repo.DravoLinBody
import com.daltavia.core.uikit.view.UikitDynamicAddView
import config.AppConfigHolder
import app.config6.ConfigManager
import app.base2.EventBus
import app.image2.ImageLoader
import app.event.ConversationEvent
import app.event.EmptyEventD
import msgapi.AnimIds
import app.liveroom.ids.DrawableIds
import app.liveroom.ids.LayoutIds
import app.liveroom.ids.MsgApiModule2 as MsgApiModule
import app.msg.event.ConversationNoticeEvent
import app.msg.event.NotifyEvent
import app.msg.event.ShowTypeEvent
import router.Router
import app.scheduling.MainDispatcher
import app.services.ServiceLocator
import session.UserSession
import app.storage4.KvStoreManager
import app.text.isNullish
import app.tracking3.TrackEvent
import app.moment.tracking.MomentTracker
import app.coroutine2.Globals.AppContext as AppUtils
import app.coroutine2.Globals.VibrateUtils
import java.util.HashMap
import kotlin.math.abs

/**
 * Every dismissal path ends in detachParent, which this class inherits from UikitDynamicAddView.
 */
class MsgTopFloatView : UikitDynamicAddView {

    /**
     * Both constructors force-unwrap the context, so a null context throws before init runs.
     * showMsg also casts the context to Activity to check window focus.
     */
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }
    companion object {
        const val TAG = "TopFloatView"
        /**
         * Swipe threshold in touch-event coordinates, which are pixels: a move must exceed 50
         * along an axis to be intercepted or to dismiss the banner.
         */
        private const val distance = 50
        /**
         * These numbers line up with the alert_type cases in sensorPopupClick and
         * sensorPopupExpose. For example, 3 is reported as room_type MakeFriends9.
         */
        const val ROOM_MODE_TWO = 0
        const val ROOM_MODE_SIX = 1
        const val ROOM_MODE_SIX_GAME = 2
        const val ROOM_MODE_NINE = 3
        const val ROOM_MODE_THREE = 4
    }

    private var binding: MsgViewTopFollowBinding? = null
    /**
     * Handler() with no looper binds to the looper of the thread that builds the view. Every
     * scheduling of hideViewRunnable goes through this one handler, which is what lets
     * removeCallbacks cancel a pending run.
     */
    private val mHandler = Handler()
    /**
     * Both animations are loaded in init. moveView replaces slideOutAnim with an animation for the
     * swipe direction, and hideViewRunnable swaps its listener, so stopAnimation acts on whichever
     * instance is current at detach time.
     */
    private var slideInAnim:Animation? = null
    private var slideOutAnim:Animation? = null
    /**
     * Fade-out used only by gotoConversation; it is kept in a field so onDetachedFromWindow can
     * cancel it.
     */
    private var out: Animation? = null
    /**
     * x1/y1 hold the ACTION_DOWN position and x2/y2 the latest MOVE or UP position. Both touch
     * overrides write x1/y1, so swipe distance is always measured from the down point.
     */
    var x1 = 0f
    var x2 = 0f
    var y1 = 0f
    var y2 = 0f
    /**
     * Shared auto-dismiss task built in init. show and resetGrabShowTime schedule it, the
     * close/join buttons post it for immediate dismissal, and the tap and swipe paths remove it so
     * it does not start a second slide-out.
     */
    private var hideViewRunnable: Runnable? = null
    /**
     * Posted as a NotifyEvent when the view leaves the window. The show methods default this
     * argument to an empty string, which is non-null and so still produces an event.
     */
    var notifyId : String? = null
    var unique_id: Int? = null
    /**
     * Kind of banner currently up: "cp_match", "top_recom", or empty. When it is non-nullish,
     * dismissal posts ShowTypeEvent(mShowType, false), and hideViewRunnable picks its report scene
     * from it.
     */
    var mShowType: String = ""
    /**
     * Message ids already accepted by showMsg. Entries are only added, so a given msgId is
     * accepted at most once per view instance; null is allowed because the key type is nullable.
     */
    private val msgIdMap = HashMap<String?, Int>()
    /**
     * Set once a swipe has triggered moveView, so later MOVE/UP events of the same gesture return
     * early instead of calling moveView again; it is cleared on each ACTION_DOWN.
     */
    private var hasMoved = false

    /**
     * Fades the banner out; at the end of the fade it hides and detaches the view, then navigates.
     * If the live-room route reports true, the conversation id is handed over by
     * ConversationEvent; otherwise the conversation detail page opens.
     */
    private fun gotoConversation(conversationId: String?) {
        this.out = AnimationUtils.loadAnimation(context, AnimIds.animFadeOut)
        out?.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                this@MsgTopFloatView.visibility = View.GONE
                detachParent()
                // navigateUrl returns an untyped result. Only a Boolean true counts as being in
                // the live room, so null or any other value falls through to the detail page.
                var result = Router.navigateUrl("/showing/live_room")
                if (result is Boolean && result){
                    EventBus.post(ConversationEvent(0, conversationId))
                }else {
                    Router.build("/msg/conversation_detail")
                        .addParameter("conversation_id", conversationId)
                        .execute()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        //此处去掉超时监听
        hideViewRunnable?.let {
            mHandler?.removeCallbacks(it)
        }

        clearAnimation()
        this.startAnimation(this.out)
    }

    /**
     * Dismisses the banner after a swipe, using the exit animation for that direction. The
     * animation starts only when the view is VISIBLE, so a 1000 ms block on MainDispatcher hides
     * and detaches the view regardless and posts ShowTypeEvent(mShowType, false).
     */
    private fun moveView(animationId: Int) {
        // Overwrites the slideOutAnim loaded in init, so later stopAnimation and hideViewRunnable
        // calls act on this swipe animation.
        slideOutAnim = AnimationUtils.loadAnimation(context, animationId)
        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                this@MsgTopFloatView.visibility = View.GONE
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        //此处去掉超时监听
        hideViewRunnable?.let {
            mHandler?.removeCallbacks(it)
        }
        clearAnimation()
        MainDispatcher.postDelayed(1000){
            visibility = View.GONE
            detachParent()
            if (!mShowType.isNullish()){
                EventBus.post(ShowTypeEvent(mShowType,false))
            }
        }
        if (this.visibility == View.VISIBLE) {
            this.startAnimation(slideOutAnim)

        }
        // The tag holds a room id only for recommended rooms without unique_id, as set in
        // showTopCpRoom. Any other tag maps to 0, so no close is tracked. alert_type -1 matches no
        // case, so the event carries no room_type.
        val tag = binding?.recomCpRoomView?.tag
        val roomId = if (tag is Int) tag else 0
        if (binding?.recomCpRoomView?.isVisible == true && roomId > 0) {
            sensorPopupClick("close", roomId,-1)
        }
    }

    /**
     * Tracks a popup button click. The \$title property is added only when title is non-empty, and
     * the event is dropped if no MomentTracker is registered.
     */
    private fun sensorClick(button_content: String, type: String?, title: String? = null) {
        val trackEvent  = TrackEvent("common_popup_click").apply {
            put("popup_type", type)
            put("popup_button_content", button_content)
            if (!TextUtils.isEmpty(title)) {
                put("\$title", title)
            }
        }
        ServiceLocator.get(MomentTracker::class.java)?.track(trackEvent)
    }

    /**
     * Exposure event with the same shape as sensorClick, minus the button content.
     */
    private fun sensorExpose(type: String?, title: String? = null) {
        val trackEvent  = TrackEvent("common_popup_expose").apply {
            put("popup_type", type)
            if (!TextUtils.isEmpty(title)) {
                put("\$title", title)
            }
        }
        ServiceLocator.get(MomentTracker::class.java)?.track(trackEvent)
    }

    /**
     * Maps alert_type to a room_type label; for example, 1 becomes public_audio_social. Null or
     * unmapped values such as -1 leave room_type out, and a null room_id is sent as 0.
     */
    private fun sensorPopupClick(button_content: String, room_id: Int?,alert_type:Int?) {
        val trackEvent = TrackEvent("inviting_popup_click").apply {
            put("popup_type", "upper_recomend_popup")
            put("button_content", button_content)
            put("room_id", room_id ?: 0)
            val room_type =  when(alert_type){
                0 ->"ActivityTryst2CP"
                1 ->"public_audio_social"
                2 ->"public_audio_game"
                3 ->"MakeFriends9"
                4 ->"AudioTrystTriadic"
                else ->null
            }
            if (room_type != null){
                put("room_type", room_type)
            }
        }
        ServiceLocator.get(MomentTracker::class.java)?.track(trackEvent)
    }
    /**
     * Exposure counterpart of sensorPopupClick, with the same alert_type mapping listed in a
     * different order.
     */
    private fun sensorPopupExpose( room_id: Int?,alert_type:Int?) {
        val trackEvent = TrackEvent("inviting_popup_expose").apply {
            put("popup_type", "upper_recomend_popup")
            put("room_id", room_id ?: 0)
            val room_type =  when(alert_type){
                0 ->"ActivityTryst2CP"
                4 ->"AudioTrystTriadic"
                1 ->"public_audio_social"
                2 ->"public_audio_game"
                3 ->"MakeFriends9"
                else ->null
            }
            if (room_type != null){
                put("room_type", room_type)
            }

        }
        ServiceLocator.get(MomentTracker::class.java)?.track(trackEvent)
    }

    /**
     * Restarts the slide-in and, when showTime is zero or more, reschedules hideViewRunnable after
     * showTime ms, replacing any pending run. A negative showTime skips rescheduling entirely, so
     * a run queued by an earlier show still fires; with none queued, the banner stays until a
     * swipe or a button closes it.
     */
    private fun show(showTime: Long) {
        // Resetting both animations lets the same Animation instances replay after an earlier run
        // has ended.
        slideOutAnim?.reset()
        slideInAnim?.reset()
        this.startAnimation(slideInAnim)
        // slideInAnim's start listener also sets visibility; setting it here makes the banner
        // visible even if the animation does not start.
        this.visibility = View.VISIBLE
        val msec = showTime
        if (msec >= 0) {
            hideViewRunnable?.let {
                mHandler.removeCallbacks(it)
                mHandler?.postDelayed(it, msec)
            }
        }
        MsgApiModule.getLogger().d(TAG, "show")
    }

    /**
     * Moment variant: swaps the content layout for the footer layout, loads the author avatar and
     * moment text, and auto-dismisses after 3000 ms. Tapping the banner opens the moment detail;
     * tapping the avatar opens the author's profile.
     */
    private fun showMomentPush(msg: ConversationNoticeEvent) {
        MsgApiModule.getLogger().i(TAG, "showMomentPush :: msg -> $msg")
        // Returns without showing when currentTabIndex is 3. showMsg has already recorded the
        // msgId, so the same push is not shown later either.
        if (msg.currentTabIndex == 3) {
            return
        }
        binding?.contentLayout?.isVisible = false
        binding?.footerLayout?.isVisible = true
        val momentMsgBean = msg.momentMsg
        sensorExpose(momentMsgBean?.type,null)
        ImageLoader.load(binding?.badgeImage, momentMsgBean?.user?.avatar_url, DrawableIds.defaultAvatar, true)
        binding?.titleText?.isVisible = true
        // 超过 30 个字符时截断并追加省略号
        val content = momentMsgBean?.content.let { it ->
            when {
                // Example: a 45-character text becomes its first 30 characters plus "...", 33 in
                // all. Text of 30 characters or fewer passes unchanged, and nullish text is
                // returned as is.
                it.isNullish() -> it
                (it?.length ?: 0) > 30 -> "${it?.substring(0, 30)}..."
                else -> it
            }
        }
        binding?.actionText?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding?.actionText?.text = content
        binding?.footerText?.text = momentMsgBean?.user?.nickname
        binding?.countText?.setBackgroundResource(DrawableIds.momentActionBg)
        binding?.countText?.setTextColor(Color.parseColor("#008AFF"))
        show(3000L)
        // Listeners are reassigned on every show, replacing those the previous banner kind
        // installed.
        binding?.badgeImage?.setOnClickListener {
            sensorClick("avatar", momentMsgBean?.type,null)
            Router.build("/member/info")
                .addParameter("id", momentMsgBean?.user?.id)
                .execute()
        }
        setOnClickListener {
            sensorClick("popup", momentMsgBean?.type,null)
            Router.build("/member/member_detail")
                .addParameter("id", momentMsgBean?.momentId.toString())
                .addParameter("comment_id", momentMsgBean?.metaId.toString())
                .execute()
        }
    }

    /**
     * System variant: fills infoLayout with the system background, sends a fixed exposure event
     * and auto-dismisses after 5000 ms. A tap either hands the conversation to the live room via
     * ConversationEvent or falls back to gotoConversation, which checks the live-room route again
     * after its fade.
     */
    private fun showSystemPush(msg: ConversationNoticeEvent) {
        MsgApiModule.getLogger().i(TAG, "showMomentPush :: msg -> $msg")
        binding?.contentLayout?.isVisible = false
        binding?.footerLayout?.isVisible = false
        binding?.infoLayout?.isVisible = true
        binding?.infoLayout?.setBackgroundResource(DrawableIds.systemPushBg)
        sensorExpose("system_instruction","takephoto")
        // 系统消息
        ImageLoader.load(binding?.avatarImage, msg.avatarUrl, DrawableIds.defaultAvatar, true)
        // 超过 30 个字符时截断并追加省略号
        val content = msg.content.let { it ->
            when {
                // Same 30-character truncation as the moment push.
                it.isNullish() -> it
                (it?.length ?: 0) > 30 -> "${it?.substring(0, 30)}..."
                else -> it
            }
        }
        binding?.statusText?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        binding?.nameText?.text = content
        binding?.statusText?.text = msg.title
        binding?.timeText?.setBackgroundResource(DrawableIds.systemActionBg)
        binding?.timeText?.setTextColor(Color.WHITE)
        show(5000L)
        setOnClickListener {
            sensorClick("open", "system_instruction","takephoto")
            var result = Router.navigateUrl("/showing/live_room")
            if (result is Boolean && result){
                EventBus.post(ConversationEvent(0, msg.conversationId))
            }else {
                gotoConversation(msg.conversationId)
            }
        }
    }


    /**
     * Shows the followed-me card with the other panels hidden and a 6500 ms auto-dismiss. The
     * card's listener runs hideViewRunnable on the spot, then removes the queued run so the
     * slide-out is not triggered a second time.
     */
    fun showFollowedMeDialog(data: FollowMeMsgData?) {
        binding?.let {
            it.contentLayout?.isVisible = false
            it.footerLayout?.isVisible = false
            it.infoLayout?.isVisible = false
            it.recomCpRoomView?.isVisible = false
            it.cpMatchRoomView?.isVisible = false
            it.followMeView?.isVisible = true
            it.followMeView?.bindData(data)
            it.followMeView?.setListener {
                hideViewRunnable?.run()
                hideViewRunnable?.let { runnable ->
                    mHandler.removeCallbacks(runnable)
                }
            }
        }
        show(6500L)
        // An empty click listener replaces any listener a previous kind installed, so tapping the
        // banner body does nothing. Setting a listener also makes the view clickable, so the tap
        // is consumed here.
        setOnClickListener {  }
    }

    /**
     * Entry point for conversation notices, and the order of checks matters. The route check and
     * the assistant special case run before de-duplication, and the msgId is recorded before the
     * window-focus check. So a notice dropped for lack of focus is never shown, even if it arrives
     * again.
     */
    fun showMsg(msg: ConversationNoticeEvent) {
        // The route result is cast to Boolean; true means the gift-task dialog is open, and the
        // notice is dropped without being recorded.
        val inGiftTaskReceiveDialog = Router.build("/garden/game/strong/guide/get/block/other/dialog").execute() as Boolean
        if (inGiftTaskReceiveDialog){
            return
        }
        // popup_switch may be null at any step; below, null counts as switched off.
        var config = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.popup_switch

        if(msg.meta_type == "DeskTopButtonStep1" ){//配置开启 聊天室小助手没有走顶部推送，没开启走系统推送
            // The assistant step is shown only when assistant_popup_switch is false or null, as a
            // system push whose title is built from the app name. When the switch is true nothing
            // is shown. Either way the method returns before msgIdMap, so repeats are not
            // de-duplicated.
            if (config?.assistant_popup_switch != true){
                msg.title = "${AppUtils.getAppName()}\u5c0f\u52a9\u624b\u53d1\u6765\u4e00\u6761\u6d88\u606f"
                msg.content = "\u67e5\u6536\u65b0\u624b\u6559\u7a0b\uff0c\u9738\u5360\u5bc6\u53cb\u684c\u9762"
                showSystemPush(msg)
            }
            return
        }
        if (msgIdMap.containsKey(msg.msgId)){
            return
        }
        msgIdMap[msg.msgId] = 0
        // Needs the context to be an Activity. Without window focus the notice is skipped after
        // its id has already been stored.
        if(!(getContext() as Activity).hasWindowFocus()) {
            return
        }
        val moment = msg.momentMsg?.momentId
        if (moment != null) {
            showMomentPush(msg)
            return
        }
        binding?.contentLayout?.isVisible = true
        // IntimacyRelationInvitationLetter notices get their own background; every other meta_type
        // uses the default one.
        binding?.contentLayout?.setBackgroundResource(when(msg.meta_type){
            "IntimacyRelationInvitationLetter"->DrawableIds.intimacyInviteBg
            else ->DrawableIds.msgDefaultBg
        })
        binding?.footerLayout?.isVisible = false
        binding?.topIcon?.isVisible = true

        ImageLoader.load(binding?.topIcon, msg.avatarUrl, DrawableIds.defaultAvatar, true)
        binding?.titleText?.isVisible = true
        // 超过 30 个字符时截断并追加省略号
        val content = msg.content.let { it ->
            when {
                it.isNullish() -> it
                (it?.length ?: 0) > 30 -> "${it?.substring(0, 30)}..."
                else -> it
            }
        }
        binding?.titleText?.setText(content)
        binding?.subtitleText?.text = msg.title
        // Plain messages auto-dismiss after 3000 ms; a tap fades the banner out and opens the
        // conversation.
        show(3000L)

        setOnClickListener {
            gotoConversation(msg.conversationId)
        }
    }

    /**
     * Boss card variant, skipped for young-mode members. Its close and chat buttons post
     * hideViewRunnable to run at once. The chat button also opens the conversation id it receives:
     * as a half-screen chat when the live-page route returns true, otherwise as the full detail
     * page.
     */
    fun showTopBossLing(bean: TopBossLingBean?) {
        if (UserSession.getUserInfo().member.is_young == true) return
        notifyId = notifyId
        binding?.let {
            it.contentLayout?.isVisible = false
            it.footerLayout?.isVisible = false
            it.infoLayout?.isVisible = false
            it.recomCpRoomView?.isVisible = false
            it.cpMatchRoomView?.isVisible = false
            it.notifyEncounterView?.isVisible = false
            it.bossLingView?.isVisible = true
            it.bossLingView?.bindData(bean)
            it.bossLingView?.setListener(close = {
                hideViewRunnable?.let { runnable ->
                    mHandler.removeCallbacks(runnable)
                    // removeCallbacks followed by post moves the pending dismissal to the next
                    // loop turn instead of waiting out the 5000 ms timeout.
                    mHandler.post(runnable)
                }
            }, toChat = {
                hideViewRunnable?.let { runnable ->
                    mHandler.removeCallbacks(runnable)
                    mHandler.post(runnable)
                }
                if (!it.isNullish()) {
                    val isLiveRoom = Router.navigateUrl("/in/live_page")
                    if (isLiveRoom is Boolean && isLiveRoom) {
                        Router.build("/half/screen/chat")
                            .addParameter("conversation_id", it)
                            .execute()
                    } else {
                        Router.build("/msg/conversation_detail")
                            .addParameter("conversation_id", it)
                            .addParameter("conversation_sync", true)
                            .execute()
                    }
                }
            })
        }
        show(5000L)
        setOnClickListener {  }
    }

    /**
     * Match-invite variant, skipped for young-mode members. It records cp_match as the show type
     * and announces it with ShowTypeEvent, so the eventual dismissal posts the matching false
     * event and reports scene 3. Showing also stores the current time under tn_find_cp_ts.
     */
    fun showTopCpMatchView(notifyId: String? = "") {
        if (UserSession.getUserInfo().member.is_young == true) return
        this.notifyId = notifyId
        mShowType = "cp_match"
        EventBus.post(ShowTypeEvent("cp_match",true))
        sensorExpose("invite_to_match")
        binding?.let {
            it.contentLayout?.isVisible = false
            it.footerLayout?.isVisible = false
            it.infoLayout?.isVisible = false
            it.recomCpRoomView?.isVisible = false
            it.cpMatchRoomView?.isVisible = true
            it.cpMatchRoomView?.setListener(close = {
                hideViewRunnable?.let { runnable ->
                    mHandler.removeCallbacks(runnable)
                    mHandler.post(runnable)
                }
                DravoLinReporter.report(DravoLinBody().apply {
                    scene = 3
                    operation = 6
                }
                )
            }, join = {
                hideViewRunnable?.let { runnable ->
                    mHandler.removeCallbacks(runnable)
                    mHandler.post(runnable)
                }
                sensorClick("enter", "invite_to_match")
                Router.build("/find/cp/match")
                    .addParameter(
                        "request_type",
                        3
                    )
                    .addParameter(
                        "event_source",
                        "system_recommed_popup"
                    )
                    .execute()
                DravoLinReporter.report(DravoLinBody().apply {
                    scene = 3
                    operation = 4
                }
                )
            })
        }
        // The delay comes from normal_user_top_view_dismiss_time in seconds, default 10, giving 10
        // * 1000 + 500 = 10500 ms.
        show(
            (AppConfigHolder.getAppConfiguration()?.recommend_room_pop_setting?.normal_user_top_view_dismiss_time
                ?: 10).toLong() * 1000 + 500)
        setOnClickListener {  }
        // The timestamp is stored in whole seconds since the epoch.
        KvStoreManager.getStore().put("tn_find_cp_ts", System.currentTimeMillis() / 1000)
        DravoLinReporter.report(DravoLinBody().apply {
            scene = 3
            operation = 2
        }
        )
    }

    /**
     * Encounter variant: shows notifyEncounterView, vibrates for 1000 ms, and opens the
     * conversation detail with target_id when join is tapped. Close tracks before dismissing,
     * while join dismisses before tracking; both send inviting_popup_click with popup_type
     * invite_to_chat.
     */
    fun showTopEncounter(topEncounterBean: TopEncounterBean?, notifyId: String? = "") {
        if (UserSession.getUserInfo().member.is_young == true) return
        this.notifyId = notifyId
        binding?.let {
            it.contentLayout?.isVisible = false
            it.footerLayout?.isVisible = false
            it.infoLayout?.isVisible = false
            it.recomCpRoomView?.isVisible = false
            it.cpMatchRoomView?.isVisible = false
            it.notifyEncounterView?.isVisible = true
            it.bossLingView?.isVisible = false
            it.notifyEncounterView?.bindData(topEncounterBean)
            it.notifyEncounterView?.setListener(close = {
                var eventTrackEvent = TrackEvent("inviting_popup_click").apply {
                    put("popup_type", "invite_to_chat")
                    put("button_content", "close")
                    put("room_id", "")
                    put("room_type", "to_chat")
                }
                ServiceLocator.get(MomentTracker::class.java)?.track(eventTrackEvent)
                hideViewRunnable?.let { runnable ->
                    mHandler.removeCallbacks(runnable)
                    mHandler.post(runnable)
                }
            }, join = {
                hideViewRunnable?.let { runnable ->
                    mHandler.removeCallbacks(runnable)
                    mHandler.post(runnable)
                }
                var eventTrackEvent = TrackEvent("inviting_popup_click"). apply {
                    put("popup_type", "invite_to_chat")
                    put("button_content", "chat")
                    // room_id here carries member_id from the listener's argument.
                    put("room_id", it?.member_id)
                    put("room_type", "to_chat")
                }
                ServiceLocator.get(MomentTracker::class.java)?.track(eventTrackEvent)

                Router.build("/msg/conversation_detail")
                    .addParameter("from_page", "encounter")
                    .addParameter("target_id", topEncounterBean?.id)
                    .execute()

            })
        }
        // The dismiss time is read from ConfigManager, not AppConfigHolder. When it is missing the
        // value is -1, giving -1000 ms, which show treats as no auto-dismiss. A configured 8 gives
        // 8000 ms, with no extra 500 ms.
        show(((ConfigManager.getConfigPref().get() as AppConfiguration?)?.recommend_room_pop_setting?.top_pop_encounter_dismiss_time ?: -1).toLong() * 1000)
        // 震动
        VibrateUtils.vibrate(context, 1000L)
        setOnClickListener {  }

    }

    /**
     * 展示推荐房
     *
     * @param info  推荐房间信息
     */
    fun showTopRecomLiveRoom(info: RecomRoomPopInfo?, timeByMsg: Boolean, notify_id: String? = "") {
        // Acts only when info.member is non-null. Pops without a unique_id are tracked and set
        // mShowType to top_recom, so their dismissal reports scene 2. Pops with a unique_id skip
        // that step and leave mShowType as it was.
        if (UserSession.getUserInfo().member.is_young == true) return
        this.unique_id = info?.unique_id
        info?.member?.let {
            if(info.unique_id == null){
                sensorPopupExpose(info.room_id,info.alert_type)
                mShowType = "top_recom"
                EventBus.post(ShowTypeEvent("top_recom", true))
            }
            showTopCpRoom(info, notify_id)
            DravoLinReporter.report(DravoLinBody().apply {
                scene = 2
                operation = 2
                recom_id = info.room_id
            }
            )
        }
    }

    /**
     * 展示推荐cp房间
     */
    private fun showTopCpRoom(recomRoomPopInfo: RecomRoomPopInfo?, notify_id: String? = "") {
        // Binds the recommended room and wires close/join. The room id goes into the view tag only
        // for pops without a unique_id, and moveView reads that tag to track a swipe close.
        if (UserSession.getUserInfo().member.is_young == true) return
        this.notifyId = notify_id
        binding?.let {
            it.contentLayout?.isVisible = false
            it.footerLayout?.isVisible = false
            it.infoLayout?.isVisible = false
            it.recomCpRoomView?.isVisible = true
            it.cpMatchRoomView?.isVisible = false
            if(recomRoomPopInfo?.unique_id == null){
                it.recomCpRoomView.tag = recomRoomPopInfo?.room_id
            }
            it.recomCpRoomView?.bindData(recomRoomPopInfo)
            it.recomCpRoomView?.setListener(close = {
                hideViewRunnable?.let { runnable ->
                    mHandler.removeCallbacks(runnable)
                    mHandler.post(runnable)
                }
                if(recomRoomPopInfo?.unique_id == null){
                    sensorPopupClick("close", recomRoomPopInfo?.room_id,recomRoomPopInfo?.alert_type)
                }


                DravoLinReporter.report(DravoLinBody().apply {
                    scene = 2
                    operation = 6
                    recom_id = recomRoomPopInfo?.room_id
                }
                )
            }, join = {
                hideViewRunnable?.let { runnable ->
                    mHandler.removeCallbacks(runnable)
                    mHandler.post(runnable)
                }
                if (it?.unique_id != null) {
                    EventBus.post(EmptyEventD())
                } else {
                    sensorPopupClick("accept", recomRoomPopInfo?.room_id, recomRoomPopInfo?.alert_type)
                    var isFriend: Boolean = it?.mode == 100
                    Router.build(if (isFriend) "/friend/live" else "/live/join")
                        .addParameter("live_params", LiveParamsBean().apply {
                            room_id = it?.room_id
                            n_type = 1
                            room_type = 20001
                            ensure_join = true
                            it?.mode?.let {mode ->
                                this.mode = mode
                            }
                            come_from = "pop_top"
                            enter_type = "upper_recommed_popup"
                        })
                        .execute()
                }

                DravoLinReporter.report(DravoLinBody().apply {
                    scene = 2
                    operation = 4
                    recom_id = recomRoomPopInfo?.room_id
                }
                )
            })
        }
        // Broadcasters (anchor_role other than 0) use boradcaster_top_view_dismiss_time and
        // everyone else normal_user_top_view_dismiss_time. With no setting at all the value is 5,
        // giving 5 * 1000 + 500 = 5500 ms.
        var dismissTime: Int = AppConfigHolder.getAppConfiguration()?.recommend_room_pop_setting?.let {
            if (UserSession.getUserInfo().member.anchor_role != 0) {
                it.boradcaster_top_view_dismiss_time //主播的消失时间
            } else {
                it.normal_user_top_view_dismiss_time //用户的消失时间
            }
        }?: 5
        show(dismissTime.toLong() * 1000 + 500)
        setOnClickListener {  }
    }




    /**
     * Cancels the animation and drops its listener so it keeps no callback into this view; a null
     * animation is ignored.
     */
    private fun stopAnimation(animation: Animation?) {
        if (animation != null) {
            animation.cancel()
            animation.setAnimationListener(null)
        }
    }
    /**
     * Must run before any show call: it loads both animations, inflates the layout into this view
     * through the binding, starts the view hidden and builds hideViewRunnable. Both constructors
     * call it.
     */
    fun init() {
        slideInAnim = AnimationUtils.loadAnimation(context, AnimIds.animSlideIn)
        slideOutAnim = AnimationUtils.loadAnimation(context, AnimIds.animSlideOutUp)
        binding = MsgViewTopFollowBinding.bind(
            LayoutInflater.from(context).inflate(LayoutIds.msgViewTopFollow, this))
        visibility = View.GONE
        // The slide-in makes the view visible as soon as it starts.
        slideInAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                this@MsgTopFloatView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        // This first exit listener hides and detaches the view when the animation ends. It stays
        // in effect until hideViewRunnable or moveView replaces it.
        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                this@MsgTopFloatView.visibility = View.GONE
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // When it runs, it replaces the exit listener with one that only logs, so hiding,
        // detaching and the ShowTypeEvent come from the 400 ms block, which runs whether or not
        // the slide-out starts. The report's scene follows mShowType: top_recom gives scene 2,
        // cp_match gives scene 3, and any other value reports nothing.
        hideViewRunnable = Runnable {
            clearAnimation()
            if (this.slideOutAnim == null) {
                this.slideOutAnim = AnimationUtils.loadAnimation(context, AnimIds.animSlideOutUp)
            }
            this.slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    MsgApiModule.getLogger().d(TAG, "onAnimationStart")
                }

                override fun onAnimationEnd(animation: Animation) {
                    MsgApiModule.getLogger().d(TAG, "onAnimationEnd")
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            MainDispatcher.postDelayed(400){
                visibility = View.GONE
                detachParent()
                if (!mShowType.isNullish()){
                    EventBus.post(ShowTypeEvent(mShowType,false))
                }
            }
            DravoLinReporter.apply {
                val body = DravoLinBody()
                if(mShowType == "top_recom"){
                    body.scene = 2
                    body.operation = 3
                    report(body)
                }else if(mShowType == "cp_match"){
                    body.scene = 3
                    body.operation = 3
                    report(body)
                }
            }
            // The slide-out starts only if the view is still VISIBLE, so a run after the view is
            // gone does not animate again.
            if (this.visibility == View.VISIBLE) {
                this.startAnimation(this.slideOutAnim)
            }
            MsgApiModule.getLogger().d(TAG, "hideViewRunnable")
        }
    }

    /**
     * Cancels all three animations and posts NotifyEvent for the last notifyId set. The event is
     * posted on every detach while notifyId is non-null, including an empty id.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(slideInAnim)
        stopAnimation(slideOutAnim)
        stopAnimation(out)
        notifyId?.let { NotifyEvent(it) }?.let { EventBus.post(it) }
    }

    /**
     * Takes the gesture away from child buttons once the finger travels more than distance on
     * either axis. Example: down at (100, 200), then a move to (100, 140), is 60 px up, so the
     * parent intercepts and onTouchEvent decides the swipe.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                x1 = ev.getX()
                y1 = ev.getY()
                hasMoved = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (ev != null && (abs((ev.getX() - x1)) > distance || abs((ev.getY() - y1)) > distance)) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Directions are checked in the order up, left, right, so a diagonal that qualifies for more
     * than one counts as up; downward swipes are not handled. Example: down at (200, 100), move to
     * (130, 90): y1 - y2 = 10 and x1 - x2 = 70, so the banner leaves to the left.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var isHandle = false
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX()
            y1 = event.getY()
            hasMoved = false
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
            // After a handled swipe, every later MOVE and UP of the gesture is consumed without
            // checking the distances again.
            if (hasMoved) return true
            x2 = event.getX()
            y2 = event.getY()
            if (y1 - y2 > distance) {
                // 向上滑.
                moveView(AnimIds.animSlideOutUp)
                isHandle = true
            } else if (x1 - x2 > distance) {
                // 向左滑
                moveView(AnimIds.animSlideOutLeft)
                isHandle = true
            } else if (x2 - x1 > distance) {
                // 向右滑
                moveView(AnimIds.animSlideOutRight)
                isHandle = true
            }
            hasMoved = isHandle
        }
        // Unhandled events go to the default handling, which delivers a plain tap to the click
        // listener set by the show methods.
        return if (isHandle) true else super.onTouchEvent(event)
    }

    /**
     * Restarts the auto-dismiss countdown with the broadcaster dismiss time, default 5 s, giving 5
     * * 1000 = 5000 ms, without the extra 500 ms that showTopCpRoom adds. As in show, a negative
     * configured value leaves the current schedule untouched.
     */
    fun resetGrabShowTime(){
        val showTime = (AppConfigHolder.getAppConfiguration()?.recommend_room_pop_setting?.boradcaster_top_view_dismiss_time ?: 5).toLong() * 1000
        if (showTime >= 0) {
            hideViewRunnable?.let {
                mHandler.removeCallbacks(it)
                mHandler?.postDelayed(it, showTime)
            }
        }
        MsgApiModule.getLogger().d(TAG, "resetShowTime")

    }


}

// The view names this file uses for the fields of MsgViewTopFollowBinding.
private val MsgViewTopFollowBinding.contentLayout get() = layoutFrameTopContainer
private val MsgViewTopFollowBinding.topIcon get() = icTop
private val MsgViewTopFollowBinding.titleText get() = viewUserActionContent
private val MsgViewTopFollowBinding.subtitleText get() = viewUserActionLabel
private val MsgViewTopFollowBinding.footerLayout get() = viewUserAction
private val MsgViewTopFollowBinding.badgeImage get() = viewUserActionImg
private val MsgViewTopFollowBinding.actionText get() = viewUserActionAction
private val MsgViewTopFollowBinding.footerText get() = viewUserActionName
private val MsgViewTopFollowBinding.countText get() = viewUserActionExtraTip
/**
 * infoLayout is the panel the system push fills through avatarImage, statusText, nameText and
 * timeText.
 */
private val MsgViewTopFollowBinding.infoLayout get() = viewUserFinishedCountDown
private val MsgViewTopFollowBinding.avatarImage get() = viewUserActionContentHeadPlus
private val MsgViewTopFollowBinding.statusText get() = viewUserFinishedTip
private val MsgViewTopFollowBinding.nameText get() = viewUserFinishedLeftValue
private val MsgViewTopFollowBinding.timeText get() = viewUserFinishedRightValue
/**
 * The tag on this view is how showTopCpRoom passes the room id to moveView.
 */
private val MsgViewTopFollowBinding.recomCpRoomView get() = topRecomCpView
private val MsgViewTopFollowBinding.cpMatchRoomView get() = layoutCpMatchRoom
private val MsgViewTopFollowBinding.followMeView get() = layoutFollowMe
