/*
 * Drives a close-friend list through MomentApi: it loads the list, unbinds a friend and ends an
 * intimacy relation. Every request is enqueued, and its ResponseCallback reports back to the
 * nullable view or runs the shared error handlers. A list load stores max_num in maxNum, and a
 * later unbind success hands that value to the view. Ending a relation with a byebye gift reloads
 * the list through this same presenter.
 */
package app.friend.invite

import android.content.Context
import app.base2.EventBus
import retrofit2.Call as ApiCall
import app.callback.DissolutionListener
import app.callback.InviteListListener
import app.coroutine2.Globals
import app.coroutine2.Globals.ToastUtils
import app.event.SourceBean
import app.log4.Logger2
import app.api.friend.MomentApi
import app.net.request.ApiErrorHandler
import app.net.request.ResponseCallback
import app.network.ApiClient
import app.router.Router2
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.FriendListBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class InviteCloseFriendListPresenter(
    var context: Context?,
    var view: InviteListListener?
) : DissolutionListener {

    /**
     * Starts at 10 and is overwritten by each successful list load, possibly with null.
     */
    private var maxNum: Int? = 10

    /**
     * Returns at once; routing, toasts and any list reload happen in UnbindFriendCallback. For
     * targetId "7", type "2", action "1" and no gift, the body is {"target_id":"7",
     * "type":2,"with_byebye_gift":false, "action":1}.
     */
    override fun dissolution(targetId: String?, action: String?, type: String?, intimacyType: String?, withByebyeGift: Boolean) {
        // action and type go in unquoted, so they must be JSON literals. The string ends with a
        // single closing brace, so the body is one JSON object.
        val json = "{\"target_id\":\"${targetId}\", \"type\":${type},\"with_byebye_gift\":$withByebyeGift, \"action\":$action}"
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)

        ApiClient.instance.getDefaultService(MomentApi::class.java)
            .cancelIntimacyRelation(body)
            .enqueue(
                UnbindFriendCallback(
                    withByebyeGift = withByebyeGift,
                    presenter = this,
                    intimacyType = intimacyType
                )
            )
    }



    /**
     * Holds the gift flag and intimacyType captured at call time, and holds the presenter only so
     * that it can reload the list.
     */
    private class UnbindFriendCallback(
        private val withByebyeGift: Boolean,
        private val presenter: InviteCloseFriendListPresenter,
        private val intimacyType: String?
    ) : ResponseCallback<Any>() {
        override fun onError(call: ApiCall<ResponseBaseBean<Any>>, result: ApiResult?) {
            // Only this result code adds the navigation; the generic error handling below still
            // runs for every error, including this one.
            if (result?.code == 501123) {
                Router2.navigateUrl("/show/remove/cp/time")
            }
            ApiErrorHandler.handleApiError(Globals.AppContext.applicationContext, result)
        }
        override fun onFail(call: ApiCall<ResponseBaseBean<Any>>, t: Throwable) {
            ApiErrorHandler.showException(Globals.AppContext.applicationContext, t)
        }


        /**
         * The relation-update route opens on every success, before the toast. intimacyType is
         * concatenated as is, so a null value shows as the text null.
         */
        override fun onSuccess(call: ApiCall<ResponseBaseBean<Any>>, o: Any?) {
            Logger2.info("InviteCloseFriendListPresenter", "已申请解除上墙密友成功～")
            Router2.build3("/live/member/update_relation")
                .navigate()
            // With the gift the list is reloaded as a refresh; without it only a toast is shown
            // and the list is left alone.
            when (withByebyeGift) {
                true -> {
                    presenter.loadCloseFriendList(true)
                    ToastUtils.showText("已解除" + intimacyType + "关系")
                }
                else -> {
                    ToastUtils.showText("已申请解除" + intimacyType + "关系")
                }
            }
        }
    }

    /**
     * On failure only error handling runs and the view hears nothing. On success an
     * unbind_close_friend event is posted first, then the view gets targetId and the current
     * maxNum.
     */
    fun unbindFriend(targetId: String?) {
        ApiClient.instance.getDefaultService(MomentApi::class.java)
            .unbindFriend(targetId).enqueue(object : ResponseCallback<Any>() {
                override fun onError(call: ApiCall<ResponseBaseBean<Any>>, result: ApiResult?) {
                    ApiErrorHandler.handleApiError(Globals.AppContext.applicationContext, result)
                }

                override fun onFail(call: ApiCall<ResponseBaseBean<Any>>, t: Throwable) {
                    ApiErrorHandler.showException(Globals.AppContext.applicationContext, t)
                }

                override fun onSuccess(call: ApiCall<ResponseBaseBean<Any>>, data: Any?) {
                    EventBus.post(SourceBean("unbind_close_friend"))
                    view?.notifyUnbindFriend(targetId, maxNum)
                }
            })
    }

    //获取上墙密友
    fun loadCloseFriendList(isRefresh: Boolean) {
        ApiClient.instance.getDefaultService(MomentApi::class.java)
            .listFriends().enqueue(object : ResponseCallback<FriendListBean>() {
                override fun onSuccess(
                    call: ApiCall<ResponseBaseBean<FriendListBean>>,
                    bean: FriendListBean?
                ) {
                    // Saved before notifying so that later unbind results report this limit. The
                    // list is copied into a new mutable list, and a null bean gives a null list,
                    // limit and links.
                    maxNum = bean?.max_num
                    view?.notifyInviteList(
                        true,
                        isRefresh,
                        bean?.list?.toMutableList(),
                        maxNum,
                        bean?.more_txt, bean?.more_url
                    )
                }

                override fun onError(
                    call: ApiCall<ResponseBaseBean<FriendListBean>>,
                    result: ApiResult?
                ) {
                    // Both failure paths still call notifyInviteList, with success false and a
                    // null list.
                    view?.notifyInviteList(false, isRefresh, null)
                    ApiErrorHandler.handleApiError(Globals.AppContext.applicationContext, result)
                }

                override fun onFail(
                    call: ApiCall<ResponseBaseBean<FriendListBean>>,
                    t: Throwable
                ) {
                    view?.notifyInviteList(false, isRefresh, null)
                    ApiErrorHandler.showException(Globals.AppContext.applicationContext, t)
                }
            })
    }

}
