/*
 * Fetches a paged list of people who follow the user and sends follow requests, passing each
 * server result to an optional FollowMeListener. Both methods enqueue asynchronous MomentApi calls
 * and answer only through callbacks, so results reach the view later, and never once view is null.
 * List results carry the caller's refresh flag back unchanged, while follow errors go to
 * ApiErrorHandler instead of the view.
 */
package app.friend.invite

import android.content.Context
import app.api.friend.MomentApi
import app.callback.FollowMeListener
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.friend.bean.FollowMeBean
import app.pay3.PayLogHolder
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import retrofit2.Call as ApiCall
import app.network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import app.net.request.ApiErrorHandler
import app.net.request.ResponseCallback

/**
 * 关注我
 */
class FollowApplyPresenter(var context: Context?, var view: FollowMeListener?) {
    private val TAG = "NewFollowApplyFriendPresenter"

    /**
     * The page number goes straight into the request, and this presenter keeps no paging state, so
     * the caller must track which page comes next.
     */
    fun loadFollowMeList(refresh: Boolean, page: Int) {

        ApiClient.getDefaultService(MomentApi::class.java).listFollowMe(page)
                .enqueue(object : ResponseCallback<List<FollowMeBean>>() {
                    override fun onSuccess(call: ApiCall<ResponseBaseBean<List<FollowMeBean>>>, response: List<FollowMeBean>?) {
                        // A null body becomes a null list but is still reported as a success.
                        view?.notifyApplyList(true, refresh, response?.toMutableList())
                    }

                    override fun onError(call: ApiCall<ResponseBaseBean<List<FollowMeBean>>>, result: ApiResult?) {
                        view?.notifyApplyList(false, refresh, null)
                    }

                    override fun onFail(call: ApiCall<ResponseBaseBean<List<FollowMeBean>>>, t: Throwable) {
                        view?.notifyApplyList(false, refresh, null)
                    }
                })
    }

    fun applyFollow(targetId: String?, type: Int?) {
        // A null or blank id stops here with a toast and a log entry, so no request is sent.
        if (targetId.isNullOrBlank()) {
            ToastUtils.show("操作失败，未获取到对方信息！")
            PayLogHolder.logger.e(TAG, "applyFollow failed, targetId id empty,return!")
            return
        }
        // quote escapes the id and wraps it in quotes, while type is inserted raw. For id abc and
        // type 1 this gives {"target_id":"abc", "type":1}, and a null type becomes JSON null.
        val jsonValue = "{\"target_id\":${JSONObject.quote(targetId)}, \"type\":$type}"
        val requestJson = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonValue)

        val followMeCall = ApiClient.getDefaultService(MomentApi::class.java).followMember(requestJson)

        followMeCall.enqueue(object : ResponseCallback<Int>() {
            override fun onSuccess(call: ApiCall<ResponseBaseBean<Int>>, response: Int?) {
                view?.notifyFollowStatusChanged(targetId, response)
            }

            override fun onError(call: ApiCall<ResponseBaseBean<Int>>, result: ApiResult?) {
                ApiErrorHandler.handleApiError(AppContext.getApplicationContext(), result)
            }

            override fun onFail(call: ApiCall<ResponseBaseBean<Int>>, t: Throwable) {
                ApiErrorHandler.showException(AppContext.getApplicationContext(), t)
            }
        })
    }
}
