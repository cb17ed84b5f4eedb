/*
 * Handles a double-tap-guarded tap on a conversation row by branching on its type string. In edit
 * mode a Normal row toggles its id in the adapter's shared selectedIds set, swaps the check icon
 * and posts the new count. Otherwise each type opens its own route, and most notification-style
 * types also reset the cached conversation status to 0. After any tap except an edit-mode toggle,
 * the bean's unreadCount is cleared.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.view.View
import app.coroutine2.Globals.ToastUtils
import app.msg.event.ActionEvent
import app.base2.EventBus
import app.config6.ConfigManager
import app.router.Router2
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.msg.msg_api.conversation.viewholder.ConversationListViewHolder
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.tracking3.TrackEvent
import app.core4.MessageCacheManager
import session.UserSession
import app.moment.tracking.MomentTracker
import app.services.ServiceLocator
import resource.R

/**
 * 会话列表项点击监听器
 *
 * @param conversation 要点击的会话对象
 */
class ConversationClickListener(
    private val conversation: ConversationBean,
    private val adapter: ConversationListAdapter,
    private val holder: ConversationListViewHolder
) : NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View?) {
        // A null type becomes an empty string, which matches no branch and lands in the
        // unsupported-type toast.
        val conversationType = conversation.conversation_type ?: ""
        when (conversationType) {
            "Normal" -> {
                // Edit mode is checked only for Normal rows; other types still navigate while
                // editing.
                if(adapter.isEditMode){
                    // Tapping a selected row removes its id and shows one select icon; tapping it
                    // again adds the id back and shows the other.
                    adapter.selectedIds.let {
                          if(it.contains(conversation.id)){
                                it.remove(conversation.id)
                                holder.binding?.giftIcon?.setImageResource(R.drawable.msg_ic_select)
                          }else{
                                it.add(conversation.id)
                                holder.binding?.giftIcon?.setImageResource(R.drawable.msg_ic_selects)
                          }
                    }
                    // Posts the size after toggling; for example, two selected rows post 2.
                    EventBus.post(ActionEvent("update",adapter.selectedIds.size))
                    // Returns early, so the unread count at the end is not cleared for selection
                    // taps.
                    return
                }else{
                    Router2.build3("/msg/conversation_detail")
                        .addParameter("conversation_id", conversation?.id)
                        .execute()
                }
            }
            "RecommendMatch" -> {
                Router2.build3("/msg/conversation_detail")
                    .addParameter("conversation_id", conversation?.id)
                    .execute()
            }
            "SystemNotify" -> {
                Router2.build3("/msg/conversation_detail")
                    .addParameter("conversation_id", conversation?.id)
                    .execute()
            }
            "Notification" -> {//互动通知
                Router2.build3("/message/reply_notification")
                    .addParameter("conversation_title", "互动通知")
                    .execute()
                // Resets this conversation's cached status to 0 after opening the page; the
                // Notification, ActivityNotify, friend, RecentVisitor, LeaguePushNotify and
                // FamilyEntranceType branches all do the same.
                MessageCacheManager.setConversationStatus(conversation.id, 0)
            }
            "ActivityNotify" -> {//活动通知
                // Falls back to an empty url when the module config or its h5 settings are
                // missing; the webview is opened anyway.
                val url =
                    ConfigManager.getModuleConfigPref().get()?.h5_common_cfg?.activity_notify_url
                        ?: ""
                Router2.build3("/webview")
                    .addParameter("url", url)
                    .execute()

                MessageCacheManager.setConversationStatus(conversation.id, 0)
            }
            "FriendNotification",
            "ReceiveRecom" -> {
                // Both friend-related types open the same apply list page.
                Router2.build3("/moment/close_friend/new_apply_list").execute()
                MessageCacheManager.setConversationStatus(conversation.id, 0)
            }
            "RecentVisitor" -> {
                //最近来访
                Router2.build3("/member/visitors").execute()
                // The tracker service is looked up at click time, and the event is not sent if no
                // service is registered.
                val event = TrackEvent(
                    name = "cydanix_click"
                ).apply {
                    put("\$title", "message_page")
                    put("\$element_content", "visitors")
                }
                ServiceLocator.getService(MomentTracker::class.java)?.track(event)
                MessageCacheManager.setConversationStatus(conversation.id, 0)

            }
            "LeaguePushNotify" -> {
                Router2.build3("/friend/live/league_assistant_message_list").execute()
                MessageCacheManager.setConversationStatus(conversation.id, 0)
            }
            "FamilyEntranceType" -> {
                // hall_type 1 and 2 set these flags, which, like the ids below, are used only in
                // the adapter report string.
                val isLeague = conversation.user?.hall_type == 1
                val isNewHall = conversation.user?.hall_type == 2
                val roomId = conversation.user?.member_id ?: -1
                // Reads the member's family id only when a session instance exists, and uses -1
                // otherwise.
                val familyId = if (UserSession.instance != null) UserSession.member.family?.id ?: -1 else -1
                adapter.reportConversation(
                    "CONVERSATION_TYPE_FAMILY -> isLeague:${isLeague}, isNewHall:${isNewHall}, roomId:${roomId}, family_id:${familyId}"
                )
                // Enters the room only for a positive member id. A null, zero or negative id shows
                // a toast instead, and the status reset below runs in both cases.
                if ((conversation.user?.member_id ?: 0) > 0) {
                    // Zeroes the out-of-room count, keyed by the member id as text, and the
                    // adapter's unread count, keyed by the id as a number, before navigating.
                    MessageCacheManager.setOutOfRoomMsgCount(conversation.user?.member_id.toString(),0)
                    adapter.updateUnreadCount(conversation.user?.member_id,0)
                    Router2.build3("/friend/live")
                        .addParameter(
                            "live_params", LiveParamsBean().apply {
                                // The room id passed to the live page is the user's member id.
                                room_id = conversation.user?.member_id ?: 0
                                n_type = 1
                                room_type = 30001
                                come_from = "msg_page"
                                enter_type = "msg_page"
                            })
                        .execute()
                } else {
                    ToastUtils.showToast("房间id异常")
                }
                MessageCacheManager.setConversationStatus(conversation.id, 0)
            }
            else -> {
                // Also reached for the empty type produced from a null conversation_type.
                ToastUtils.showToast("当前版本暂不支持该类型的消息，请联系客服下载最新版本")
            }
        }
        conversation.unreadCount = 0
    }
}
