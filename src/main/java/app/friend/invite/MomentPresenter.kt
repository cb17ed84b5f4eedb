/*
 * Likes moments and loads pages of close-friend moments, passing the results to an optional
 * MomentListener. The list load keeps two values between calls: page, the next page to request,
 * and currentMoment, the first moment seen on the last refresh. A refresh resets page to 1, and
 * each non-empty successful response moves it forward. When a refresh brings a different first
 * moment, an event tagged refresh_close_friend_list is posted on EventBus.
 */
package app.friend.invite

import android.content.Context
import app.api.friend.MomentApi
import app.base2.EventBus
import app.callback.MomentListener
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.RecommendMoment
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.event.SourceBean
import collections.ListUtils
import retrofit2.Call as ApiCall
import app.network.ApiClient
import app.net.request.ApiErrorHandler
import app.net.request.ResponseCallback

class MomentPresenter(var context: Context?, var view: MomentListener?) {

    /**
     * The next page to request starts at 1 and is changed only by loadCloseFriends.
     */
    var page: Int = 1
    /**
     * The first moment of the latest refresh response, compared by id to tell whether a refresh
     * brought something new.
     */
    var currentMoment: Moment? = null

    fun praiseMoment(moment: Moment?) {
        // A null moment sends a null id, and the request is still made.
        val call: ApiCall<ResponseBaseBean<Moment>>? = ApiClient.getDefaultService(MomentApi::class.java).likeMoment(moment?.moment_id, "like", "")
        call?.enqueue(object : ResponseCallback<Moment>() {
            override fun onSuccess(call: ApiCall<ResponseBaseBean<Moment>>, response: Moment?) {
                view?.onMomentPraised(response)
            }

            override fun onError(call: ApiCall<ResponseBaseBean<Moment>>, result: ApiResult?) {
                ApiErrorHandler.handleApiError(AppContext.getApplicationContext(), result)
            }

            override fun onFail(call: ApiCall<ResponseBaseBean<Moment>>, t: Throwable) {
                val errMsg = ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), t, "请求失败")
                // A toast appears only when the error handler returns a non-empty message.
                if (!errMsg.isNullOrEmpty()) ToastUtils.show(errMsg)
            }
        })
    }

    fun loadCloseFriends(refresh: Boolean, moment: Moment?) {
        if (refresh) {
            page = 1
        }
        val id = when {
            // The first page uses the cursor "0", and later pages use the given moment's id. With
            // page 3 and moment id m9, the request carries m9.
            page == 1 || moment == null -> "0"
            else -> moment.moment_id
        }

        ApiClient.getDefaultService(MomentApi::class.java).listMoments("close_friend", id, "0", page)
                .enqueue(object : ResponseCallback<RecommendMoment>() {
                    override fun onSuccess(call: ApiCall<ResponseBaseBean<RecommendMoment>>, response: RecommendMoment?) {
                        // The view is told before page moves and gets the raw response, which may
                        // be null.
                        view?.notifyMomentsChanged(true, refresh, response)
                        val momentList = response?.moment_list
                        when {
                            momentList.isNullOrEmpty() || momentList == null -> {

                            }
                            else -> {
                                // Page moves only when moments came back, so an empty page is
                                // asked for again on the next load.
                                page += 1
                            }
                        }

                        val firstMoment: Moment? = when {
                            !refresh -> null
                            momentList.isNullOrEmpty() || momentList == null -> null
                            else -> ListUtils.getFirst(momentList)
                        }

                        when {
                            // With currentMoment null and first moment m5, the ids differ, so the
                            // event fires and m5 is stored, and the same first moment on the next
                            // refresh posts nothing. An empty refresh gives null, which differs
                            // from a stored m5, so the event also fires and currentMoment is
                            // cleared. Loads with refresh false never reach this branch.
                            refresh && currentMoment?.moment_id != firstMoment?.moment_id -> {
                                EventBus.post(SourceBean("refresh_close_friend_list"))
                                currentMoment = firstMoment
                            }
                        }
                    }

                    override fun onError(call: ApiCall<ResponseBaseBean<RecommendMoment>>, result: ApiResult?) {
                        ApiErrorHandler.handleApiError(AppContext.getApplicationContext(), result)
                        // Errors leave page unchanged, so a retry asks for the same page.
                        view?.notifyMomentsChanged(false, refresh, null)
                    }

                    override fun onFail(call: ApiCall<ResponseBaseBean<RecommendMoment>>, t: Throwable) {
                        val errMsg = ApiErrorHandler.getErrorMessage(AppContext.getApplicationContext(), t, "请求失败")
                        if (!errMsg.isNullOrEmpty()) ToastUtils.show(errMsg)
                        view?.notifyMomentsChanged(false, refresh, null)
                    }
                })
    }
}
