/*
 * Turns a push-notification click intent into navigation inside the main screen. When invoked, it
 * first requires a logged-in session. It then reads a tab index, a target id and a type from the
 * intent extras, using one of two extra layouts depending on the intent action. It selects that
 * bottom tab on the fragment, records a click tracking event, and dispatches on the type to a
 * router path, an event-bus post or a fragment method. Finally it clears the intent action, so a
 * later run with the same intent reads neither layout and matches no type.
 */
package com.cydanix.home

import android.content.Intent
import app.tracking3.TrackEvent
import app.base2.EventBus
import app.config6.ConfigManager
import app.coroutine2.Globals.ToastUtils
import app.event.DialogEvent
import app.event.TabIndexEvent
import app.log4.Logger2 as Logger
import app.moment.event.FriendMomentEvent
import app.moment.tracking.MomentTracker
import app.moment.event.MomentActionEvent as RefreshEvent
import app.resources3.MomentFriendManager
import router.Router
import app.services.ServiceLocator
import app.text.isNullish
import session.UserSession
import app.util.JsonUtils
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.common.bean.bean.FriendRecommendData
import com.cydanix.dranolor.dranolor_api.bean.DranoLorPushInfo
import com.cydanix.dranolor.dranolor_api.bean.LivePushRoomInfo

/**
 * Holds a possibly null intent and the fragment it acts on. Every intent read goes through a safe
 * call, so a null intent gives tab 0, an empty type and no dispatch.
 */
internal class PushIntentAction(
    private val intent: Intent?,
    private val fragment: MainFragment
) : () -> Unit {

    /**
     * Static helpers that run from delayed runnables, after a tab-switch event has already been
     * posted.
     */
    companion object {
            fun postRefreshCloseFriendMoment() {
                // Posts the refresh event keyed "refreshCloseFriendMoment"; the friend_moment_page
                // branch calls this 200 ms after switching tabs.
                EventBus.post(RefreshEvent("refreshCloseFriendMoment"))
            }

            /**
             * Called 1000 ms after the emoji push switches to tab 0; it logs and posts a
             * FriendMomentEvent carrying the id, which may be null.
             */
            fun handleEmojiPush(fragment: MainFragment, id: String?) {
                Logger.info(fragment.TAG, "onClickEmojiPush send")
                EventBus.post(FriendMomentEvent(id))
            }
    }

    override fun invoke() {
        handlePushIntent()
    }


    /** 通过 Push 点击跳转后，需要点亮对应的底部栏，然后走对应的跳转逻辑 */
    private fun handlePushIntent() {
        // Returns before the action is cleared at the end, so the intent keeps its action while
        // logged out.
        if (!UserSession.isLogin()) {
            ToastUtils.showToast("请先登录")
            return
        }
        // Defaults apply when the action is neither push action: tab 0 is selected and the empty
        // type matches no branch below.
        var tabIndex = 0
        var idCore: String? = ""
        var type: String? = ""
        var trackType: String? = ""
        val action: String? = intent?.action
        if (action == "action_push") {
            // A missing tab extra yields 0, and a null intent also falls back to 0.
            tabIndex = intent?.getIntExtra("intent_params_tab", 0) ?: 0
            idCore = intent?.getStringExtra("intent_params_id")
            type = intent?.getStringExtra("intent_params_type")
            trackType = intent?.getStringExtra("intent_msg_type")
        } else if (action == "android.intent.action.oppopush") {
            type = intent?.getStringExtra("intent_key_push")
            idCore = intent?.getStringExtra(type)
            when (type) {
                "msg_page", "match_next_recall" -> tabIndex = 1
            }
        }
        // The tab is selected before dispatch; if the binding is null, no tab changes, but the
        // dispatch still runs.
        fragment.binding?.bottomNavigationBar?.selectTab(tabIndex)
        val extra = intent?.extras?.getSerializable("friends_recommend_someone")
        Logger.info(
            fragment.TAG,
            "tabIndex friend Data = $extra "
        )
        Logger.info(
            fragment.TAG,
            "tabIndex friend Data001 = ${intent?.extras} , intent = ${intent}"
        )
        Logger.info(
            fragment.TAG,
            "tabIndex tabIndex = $tabIndex " +
                    ",idConnt = $idCore, action = $action, type = $type"
        )
        // If no MomentTracker is registered, the tracking event is skipped and handling continues.
        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("push_action").apply {
                put("push_content_type", trackType)
                put("push_intent_type", type)
                put("push_action_type", "click")
            }
        )
        // Types not listed here cause nothing beyond the tab selection and the tracking event
        // above.
        when (type) {
            "agree_make_friends_push" -> {
                // The extra is expected to be a JSON string that is parsed into
                // FriendRecommendData and handed to the fragment.
                val extra = intent?.extras?.getSerializable("agree_make_friends_push")
                val data =
                    JsonUtils.instance.fromJson(extra as String, FriendRecommendData::class.java)
                fragment.receiveOtherRecommendSomeone(data)
            }

            "friends_recommend_someone" -> {
                val extra = intent?.extras?.getSerializable("friends_recommend_someone")
                val data =
                    JsonUtils.instance.fromJson(extra as String, FriendRecommendData::class.java)
                fragment.receiveOtherRecommendSomeone(data)
            }

            "recom_friend_request_accepted" -> {
                Logger.debug(fragment.TAG, "pushIntent id 001 =" + idCore)
                Router.build("/moment/close_friend/invite").addParameter("come_from", "push")
                    .addParameter("jump_id", idCore)
                    .execute()

            }

            "moment" -> {  //动态push
                Logger.info(fragment.TAG, "pushIntent :: momentId" + idCore)
                // With a moment id it opens that moment's detail; with a null or empty id it opens
                // the interaction notification list instead.
                if (!idCore.isNullish())
                    fragment.parseAndGotoMomentDetail(idCore)
                else {
                    Router.build("/message/reply_notification")
                        .addParameter("conversation_title", "互动通知")
                        .execute()
                }
            }

            "msg_page" -> {  //消息页push
                // Opens the conversation whose id came from the push and asks it to sync.
                Router.build("/msg/conversation_detail")
                    .addParameter("conversation_id", idCore).addParameter("conversation_sync", true)
                    .execute()
            }

            "friends_nudge" -> {    //叮咚
                Router.build("/moment/type")
                    .execute()
            }

            "friends_like", "friends_comment_like" -> {  //点赞推送
                Logger.info(fragment.TAG, "pushIntent :: id" + idCore)
                Router.build("/member/member_detail")
                    .addParameter("id", idCore).execute()
            }

            "friends_comment_reply" -> {
                fragment.parseAndGotoMomentDetail(idCore)
            }

            "friends_comment" -> {
                fragment.friendCommentParseAndGotoMomentDetail(idCore)
            }

            "chat_list" -> { //聊天列表
                // 在直播间内且直播间未最小化时不切换到聊天页
                val isSmallWindow =
                    Router.navigateUrl("/friend/live/minimize") as Boolean
                // The condition reduces to this: switch to the tab at fifthOffset when the user is
                // not in a live room, or is in one that is minimized. A full-screen live room
                // suppresses the switch.
                if ((isSmallWindow && Router.navigateUrl("/in/live_room") as Boolean)
                    || !(Router.navigateUrl("/in/live_room") as Boolean)
                ) {
                    EventBus.post(TabIndexEvent(fragment.presenter.model.fifthOffset, 0))
                }
            }
            "friend_page" -> { // 闺蜜page
                Router.build("/moment/close_friend/invite")
                    .execute()
            }

            "recommend_friend" -> {  //推荐好友
                Router.build("/member/info")
                    .addParameter("id", idCore).execute()
            }

            "visitor_recall" -> { // 访客召回
                Router.build("/member/visitors")
                    .execute()
            }

            "match_next_recall" -> { // 缘分匹配
                Router.build("/member/member_info")
                    .addParameter("member_id", idCore)
                    .execute()
            }

            "hots_recall" -> {// 今日活跃
                Router.build("/member/member_detail").addParameter("id", idCore)
                    .execute()
            }

            "intimate_room" -> { // 闺蜜房
                // The push-entry flag is set before the live room is joined.
                MomentFriendManager.setFromPushEnter(true)

                // Here idCore is itself a JSON payload, not an id. Its fields fill the live
                // params. come_from is set only for "invite_join" or "agree_join_locked", and
                // "room_create_after_5min" also turns on the in-room check and the landing-page
                // redirect.
                val pushRoomInfo = JsonUtils.instance
                    .fromJson(idCore, DranoLorPushInfo::class.java)
                val paramsBean = LiveParamsBean().apply {
                    room_id = pushRoomInfo?.room_id
                    token = pushRoomInfo?.token
                    target_id = pushRoomInfo?.sender_uid
                    target_avatar = pushRoomInfo?.sender_avatar
                    target_nickname = pushRoomInfo?.nickname
                    scene = pushRoomInfo?.type
                    if (pushRoomInfo?.type == "invite_join"
                        || pushRoomInfo?.type == "agree_join_locked"
                    ) {
                        come_from = pushRoomInfo?.type
                    }
                    if (pushRoomInfo?.type == "room_create_after_5min") {
                        needCheckInRoom = true
                        needRedirectLandingPage = true
                    }
                }
                Router.build("/live/join")
                    .addParameter("live_params", paramsBean)
                    .execute()
            }

            "live_video" -> { // 直播间推送
                // idCore is a JSON room payload; the room is entered with n_type 1 and enter_type
                // "push".
                val pushRoomInfo = JsonUtils.instance
                    .fromJson(idCore, LivePushRoomInfo::class.java)
                val paramsBean = LiveParamsBean().apply {
                    room_id = pushRoomInfo?.id
                    n_type = 1
                    room_type = pushRoomInfo?.room_type
                    enter_type = "push"
                }
                Router.build("/friend/live")
                    .addParameter("live_params", paramsBean)
                    .execute()
            }

            "activity_notify" -> { // 活动相关的推送跳转
                // The URL comes from the module config and becomes an empty string when the config
                // or any field on the path is null.
                val activityNotifyUrl =
                    ConfigManager.getModuleConfigPref().get()?.h5_common_cfg?.activity_notify_url
                        ?: ""
                Router.build("/webview")
                    .addParameter("url", activityNotifyUrl)
                    .execute()
            }

            "cp_diary" -> {
                // Opens the space dialog with the current member as member_id and the pushed id as
                // target_id.
                Router.build("/open/dialog/cp/space")
                    .addParameter("member_id", UserSession.getMemberId())
                    .addParameter("target_id", idCore)
                    .execute()
            }

            "friend_request", "friend_request_accepted" -> {    //成为闺蜜
                // Both request types open the same apply list, with the pushed id passed as
                // top_id.
                Router.build("/moment/close_friend/new_apply_list").addParameter("top_id", idCore)
                    .execute()
            }

            "friend_recommend_notification" -> {    //闺蜜推荐弹窗
                Logger.debug(fragment.TAG, "pushIntent id 002 =" + idCore)
                // The id is converted to an Int for the dialog event; a null id gives 0.
                EventBus.post(DialogEvent(idCore?.toInt() ?: 0, type = "notify_from_push"))
            }

            "home_page" -> {
            }

            "tab_bottom_tt" -> {
                // Switches to the tab at firstOffset through the event bus rather than the bottom
                // bar.
                EventBus.post(TabIndexEvent(fragment.presenter.model.firstOffset, 0))
            }

            "friend_moment_page" -> {
                // Posts the tab switch first, then queues the moment refresh on the fragment's
                // handler 200 ms later.
                EventBus.post(TabIndexEvent(fragment.presenter.model.index, 1))
                fragment.mDelayHandler.postDelayed({
                    postRefreshCloseFriendMoment()
                }, 200)
            }

            "feedback_page" -> { //反馈页面
                fragment.skipToResponsePage()
            }

            /**
             * emoji推送
             */
            "EMOTICON_PUSH" -> {
                Logger.info(fragment.TAG, "pushIntent :: id" + idCore)
                Logger.info(fragment.TAG, "onClickEmojiPush maintab")
                // Switches to tab 0, then queues the emoji event 1000 ms later on the same
                // handler.
                EventBus.post(TabIndexEvent(0, 1))
                fragment.mDelayHandler.postDelayed({
                    handleEmojiPush(fragment, idCore)
                }, 1000)
            }
        }
        // Clearing the action keeps a re-run with this intent from matching either push layout
        // again.
        intent?.action = ""
    }
}
