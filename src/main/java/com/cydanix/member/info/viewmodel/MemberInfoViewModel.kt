/*
 * Backs a member-info screen: each method sends one MemberApi request through
 * ApiClient.getDefaultService and reports the result by posting to one of the WrapLivedata fields
 * the UI observes. Most calls use enqueue with a response block for server replies and a failure
 * block for transport errors; a few use request with onSuccess/onError. Server error texts and
 * transport failures from most methods share errorMessageLiveData. Some results also trigger side
 * effects: EventBus posts, toasts, or Router navigation. The only chained call is in
 * removeRelation, which re-runs fetchMemberInfo after a removal with the farewell gift so the
 * shown member is refreshed.
 */
package com.cydanix.member.info.viewmodel

import androidx.lifecycle.ViewModel
import app.base2.EventBus
import app.event.CharmRankBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.cydanix.core.common.data.member.MemberProfileBean
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.member.info.bean.ApplyFriendResult
import com.cydanix.member.info.bean.ChatId
import com.cydanix.member.info.bean.ErrorInfo
import com.cydanix.member.info.bean.FriendDissolvePopupResult
import com.cydanix.member.info.bean.RelationCancelBean
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import config.PayRecordConfig
import follow.FollowSuccessEvent
import app.log4.Logger2 as Logger
import memberapi.MemberApi
import app.net.request.ApiErrorHandler.getErrorMessage
import app.net.request.request
import app.net.NetError
import app.network.ApiClient
import app.conversation.ChatMessageRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import app.pay2.PayModule2 as PayModule
import router.Router
import scheduling.postDelayed
import app.text.isNullish
import app.coroutine2.Globals.AppContext.getAppContext
import toast.showToast

class MemberInfoViewModel : ViewModel() {
    /**
     * Log tag, used by applyFollow and checkRelation.
     */
    private val tag = "MemberInfoViewModel"

    val memberLiveData = WrapLivedata<Member>()
    /**
     * Only fetchMemberInfo and checkRelation post here, and only NET_ERROR, on a transport
     * failure.
     */
    val netStatusLiveData = WrapLivedata<NetError>()

    /**
     * Filled by fetchNormalChatId; friendChatIdLiveData below is filled by fetchChatId through
     * sayHi instead.
     */
    val chatIdLiveData = WrapLivedata<ChatId>()

    val friendChatIdLiveData = WrapLivedata<ChatId>()

    /**
     * Shared error sink for most requests, so an observer cannot tell which call produced a given
     * message.
     */
    val errorMessageLiveData = WrapLivedata<String>()
    val timestampLiveData = WrapLivedata<Long>()
    /**
     * Posted only by applyFriend for status 17000, when a jump URL must travel with the error
     * text.
     */
    val errorInfoLiveData = WrapLivedata<ErrorInfo>()

    //获取关系
    val relationLiveData = WrapLivedata<MemberRelation?>()
    /**
     * Echoes the action string given to requestAction once blockRelation succeeds, so the UI knows
     * which action finished.
     */
    val actionLiveData = WrapLivedata<String?>()
    /**
     * Written by applyFriend with the server's result and by fetchUserInfo with a synthetic
     * status-0 result.
     */
    val applyDranoLorData = WrapLivedata<ApplyFriendResult?>()

    /**
     * Receives the data field of a successful followMember reply from applyFollow.
     */
    val integerLiveData = WrapLivedata<Int>()

    /**
     * Chat id string from fetchRoomChatId; it is null when the reply carries no data.
     */
    val chatIdStrLiveData = WrapLivedata<String?>()

    // 关系LiveData
    val playmateRelationLiveData = WrapLivedata<MemberPlaymateRelation>()

    /**
     * Set only by a successful fetchMemberProfile.
     */
    val profileLiveData = WrapLivedata<MemberProfileBean>()

    // 提示文案（TtMemberInfoFragment 以 NoticeHandler 展示）
    val noticeLiveData = WrapLivedata<String?>()

    /**
     * Despite its name, this calls unbindFriend; on success it posts a result with
     * apply_friend_status 0 so observers of applyDranoLorData see the friendship as cleared, and
     * a PayRecordConfig event goes out on the bus.
     */
    fun fetchUserInfo(id: String?) {
        ApiClient.getDefaultService(MemberApi::class.java).unbindFriend(id).enqueue {
            response { isSuccess, response ->
                if (isSuccess) {
                    applyDranoLorData.postValue(ApplyFriendResult().apply { apply_friend_status = 0 })
                    EventBus.post(PayRecordConfig())
                } else {
                    errorMessageLiveData.postValue(response.error)
                }
            }
            // The throwable is turned into a readable message with the application context, the
            // same pattern as the other failure blocks.
            failure {
                errorMessageLiveData.postValue(getErrorMessage(getAppContext(), it))
            }
        }
    }

    /**
     * Sends the action and member id to blockRelation; a failure posts text only and leaves
     * actionLiveData unchanged.
     */
    fun requestAction(action: String, id: String?) {
        ApiClient.getDefaultService(MemberApi::class.java).blockRelation(action, id).enqueue {
            response { isSuccess, response ->
                if (isSuccess) {
                    actionLiveData.postValue(action)
                } else {
                    errorMessageLiveData.postValue(response.error)
                }
            }
            failure {
                errorMessageLiveData.postValue(getErrorMessage(getAppContext(), it))
            }
        }
    }

    /**
     * The API takes (id, state), the reverse of this method's parameter order. Example: status
     * 17000 with a null error and null data posts ErrorInfo(17000, "", "").
     */
    fun applyFriend(state: Int, id: String?) {
        ApiClient.getDefaultService(MemberApi::class.java).applyFriend(id, state).enqueue {
            response { isSuccess, response ->
                if (isSuccess) {
                    applyDranoLorData.postValue(response.data)

                } else if (response.statusCode == 17000) {
                    // 17000 时带上跳转链接
                    errorInfoLiveData.postValue(
                        ErrorInfo(
                            response.statusCode,
                            response.error ?: "",
                            response.data?.jump_url ?: ""
                        )
                    )
                } else {
                    errorMessageLiveData.postValue(response.error)
                }
            }
            failure {
                errorMessageLiveData.postValue(getErrorMessage(getAppContext(), it))
            }
        }
    }

    /**
     * A null targetId is sent as "" and a null referPage as "home"; the chat id lands in
     * friendChatIdLiveData.
     */
    fun fetchChatId(targetId: String?, referPage: String? = null) {
        ApiClient.getDefaultService(MemberApi::class.java).sayHi(targetId ?: "", referPage ?: "home").enqueue {
            response { isSuccess, response ->
                if (isSuccess) {
                    friendChatIdLiveData.postValue(response.data)
                } else {
                    errorMessageLiveData.postValue(response.error)
                }
            }
            failure {
                errorMessageLiveData.postValue(getErrorMessage(getAppContext(), it))
            }
        }
    }

    /**
     * 获取密友解除关系时的弹窗信息
     * @param targetId 密友ID
     * @param callback 回调接口，返回密友解除弹窗结果
     */
    fun fetchFriendDissolvePopup(targetId: String, callback: (FriendDissolvePopupResult?) -> Unit) {
        ApiClient.getDefaultService(MemberApi::class.java).getFriendDissolvePopup(targetId).enqueue {
            response { isSuccess, response ->
                if (isSuccess) {
                    // The callback runs through postDelayed rather than inline. It is not invoked
                    // on an unsuccessful reply, and no failure block exists, so callers must not
                    // wait on it.
                    postDelayed { callback.invoke(response.data) }
                }
            }
        }
    }

    /**
     * No request is sent when isNullish reports the id. Only success is handled; errors post
     * nothing.
     */
    fun fetchMemberProfile(memberId: String?) {
        if (isNullish(memberId)) return
        ApiClient.getDefaultService(MemberApi::class.java).getProfile(memberId).request {
            onSuccess { call, bean ->
                profileLiveData.postValue(bean)
            }
        }
    }

    /**
     * A null or blank id shows a toast and logs through PayModule.logger, then returns without a
     * request.
     */
    fun applyFollow(targetId: String?, type: String?) {
        if (targetId.isNullOrBlank()) {
            showToast("操作失败，未获取到对方信息！")
            PayModule.logger.e(tag, "applyFollow failed, targetId id empty,return!")
            return
        }

        // The JSON is assembled by hand: target_id is escaped and quoted with JSONObject.quote,
        // but type is inserted raw. For example, targetId "42" with type "1" gives
        // {"target_id":"42", "type":1}, and a null type gives "type":null.
        val content = "{\"target_id\":" + JSONObject.quote(targetId) + ", \"type\":$type}"
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), content)

        ApiClient.getDefaultService(MemberApi::class.java).followMember(body).enqueue {
            response { isSuccess, response ->
                if (isSuccess) {
                    // FollowSuccessEvent is broadcast after the result is posted so other screens
                    // can update their follow state.
                    integerLiveData.postValue(response.data)
                    EventBus.post(FollowSuccessEvent())

                } else {
                    // An error reply without text posts nothing.
                    response.error?.let { msg ->
                        errorMessageLiveData.postValue(msg)
                    }
                }
            }
            failure {
                errorMessageLiveData.postValue(getErrorMessage(getAppContext(), it))
            }
        }
    }

    /**
     * A null targetId is sent as "". Only a transport failure, not a server error, also marks
     * netStatusLiveData.
     */
    fun fetchMemberInfo(targetId: String?, referPage: String) {
        ApiClient.getDefaultService(MemberApi::class.java)
            .getMemberInfo(targetId ?: "", referPage).enqueue {
                response { isSuccess, response ->
                    if (isSuccess) {
                        memberLiveData.postValue(response.data)
                    } else {
                        errorMessageLiveData.postValue(response.error)
                    }
                }

                failure {
                    errorMessageLiveData.postValue(getErrorMessage(getAppContext(), it))
                    netStatusLiveData.postValue(NetError.NET_ERROR)
                }
            }
    }

    /**
     * Success only shows a toast; an onError with a null error is ignored.
     */
    fun sendInvite(targetId: String?, familyId: String?) {
        ApiClient.getDefaultService(MemberApi::class.java).inviteFamilyJoin(targetId, familyId).request {
            onSuccess { _, _ ->
                showToast("邀请成功")
            }

            onError { _, error ->
                if (error != null)
                    errorMessageLiveData.postValue(error.error)
            }
        }
    }

    fun fetchNormalChatId(targetId: String?) {
        // The type is fixed to "Normal".
        ApiClient.getDefaultService(MemberApi::class.java).getChatInfo(targetId?:"", "Normal").enqueue {
            // response.data is posted whether or not isSuccess is true, and the empty failure
            // block drops transport errors.
            response { _, response ->
                chatIdLiveData.postValue(response.data)
            }

            failure {
            }
        }
    }

    fun fetchRoomChatId(targetId: String?) {
        // Both a null id and an isNullish id skip the request; the empty onFail and onError
        // handlers post nothing.
        if (targetId == null || isNullish(targetId)) return

        ApiClient.getDefaultService(MemberApi::class.java).recommendChat(targetId).request {
            onSuccess { _, data ->
                chatIdStrLiveData.postValue(data?.chat_id)
            }
            onFail { call, result ->
            }
            onError { call, e ->
            }
        }
    }

    /**
     * Both error paths post null to relationLiveData, so observers can clear any relation shown
     * earlier.
     */
    fun checkRelation(memberId: String?) {
        Logger.info(tag, "test- checkRelation::memberId:" + memberId)
        ApiClient.getDefaultService(MemberApi::class.java)
            .getRelations(memberId).enqueue {
                response { isSuccess, response ->
                    if (isSuccess) {
                        relationLiveData.postValue(response.data)
                    } else {
                        relationLiveData.postValue(null)
                        errorMessageLiveData.postValue(response.error ?: "")
                    }
                }

                failure {
                    relationLiveData.postValue(null)
                    errorMessageLiveData.postValue(
                        getErrorMessage(
                            getAppContext(),
                            it
                        )
                    )
                    netStatusLiveData.postValue(NetError.NET_ERROR)
                }
            }
    }

    fun removeRelation(
        targetId: String,
        action: Int,
        type: Int,
        typeDesc: String,
        withByebyeGift: Boolean = false,
        extra: String? = null
    ) {
        ApiClient.getDefaultService(MemberApi::class.java).cancelRelation(
            RelationCancelBean().apply {
                this.action = action
                this.target_id = targetId
                this.type = type
                this.with_byebye_gift = withByebyeGift
            }
        ).enqueue {
                response { isSuccess, response ->
                    if (!isSuccess) {
                        // 带告别礼物且返回 50101 时打开购买玫瑰弹窗
                        if (withByebyeGift && response.statusCode == 50101) {
                            Router.build("/pay/buy_rose_dialog")
                                .addParameter("from", "50101")
                                .execute()
                        }
                        // The error text is posted after the rose dialog opens, so both appear for
                        // a 50101 reply.
                        response.error?.let { msg ->
                            errorMessageLiveData.postValue(msg)
                        }
                        // This check is independent of withByebyeGift: any 501123 reply navigates
                        // to the CP removal time page in addition to posting the message.
                        if (response.statusCode == 501123) {
                            Router.navigateUrl("/show/remove/cp/time")
                        }
                    } else {
                        // With the gift the removal takes effect at once: member info is reloaded
                        // with an empty referPage, charm ranks are told to refresh, and the toast
                        // reads, for example, "已解除CP关系". Without the gift, only an application is
                        // made, and the toast says so.
                        if (withByebyeGift) {
                            fetchMemberInfo(targetId, "")
                            EventBus.post(CharmRankBean())
                            showToast("已解除${typeDesc}关系")
                        } else {
                            showToast("已申请解除${typeDesc}关系")
                        }
                    }
                }

                failure {
                    errorMessageLiveData.postValue(
                        getErrorMessage(
                            getAppContext(),
                            it
                        )
                    )
                }
            }
    }

    /**
     * Checks the CP removal lock before a CP relation is dissolved: while the lock time
     * (can_cancel_without_gift_at, in seconds) lies ahead, its text is posted as a notice.
     */
    fun fetchRemoveCpBefore(targetId: String?) {
        // can_cancel_without_gift_at is in seconds, so it is multiplied by 1000 before comparing
        // with currentTimeMillis. Example: a value 60 s past now yields a value 60000 ms ahead,
        // and the limit text is posted. Errors post nothing.
        if (isNullish(targetId)) return
        ApiClient.getDefaultService(MemberApi::class.java).cancelCpLimit(targetId).request {
            onSuccess { _, result ->
                if (result.can_cancel_without_gift_at * 1000 > System.currentTimeMillis()) {
                    noticeLiveData.postValue(result.limit_time_desc)
                }
            }
        }
    }

    /** Dissolves the CP relation at once with the farewell gift (the fee dialog's confirm). */
    fun fetchCpRelationBreakup(intimacyId: String?, targetId: String?) {
        // A null targetId returns without a call. Otherwise removal uses action 4, type 1, label
        // "CP" and the farewell gift.
        if (targetId == null) return
        removeRelation(targetId, 4, 1, "CP", true, intimacyId)
    }

    /**
     * Asks for the close friend's dissolve information before the close friend is unbound; a
     * request error is shown like the other errors.
     */
    fun fetchRemoveClosefriendBefore(targetId: String?) {
        if (targetId == null) return
        // Uses the same endpoint as fetchFriendDissolvePopup, but the returned data is discarded;
        // only errors surface.
        ApiClient.getDefaultService(MemberApi::class.java).getFriendDissolvePopup(targetId).enqueue {
            response { isSuccess, response ->
                if (!isSuccess) errorMessageLiveData.postValue(response.error)
            }
            failure {
                errorMessageLiveData.postValue(getErrorMessage(getAppContext(), it))
            }
        }
    }

    /** Deletes the chat history with the given (blacklisted) members. */
    fun clearBlackListMessage(memberIds: Array<String?>) {
        // Null ids are dropped before deletion, and the completion callback is empty, so nothing
        // is posted when it ends.
        ChatMessageRepository().deleteConversations(memberIds.filterNotNull()) { }
    }
}
