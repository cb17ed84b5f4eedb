/*
 * Turns a notification-click intent into navigation. Without a login it only shows a toast.
 * Otherwise it reads a tab index, payload id, type and message type in a layout that depends on
 * the intent action, then selects the bottom tab and reports a click event when a MomentTracker is
 * registered. It then dispatches on the type to a router path, an event-bus post or a fragment
 * method, and finally blanks the intent action.
 */
package com.cydanix.tourist.home

import session.UserSession
import android.content.Intent
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.common.bean.bean.FriendRecommendData
import com.cydanix.dranolor.dranolor_api.bean.DranoLorPushInfo
import app.moment.event.FriendMomentEvent
import app.event.DialogEvent
import app.event.TabIndexEvent
import app.base2.EventBus as EventBusManager
import app.util.JsonUtils
import app.resources3.MomentFriendManager
import app.log4.Logger2
import app.moment.event.MomentActionEvent as MomentRefreshEvent
import app.router.Router2
import app.router.init
import app.services.ServiceLocator
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils as ToastHelper
import app.tracking3.TrackEvent
import app.moment.tracking.MomentTracker

class PushIntentHandler(
    private val intent: Intent?,
    private val fragment: TouristMainFragment
) : () -> Unit {
    override fun invoke() {
        // This early return skips tab selection and tracking and leaves the intent action
        // uncleared.
        if (!UserSession.isLogin()) {
            ToastHelper.showToast("请先登录")
            return
        }
        val action = intent?.action
        // id stays "" in the fallback branch and becomes null when the extra is absent.
        var id: String? = ""
        // Kotlin requires each branch below to assign these vals exactly once before use.
        val tabIndex: Int
        val type: String?
        val msgType: String?
        if (action == "action_push") {
            // A missing tab extra falls back to tab 0.
            tabIndex = intent!!.getIntExtra("intent_params_tab", 0)
            id = intent.getStringExtra("intent_params_id")
            type = intent.getStringExtra("intent_params_type")
            msgType = intent.getStringExtra("intent_msg_type")
        } else if (action == "android.intent.action.oppopush") {
            // The push type names the extra that carries the payload id
            type = intent!!.getStringExtra("intent_key_push")
            // The id is read from the extra whose key is the type value; for example, type
            // "moment" reads the extra keyed "moment".
            id = intent.getStringExtra(type)
            // "msg_page" and "match_next_recall" map to tab 1; every other value, including null
            // or unknown types, maps to tab 0.
            tabIndex = when (type) {
                "hots_recall" -> 0
                "msg_page" -> 1
                "moment" -> 0
                "match_next_recall" -> 1
                else -> 0
            }
            msgType = ""
        } else {
            // Any other action, including a null intent, gets type "", which matches no dispatch
            // branch, so only tab 0 selection and tracking happen.
            type = ""
            msgType = ""
            tabIndex = 0
        }
        // If binding or its navigation bar is null, the tab selection is skipped.
        fragment.binding?.bottomNavigationBar?.selectTab(tabIndex)
        Logger2.d(fragment.TAG, "tabIndex friend Data = ${intent?.extras?.getSerializable("friends_recommend_someone")} ")
        Logger2.d(fragment.TAG, "tabIndex friend Data001 = ${intent?.extras} , intent = $intent")
        Logger2.d(fragment.TAG, "tabIndex tabIndex = $tabIndex ,idConnt = $id, action = $action, type = $type")
        // msgType is "" for the OPPO and fallback actions, so the tracked content type is empty
        // there.
        val momentTracker = ServiceLocator.get(MomentTracker::class.java)
        if (momentTracker != null) {
            val trackEvent = TrackEvent("push_action")
            trackEvent.put("push_content_type", msgType)
            trackEvent.put("push_intent_type", type)
            trackEvent.put("push_action_type", "click")
            momentTracker.track(trackEvent)
        }
        // There is no else branch, so an unmatched type causes no navigation.
        when (type) {
            "friends_comment_like", "friends_like" -> {
                Logger2.d(fragment.TAG, "pushIntent :: id$id")
                Router2.build("/member/member_detail").init("id", id).execute()
            }
            "feedback_page" -> fragment.skipToResponsePage()
            "friends_nudge" -> Router2.build("/moment/type").execute()
            "hots_recall" -> Router2.build("/member/member_detail").init("id", id).execute()
            "msg_page" -> Router2.build("/msg/conversation_detail")
                .init("conversation_id", id)
                .init("conversation_sync", true)
                .execute()
            "moment" -> {
                Logger2.d(fragment.TAG, "pushIntent :: momentId$id")
                // A non-empty id opens that moment; an empty or null id opens the reply
                // notification list instead.
                if (!isNullish(id)) {
                    fragment.parseAndGotoMomentDetail(id)
                } else {
                    Router2.build("/message/reply_notification").init("conversation_title", "互动通知").execute()
                }
            }
            "friends_recommend_someone" -> {
                // The payload is a Serializable extra keyed by the type name, cast to String and
                // parsed as JSON.
                val json = intent?.extras?.getSerializable("friends_recommend_someone") as String
                val data = JsonUtils.fromJson(json, FriendRecommendData::class.java)
                fragment.receiveOtherRecommendSomeone(data)
            }
            "friends_comment_reply" -> fragment.parseAndGotoMomentDetail(id)
            "friend_request" -> Router2.build("/moment/close_friend/new_apply_list").init("top_id", id).execute()
            "friend_request_accepted" -> Router2.build("/moment/close_friend/new_apply_list").init("top_id", id).execute()
            "friend_recommend_notification" -> {
                Logger2.i(fragment.TAG, "pushIntent id 002 =$id")
                // The id is parsed as an Int, and a null id becomes 0.
                EventBusManager.post(DialogEvent(id?.toInt() ?: 0, type = "notify_from_push"))
            }
            "intimate_room" -> {
                // Marks the join as push-originated on the shared MomentFriendManager before
                // routing.
                MomentFriendManager.joinFromPush = true
                // For this type the id carries JSON for DranoLorPushInfo; if it parses to null,
                // every bean field below stays null.
                val info = JsonUtils.fromJson(id, DranoLorPushInfo::class.java)
                val route = Router2.build("/live/join")
                val bean = LiveParamsBean()
                bean.room_id = info?.room_id
                bean.token = info?.token
                bean.target_id = info?.sender_uid
                bean.target_avatar = info?.sender_avatar
                bean.target_nickname = info?.nickname
                bean.scene = info?.type
                // "invite_join" additionally sets come_from, and "room_create_after_5min" sets
                // both check flags; other types only set scene.
                if (info?.type == "invite_join") {
                    bean.come_from = "invite_join"
                }
                if (info?.type == "room_create_after_5min") {
                    bean.needCheckInRoom = true
                    bean.needRedirectLandingPage = true
                }
                route.init("live_params", bean).execute()
            }
            "match_next_recall" -> Router2.build("/member/member_info").init("member_id", id).execute()
            "friends_comment" -> fragment.friendCommentParseAndGotoMomentDetail(id)
            "recom_friend_request_accepted" -> {
                Logger2.i(fragment.TAG, "pushIntent id 001 =$id")
                Router2.build("/moment/close_friend/invite")
                    .init("come_from", "push")
                    .init("jump_id", id)
                    .execute()
            }
            "EMOTICON_PUSH" -> {
                Logger2.d(fragment.TAG, "pushIntent :: id$id")
                Logger2.d(fragment.TAG, "onClickEmojiPush maintab")
                // The tab switch is posted first, and the FriendMomentEvent follows 1000 ms later
                // through the fragment's mDelayHandler.
                EventBusManager.post(TabIndexEvent(0, 1))
                fragment.mDelayHandler.postDelayed({ sendEmojiPush(fragment, id) }, 1000L)
            }
            "visitor_recall" -> Router2.build("/member/visitors").execute()
            "friend_moment_page" -> {
                // The tab index comes from the presenter, and the refresh event is posted 200 ms
                // after the tab switch.
                EventBusManager.post(TabIndexEvent(fragment.presenter.getFriendMomentTabIndex(), 1))
                fragment.mDelayHandler.postDelayed({
                    EventBusManager.post(MomentRefreshEvent("refreshCloseFriendMoment"))
                }, 200L)
            }
            "friend_page" -> Router2.build("/moment/close_friend/invite").execute()
            "recommend_friend" -> Router2.build("/member/info").init("id", id).execute()
            "agree_make_friends_push" -> {
                // This mirrors "friends_recommend_someone" but reads the extra keyed
                // "agree_make_friends_push".
                val json = intent?.extras?.getSerializable("agree_make_friends_push") as String
                val data = JsonUtils.fromJson(json, FriendRecommendData::class.java)
                fragment.receiveOtherRecommendSomeone(data)
            }
            "home_page" -> {
            }
        }
        // Clear the action so the same push is not handled twice
        intent?.action = ""
    }

    /**
     * Runs from the delayed callback and forwards the push id inside a FriendMomentEvent.
     */
    private fun sendEmojiPush(fragment: TouristMainFragment, id: String?) {
        Logger2.d(fragment.TAG, "onClickEmojiPush send")
        EventBusManager.post(FriendMomentEvent(id))
    }
}
