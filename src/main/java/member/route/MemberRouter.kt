/*
 * Turns Route objects carrying string, int and boolean parameters into navigation, dialogs and
 * member API calls. Each handler reads its keys from the Route. When a member id is missing, it
 * either falls back to a main tab or returns. Otherwise it builds a Router path directly, or calls
 * MemberApi first and then navigates or toasts based on the response. Network callbacks use two
 * styles: the async/request DSL with onResponse(success, response) and onFailure, and a plain
 * Retrofit Callback in recallPushMessage. The object keeps no fields of its own, so its methods
 * can be called in any order, and results surface only through toasts, dialogs, EventBus and
 * further routing.
 */
package member.route

import app.base2.EventBus
import app.logging3.LoggerProvider as LogModule
import app.config7.ServerConfig
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import follow.FollowSuccessEvent
import app.net.request.ApiErrorHandler
import app.net.request.request
import app.network.ApiClient
import router.Router
import app.scheduling.MainDispatcher
import app.text.isNullish
import app.util.TimeFormatter as DateUtils
import com.cydanix.member.info.bean.ChatId
import com.cydanix.member.info.dialog.MemberTitleShowDialog
import com.daltavia.base.network.legacy.bean.ResponseWrapper
import com.daltavia.core.uikit.component.HintDialogFactory
import android.text.TextUtils
import session.UserSession
import retrofit2.Call as ApiCall
import retrofit2.Callback
import retrofit2.Response as ApiResponse
import memberapi.MemberApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import route2.Route2 as Route
import org.json.JSONObject
import java.util.Date

object MemberRouter {

    fun openSelectId(route: Route) {
        // A missing select_id becomes -1, which is passed to the dialog unchanged along with the
        // fetched title list.
        val selectId = route.getInt("select_id", -1)
        ApiClient.getDefaultService(MemberApi::class.java).titleList.async {
            onResponse { success, response ->
                if (success) {
                    val dialog = MemberTitleShowDialog().also { it.bindData(response?.data?.title_list, selectId) }
                    NavManager.showDialog(dialog)
                } else {
                    ToastUtils.showToast("获取称号信息失败")
                }
            }
            // A transport failure both toasts and hands the cause to ApiErrorHandler, while an
            // unsuccessful response only toasts.
            onFailure { failCause ->
                ToastUtils.showToast("获取称号信息失败")
                ApiErrorHandler.showException(AppContext.getApplicationContext(), failCause)
            }
        }
    }

    fun openMemberInfoRoute(route: Route) {
        val memberId = route.getString("member_id")
        // Null, empty and whitespace-only ids all go to the close friend tab rather than the info
        // page.
        if (memberId.isNullOrBlank()) {
            openCloseFriendTab()
        } else {
            openMemberInfoPage(memberId)
        }
    }

    fun openCloseFriendTab() {
        Router.build("/member/jump_to_close_friend_tab").execute()
    }

    fun openMemberInfoPage(memberId: String) {
        Router.build("/member/info")
            .addParameter("id", memberId)
            .execute()
    }

    fun followFromRoute(route: Route) {
        // The follow type is "1" here; applyFollow writes it into the JSON body unquoted, so the
        // server receives the number 1.
        applyFollow(route.getString("member_id"), "1")
    }

    fun recallPushMessage(route: Route) {
        val memberId = route.getString("member_id")
        // Null or empty ids return here without a request, which is what the !! below relies on;
        // an id made only of spaces still gets through.
        if (TextUtils.isEmpty(memberId)) {
            return
        }
        ApiClient.getDefaultService(MemberApi::class.java)
            .sayHiResponse(memberId!!, "PushRecall")
            .enqueue(object : Callback<ResponseWrapper<ChatId>> {
                // Transport failures are dropped with no toast or log.
                override fun onFailure(call: ApiCall<ResponseWrapper<ChatId>>, t: Throwable) = Unit

                override fun onResponse(
                    call: ApiCall<ResponseWrapper<ChatId>>,
                    response: ApiResponse<ResponseWrapper<ChatId>>
                ) {
                    // Navigation happens only for a 2xx response whose body carries a non-empty
                    // conversation_id; every other outcome is silent.
                    if (response.isSuccessful) {
                        val conversationId = response.body()?.data?.conversation_id
                        if (!TextUtils.isEmpty(conversationId)) {
                            Router.build("/msg/conversation_detail")
                                .addParameter("conversation_id", conversationId)
                                .addParameter("conversation_sync", true)
                                .execute()
                        }
                    }
                }
            })
    }

    fun showTitleDialog(route: Route) {
        val member = UserSession.getInstance().getMember()
        val memberId = member?.cp?.member?.id
        // The cancel limit is fetched only for a male member whose cp member id is not nullish;
        // otherwise the method does nothing.
        if (UserSession.getInstance().getMember().isMale && !isNullish(memberId)) {
            ApiClient.getDefaultService(MemberApi::class.java)
                .cancelCpLimit(memberId).request {
                    onResponse { _, response ->
                        val time = response?.can_cancel_without_gift_at ?: 0L
                        if (time > 0L) {
                            NavManager.showDialog(HintDialogFactory.hintDialog {
                                // A fixed duration text is used when the server sends no
                                // limit_time_desc.
                                val limit = response?.limit_time_desc ?: "48小时"
                                setTitle("很抱歉！结成CP后$limit" + "内无法解除，可成功解除时刻为${DateUtils.formatDate(Date(time * 1000), "yyyy-MM-dd HH:mm:ss")}")
                                setCancelable(true)
                                singleButton("知道了")
                            })
                        }
                    }
                }
        }
    }

    fun openInfoTabRoute(route: Route) {
        val id = route.getString("id")
        val tabPos = route.getInt("tab_position")
        val source = route.getString("source")
        val from = route.getString("from")
        val hideSayHi = route.getBoolean("hide_say_hi")

        // The "_tt" page is used when running under the configured package name
        if (AppContext.getApplicationContext().packageName == ServerConfig.getPackageNames().getCredentials()) {
            Router.build("/member/info_tt")
                .addParameter("id", id)
                .addParameter("tab_position", tabPos)
                .addParameter("source", source)
                .addParameter("from", from)
                .addParameter("hide_say_hi", hideSayHi)
                .execute()
        } else {
            Router.build("/member/info_old")
                .addParameter("id", id)
                .addParameter("tab_position", tabPos)
                .addParameter("source", source)
                .addParameter("from", from)
                .addParameter("hide_say_hi", hideSayHi)
                .execute()
        }
    }

    fun openInfoNoClickRoute(route: Route) {
        val id = route.getString("id")
        val tabPos = route.getInt("tab_position")
        val from = route.getString("from")
        val source = route.getString("source")
        val hideSayHi = route.getBoolean("hide_say_hi")

        // The "_tt" page is used when running under the configured package name
        if (AppContext.getApplicationContext().packageName == ServerConfig.getPackageNames().getCredentials()) {
            Router.build("/noclick/member/info_tt")
                .addParameter("id", id)
                .addParameter("tab_position", tabPos)
                .addParameter("from", from)
                .addParameter("source", source)
                .addParameter("hide_say_hi", hideSayHi)
                .execute()
        } else {
            Router.build("/noclick/member/info_old")
                .addParameter("id", id)
                .addParameter("tab_position", tabPos)
                .addParameter("source", source)
                .addParameter("from", from)
                .addParameter("hide_say_hi", hideSayHi)
                .execute()
        }
    }

    /**
     * A missing or blank member_id opens the cydanix tab instead of a chat.
     */
    fun openSendGiftRoute(route: Route) {
        val memberId = route.getString("member_id")
        if (memberId.isNullOrBlank()) {
            openCydanixTab()
        } else {
            // The relation_send_gift type makes sendRelationAction open the conversation with the
            // gift panel shown.
            sendRelationAction(memberId, "relation_send_gift")
        }
    }

    fun openCydanixTab() {
        Router.build("/main/main_tab")
            .addParameter("first_tab_tag", "tab_cydanix")
            .execute()
    }

    /**
     * followType is inserted raw into the JSON body, so it must already be a valid JSON value such
     * as a number.
     */
    fun applyFollow(targetId: String?, followType: String) {
        if (targetId.isNullOrBlank()) {
            ToastUtils.showToast("操作失败，未获取到对方信息！")
            LogModule.getLogger().e("MemberApiModule", "applyFollow failed, targetId id empty,return!")
            return
        }

        // target_id goes through JSONObject.quote, which adds surrounding quotes and escapes
        // characters such as quotes and backslashes; for targetId abc and type 1, the body is
        // {"target_id":"abc", "type":1}.
        val requestBody = "{" + "\"target_id\":" + JSONObject.quote(targetId) + ", " + "\"type\":" + followType + "}"
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), requestBody)

        ApiClient.getDefaultService(MemberApi::class.java).followMember(body).async {
            onResponse { success, response ->
                if (success) {
                    ToastUtils.showToast("关注成功")
                    // Other code learns of the follow through the FollowSuccessEvent posted on
                    // EventBus.
                    EventBus.post(FollowSuccessEvent())
                } else if (response?.error != null) {
                    ToastUtils.showToast(response.error)
                }
            }
            onFailure { failCause ->
                val msg = ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), failCause)
                // A blank error message produces no toast.
                if (!msg.isBlank()) {
                    ToastUtils.showToast(msg)
                }
            }
        }
    }

    /**
     * A missing or blank member_id opens the cydanix tab.
     */
    fun openDranoLorRoute(route: Route) {
        val memberId = route.getString("member_id")
        if (memberId.isNullOrBlank()) {
            openCydanixTab()
        } else {
            openDranoLorPage(memberId)
        }
    }

    fun openDranoLorPage(memberId: String) {
        Router.build("/join/friend_live")
            .addParameter("id", memberId)
            .execute()
    }

    fun openChatRoute(route: Route) {
        val memberId = route.getString("member_id")
        if (memberId.isNullOrBlank()) {
            // A blank member_id opens the message tab instead of starting a chat.
            openMessageTab()
        } else {
            sendRelationAction(memberId, "relation_go_to_chat")
        }
    }

    fun openMessageTab() {
        Router.build("/main/main_tab")
            .addParameter("first_tab_tag", "tab_message")
            .execute()
    }

    fun sendRelationAction(memberId: String?, relationType: String) {
        val relationApi = ApiClient.getDefaultService(MemberApi::class.java)
        // A null memberId is sent as an empty string rather than skipping the request.
        relationApi.sayHi(memberId ?: "", relationType).async {
            onResponse { success, response ->
                MainDispatcher.postDelayed {
                    if (success) {
                        val conversationId = response.data?.conversation_id
                        // A successful response without a conversation id shows a retry toast
                        // instead of navigating.
                        if (conversationId.isNullOrBlank()) {
                            ToastUtils.showToast("获取对话信息失败，请重试")
                        } else {
                            // Only relation_send_gift shows the gift panel; any other type, such
                            // as relation_go_to_chat, opens the plain conversation.
                            val showGift = relationType == "relation_send_gift"
                            Router.build("/msg/conversation_detail")
                                .addParameter("conversation_id", conversationId)
                                .addParameter("conversation_sync", true)
                                .addParameter("show_gift_panel", showGift)
                                .execute()
                        }
                    } else {
                        ToastUtils.showToast(response.error)
                    }
                }
            }
            onFailure { failCause ->
                ToastUtils.showToast(ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), failCause))
            }
        }
    }
}
