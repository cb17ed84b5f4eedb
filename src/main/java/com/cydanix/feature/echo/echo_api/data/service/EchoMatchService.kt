package com.cydanix.feature.echo.echo_api.data.service

import app.net.request.request
import app.network.ApiClient
import base.AppConfigProvider
import com.cydanix.feature.echo.echo_api.bean.CommonBean
import com.cydanix.feature.echo.echo_api.bean.LiveGroupListBean
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean
import com.cydanix.feature.echo.echo_api.bean.YoungUserReplayListBean
import com.cydanix.feature.echo.echo_api.bean.YoungUserTypeAndTagsBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.utils.lifecycle.WrapLivedata
import echo.EchoApi
import retrofit2.Call

/**
 * The teen (young-user) echo matching: a member publishes an echo of a topic, others reply to it,
 * and choosing a reply opens a chat. The echo screens observe its live data; every failed request
 * ends in errorLiveData, under the names the screens read it by.
 */
class EchoMatchService : AppConfigProvider() {

    private val api: EchoApi get() = ApiClient.instance.getDefaultService(EchoApi::class.java)

    private val typeAndTagsLiveData = WrapLivedata<YoungUserTypeAndTagsBean>()
    private val publishLiveData = WrapLivedata<YoungUserMatchMainBean.Data>()
    private val replyLiveData = WrapLivedata<Int>()
    private val replyListLiveData = WrapLivedata<YoungUserReplayListBean>()
    private val chatLiveData = WrapLivedata<CommonBean>()
    private val heartMatchSwitchLiveData = WrapLivedata<Boolean>()
    private val roomsRefreshLiveData = WrapLivedata<List<LiveGroupListBean>?>()
    private val roomsMoreLiveData = WrapLivedata<List<LiveGroupListBean>?>()

    /** The heart-match switch as last read or set: 1 is on, 2 off, null not known yet. */
    private var heartMatchSwitch: Int? = null

    /** The last room page loaded; refresh starts again from the first. */
    private var roomPage = 1

    // The failed requests, as the screens name them.
    fun apiError() = errorLiveData
    fun getErrorResult() = errorLiveData
    fun getApiResult() = errorLiveData
    fun errorData() = errorLiveData
    fun resultData() = errorLiveData

    /** The topics with their preset lines. */
    fun requestTypeAndTags() {
        api.getEchoTypeAndTags().send { typeAndTagsLiveData.postValue(it) }
    }

    fun loadTypeAndTags() = requestTypeAndTags()
    fun typeAndTags() = typeAndTagsLiveData
    fun getTypeAndTagsData() = typeAndTagsLiveData
    fun getTypeAndTagsLiveData() = typeAndTagsLiveData

    /**
     * Publishes an echo of topic [type] ([tag] its name: love, mate, treehole, chat); [isDefault]
     * says the text is one of the topic's presets. The published echo, with its id and the seconds
     * it waits for replies, comes back through the match data.
     */
    fun publish(type: Int, content: String, isDefault: Boolean, tag: String) {
        api.publishEcho(type, content, if (isDefault) 1 else 0, tag).send { publishLiveData.postValue(it) }
    }

    fun publishEcho(type: Int, content: String, isDefault: Boolean, tag: String) = publish(type, content, isDefault, tag)
    fun sendTopic(type: Int, content: String, isDefault: Boolean, tag: String) = publish(type, content, isDefault, tag)

    /** The send-barrage dialog's form: it says whether the text is the member's own. */
    fun sendBarrage(type: Int, content: String, isUserInput: Boolean, tag: String) = publish(type, content, !isUserInput, tag)

    fun matchResult() = publishLiveData
    fun getMatchData() = publishLiveData
    fun getMatchLiveData() = publishLiveData
    fun getSendResult() = publishLiveData

    /** Withdraws the member's echo [msgId] that still waits for replies. */
    fun cancel(msgId: String) {
        api.cancelEcho(msgId).send { }
    }

    fun cancelMatch(msgId: String) = cancel(msgId)

    /** Replies to the echo [msgId]; the server's code for the reply comes back through the reply result. */
    fun reply(msgId: String, content: String) {
        api.replyEcho(msgId, content).send { replyLiveData.postValue(it.code) }
    }

    /** The wall's reply dialog's form of [reply]. */
    fun sendBarrage(msgId: String, content: String) = reply(msgId, content)
    fun getReplyResult() = replyLiveData
    fun statusData() = replyLiveData

    /** The echo [msgId] with its replies. */
    fun loadReplyList(msgId: String) {
        api.getEchoReplyList(msgId).send { replyListLiveData.postValue(it) }
    }

    fun getReplyList() = replyListLiveData

    /** Chooses the reply of [replyUserId] to the echo [msgId]: the chat that opens comes back through the match result. */
    fun startChat(replyUserId: String, msgId: String, content: String, replyContent: String) {
        api.startEchoChat(replyUserId, msgId, content, replyContent).send { chatLiveData.postValue(it) }
    }

    fun getMatchResult() = chatLiveData

    /** Reads whether the member takes heart-match signals. */
    fun loadMatchData() {
        api.getHeartMatchSwitch().send {
            heartMatchSwitch = it.display_switch
            heartMatchSwitchLiveData.postValue(isHeartMatchOn() == true)
        }
    }

    /** Turns the heart-match signals on ([status] 1) or off (2). */
    fun setHeartMatchStatus(status: Int) {
        api.setHeartMatchSwitch(status).send {
            heartMatchSwitch = it.display_switch ?: status
            heartMatchSwitchLiveData.postValue(isHeartMatchOn() == true)
        }
    }

    fun isHeartMatchOn(): Boolean? = heartMatchSwitch?.let { it == 1 }
    fun heartMatchLiveData() = heartMatchSwitchLiveData

    /** The first page of the teen rooms. */
    fun refresh() {
        api.getYoungUserRooms(1).send {
            roomPage = 1
            roomsRefreshLiveData.postValue(it.list)
        }
    }

    /** The next page of the teen rooms. */
    fun loadMore() {
        val page = roomPage + 1
        api.getYoungUserRooms(page).send {
            roomPage = page
            roomsMoreLiveData.postValue(it.list)
        }
    }

    fun refreshData() = roomsRefreshLiveData
    fun loadMoreData() = roomsMoreLiveData

    /** Sends the call; its data goes to [onData], a server error or a failure to errorLiveData. */
    @Suppress("USELESS_CAST")
    private fun <T> Call<ResponseBaseBean<T>>.send(onData: (T) -> Unit) {
        request(false) {
            // A success without data counts as nothing to show.
            onResponse { _, data -> (data as T?)?.let(onData) }
            onError { _, result -> errorLiveData?.postValue(result ?: ApiResult()) }
            onFailure { _, _ -> errorLiveData?.postValue(ApiResult()) }
        }
    }
}
