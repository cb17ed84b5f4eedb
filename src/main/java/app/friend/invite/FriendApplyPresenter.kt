package app.friend.invite

import android.content.Context
import app.api.friend.MomentApi
import app.callback.FriendListener
import collections.ListUtils
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.friend.bean.ApplyFriendBean
import com.daltavia.feature.moment.friend.bean.ApplyFriendResult
import app.coroutine2.Globals.AppContext
import retrofit2.Call as ApiCall
import app.network.ApiClient
import app.net.request.ApiErrorHandler
import app.net.request.ResponseCallback

/**
 * Manages friend application business logic including sending friend
 * applications, loading the application list with paging support, and
 * refreshing the view when status changes.  The presenter uses
 * [ApiClient] to communicate with the backend `MomentApi`, updates
 * a callback to provide loaded data or errors to the view, and
 * maintains the last seen application id for pagination.
 */
class FriendApplyPresenter(
    private var context: Context?,
    val view: FriendListener?
) {

    /**
     * Tracks the ID of the last loaded application for pagination.  Defaults
     * to "0" when loading from the beginning.
     */
    private var lastApplyId: String = "0"

    /**
     * Load the list of pending friend applications.  When [isRefresh] is true
     * the last-apply ID is reset to "0" so the list starts from the
     * beginning.  [source] is passed on to the request.
     */
    fun loadApplyList(isRefresh: Boolean, source: String?) {
        // A refresh must reset the cursor before the request is built, since the request reads
        // lastApplyId; otherwise a refresh would continue from the previous page.
        if (isRefresh) {
            // Reset ID when refreshing
            lastApplyId = "0"
        }
        val apiService = ApiClient.getDefaultService(MomentApi::class.java)
        apiService.listApplyFriendNotifications(lastApplyId, source).enqueue(object : ResponseCallback<List<ApplyFriendBean>>() {
            override fun onSuccess(call: ApiCall<ResponseBaseBean<List<ApplyFriendBean>>>, data: List<ApplyFriendBean>?) {
                // The view is notified before the cursor moves, with the isRefresh flag captured
                // when the request was made, so it can tell replacing the list from appending to
                // it.
                view?.notifyApplyList(true, isRefresh, data?.toMutableList())
                // A null or empty page leaves the cursor unchanged, so the next load asks for the
                // same page again instead of restarting from "0".
                if (data != null && data.isNotEmpty()) {
                    // The cursor is taken from the last item of the page, so the next request
                    // continues after it.
                    val last = data.lastOrNull()
                    // Update the last apply id for pagination
                    lastApplyId = last?.id ?: "0"
                }
            }

            // A server error and a transport failure are reported the same way: success false and
            // no data. The cursor is left as it was, so a retry asks for the same page.
            override fun onError(call: ApiCall<ResponseBaseBean<List<ApplyFriendBean>>>, result: ApiResult?) {
                view?.notifyApplyList(false, isRefresh, null)
            }

            override fun onFail(call: ApiCall<ResponseBaseBean<List<ApplyFriendBean>>>, t: Throwable) {
                view?.notifyApplyList(false, isRefresh, null)
            }
        })
    }

    /**
     * Submit the friend application action for the user of [bean].  Notifies
     * the view when the status changes, shows the friend limit dialog on
     * code 17000, or shows an error.
     */
    fun applyFriend(bean: ApplyFriendBean?, position: Int) {
        // A null bean or user still sends the request, with a null user id.
        val userId = bean?.user?.id
        ApiClient.getDefaultService(MomentApi::class.java)
            .applyFriendAction(userId, position)
            .enqueue(object : ResponseCallback<ApplyFriendResult>() {
                override fun onSuccess(call: ApiCall<ResponseBaseBean<ApplyFriendResult>>, data: ApplyFriendResult?) {
                    // bean?.id is the id of the application, not the user id that was sent, so the
                    // view can find the row at position.
                    view?.notifyFriendStatusChanged(bean?.id, position)
                }

                override fun onError(call: ApiCall<ResponseBaseBean<ApplyFriendResult>>, result: ApiResult?) {
                    // If the API signals too many friends, show limit dialog
                    if (result?.code == 17000) {
                        // Code 17000 opens the limit dialog with the server's message and
                        // jump_url; every other error code goes to the generic handler.
                        view?.showFriendLimitDialog(result?.error, result?.data?.jump_url)
                    } else {
                        ApiErrorHandler.handleApiError(AppContext.getApplicationContext(), result)
                    }
                }

                override fun onFail(call: ApiCall<ResponseBaseBean<ApplyFriendResult>>, t: Throwable) {
                    ApiErrorHandler.showException(AppContext.getApplicationContext(), t)
                }
            })
    }

    /**
     * Friend application that came from a recommendation.  Behaviour is
     * similar to [applyFriend] but requests the recommendation
     * endpoint with the recommending user's id.
     */
    fun applyFriendWithRecommend(bean: ApplyFriendBean?, position: Int) {
        val userName = bean?.user?.nickname
        val recommendName = bean?.recommend_user?.nickname
        "usr name = $userName, recommend name = $recommendName"
        val userIdValue = bean?.user?.id
        val typeValue = position.toString()
        val recommendUserIdValue = bean?.recommend_user?.id
        // flow is always 2 for this endpoint. position is sent as a string type here, while
        // applyFriend sends it as an Int.
        val flow = 2
        ApiClient.getDefaultService(MomentApi::class.java)
            .applyFriend(userIdValue, typeValue, recommendUserIdValue, flow)
            .enqueue(object : ResponseCallback<ApplyFriendResult>() {
                override fun onSuccess(call: ApiCall<ResponseBaseBean<ApplyFriendResult>>, data: ApplyFriendResult?) {
                    view?.notifyFriendStatusChanged(bean?.id, position)
                }

                override fun onError(call: ApiCall<ResponseBaseBean<ApplyFriendResult>>, result: ApiResult?) {
                    // Same rule as applyFriend: code 17000 opens the limit dialog, and any other
                    // error uses the generic handler.
                    if (result?.code == 17000) {
                        view?.showFriendLimitDialog(result?.error, result?.data?.jump_url)
                    } else {
                        ApiErrorHandler.handleApiError(AppContext.getApplicationContext(), result)
                    }
                }

                override fun onFail(call: ApiCall<ResponseBaseBean<ApplyFriendResult>>, t: Throwable) {
                    ApiErrorHandler.showException(AppContext.getApplicationContext(), t)
                }
            })
    }
}
