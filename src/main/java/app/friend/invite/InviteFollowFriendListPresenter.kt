/*
 * Runs a follow-list screen: it loads two paged lists and sends follow requests through MomentApi,
 * passing the results to the nullable view. The presenter registers itself on EventBus when it is
 * constructed. A successful follow posts a FollowStateEvent, which this same presenter receives on
 * the main thread and forwards to the view. register() removes that subscription and should be
 * called once the presenter is finished.
 */
package app.friend.invite

import android.content.Context
import app.base2.EventBus
import retrofit2.Call as ApiCall
import app.callback.FollowListListener
import app.pay3.PayLogHolder
import app.coroutine2.Globals
import app.coroutine2.Globals.ToastUtils
import app.follow.FollowStateEvent
import app.api.friend.MomentApi
import app.net.request.ApiErrorHandler
import app.net.request.ResponseCallback
import app.network.ApiClient
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.FriendFollowList
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.greenrobot.eventbus.ThreadMode

class InviteFollowFriendListPresenter(
    var context: Context?,
    var view: FollowListListener?
) {
    private val tag: String = "InviteFollowFriendListPresenter"

    init {
        EventBus.register(this)
    }

    /**
     * A null or blank targetId stops here with a toast and a log entry, and no request is sent.
     * Otherwise targetId "42" and type "1" give {"target_id":"42", "type":1}; type goes in
     * unquoted, so it must be a JSON literal.
     */
    fun applyFollow(targetId: String?, type: String?) {
        val id = targetId

        if (id.isNullOrBlank()) {
            //操作失败，未获取到对方信息
            ToastUtils.showText("操作失败，未获取到对方信息！")
            PayLogHolder.logger.e(tag, "applyFollow failed, targetId id empty,return!")
            return
        }
        val json = "{\"target_id\":\"${targetId}\", \"type\":${type}}"
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        //关注接口 ： 关注对方
        ApiClient.instance.getDefaultService(MomentApi::class.java)
            .followMember(body)
            .enqueue(ApplyFollowCallback(targetId, type))
    }

    /**
     * Carries targetId and type into the posted event. Its error paths only run the shared
     * handlers and send nothing to the view.
     */
    private class ApplyFollowCallback(
        private val targetId: String?,
        private val type: String?
    ) : ResponseCallback<Int>() {
        override fun onSuccess(call: ApiCall<ResponseBaseBean<Int>>, data: Int?) {
            EventBus.post(FollowStateEvent(targetId, type))
        }

        override fun onError(call: ApiCall<ResponseBaseBean<Int>>, result: ApiResult?) {
            ApiErrorHandler.handleApiError(Globals.AppContext.applicationContext, result)
        }

        override fun onFail(call: ApiCall<ResponseBaseBean<Int>>, t: Throwable) {
            ApiErrorHandler.showException(Globals.AppContext.applicationContext, t)
        }
    }

    //获取关注列表
    fun loadFollowList(isRefresh: Boolean, page: Int) {

        ApiClient.instance.getDefaultService(MomentApi::class.java)
            .listFollow(page).enqueue(object : ResponseCallback<FriendFollowList>() {
                override fun onSuccess(
                    call: ApiCall<ResponseBaseBean<FriendFollowList>>,
                    bean: FriendFollowList?
                ) {
                    view?.notifyFollowList(true, isRefresh, bean?.list?.toMutableList())
                }

                override fun onError(
                    call: ApiCall<ResponseBaseBean<FriendFollowList>>,
                    result: ApiResult?
                ) {
                    // A failure reports success false with a null list before the error handler
                    // runs.
                    view?.notifyFollowList(false, isRefresh, null)
                    ApiErrorHandler.handleApiError(Globals.AppContext.applicationContext, result)
                }

                override fun onFail(
                    call: ApiCall<ResponseBaseBean<FriendFollowList>>,
                    t: Throwable
                ) {
                    view?.notifyFollowList(false, isRefresh, null)
                    ApiErrorHandler.showException(Globals.AppContext.applicationContext, t)
                }
            })
    }

    //获取关注列表
    fun loadFollowListPage(isRefresh: Boolean, page: Int) {

        ApiClient.instance.getDefaultService(MomentApi::class.java)
            .listFollowed(page).enqueue(object : ResponseCallback<FriendFollowList>() {
                override fun onSuccess(
                    call: ApiCall<ResponseBaseBean<FriendFollowList>>,
                    bean: FriendFollowList?
                ) {
                    view?.notifyFollowList(true, isRefresh, bean?.list?.toMutableList())
                }

                override fun onError(
                    call: ApiCall<ResponseBaseBean<FriendFollowList>>,
                    result: ApiResult?
                ) {
                    view?.notifyFollowList(false, isRefresh, null)
                    ApiErrorHandler.handleApiError(Globals.AppContext.applicationContext, result)
                }

                override fun onFail(
                    call: ApiCall<ResponseBaseBean<FriendFollowList>>,
                    t: Throwable
                ) {
                    view?.notifyFollowList(false, isRefresh, null)
                    ApiErrorHandler.showException(Globals.AppContext.applicationContext, t)
                }
            })

    }

    /**
     * Removes this presenter from EventBus, undoing the registration in init; after this, follow
     * events no longer reach the view.
     */
    fun register() {
        EventBus.unregister(this)
    }

    /**
     * Receives, on the main thread, the events posted by ApplyFollowCallback and any other
     * FollowStateEvent on the bus; a null event forwards two nulls.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateChanged(event: FollowStateEvent?) {
        view?.notifyOpFollowFriend(event?.targetId, event?.type)
    }


}
