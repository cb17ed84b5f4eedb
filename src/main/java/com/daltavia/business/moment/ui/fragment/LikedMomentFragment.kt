/*
 * Loads the friend moments feed a page at a time and maps each HTTP response into a list of moment
 * cards. initView sets the base fragment's display flags before the base setup runs.
 * getDataObservable keeps the page counter mPage in step with a cursor taken from the last loaded
 * moment.
 */
package com.daltavia.business.moment.ui.fragment

import android.content.Context

import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.feature.moment.common.bean.Moment

import app.callback.DataCallback
import app.moment.api.MomentApi
import app.net.request.ApiErrorHandler as ErrorHandler
import app.network.ApiClient
import app.scheduling.MainDispatcher

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * @detail 喜欢动态页
 */
class LikedMomentFragment : BaseMomentFragment() {

    override fun initView() {
        createMomentBtnVisible = false
        jumpTopButtonVisible = false
        model = MomentCardView.MomentCardMode.LIKED_MOMENT
        showLikeButton = true
        pageStat = "page_friend_moment"
        super.initView()
        mDeleteCommentFromPage = "好友动态页"
    }

    override fun getDataObservable(
        context: Context,
        isRefresh: Boolean,
        pageIndex: Int,
        lastData: Any?,
        listener: DataCallback<Unit>
    ): Observable<out List<Any>> {
        // A refresh or the first page restarts paging, so mPage becomes 1 and the cursor below
        // falls back to "0".
        if (isRefresh || pageIndex == 0) {
            mPage = 1
        }
        // For example, after a refresh the cursor is "0". Once that response arrives mPage is 2,
        // and the next load sends the moment_id of lastData if lastData is a Moment.
        val lastMomentId =
            if (mPage != 1 && lastData is Moment) lastData.moment_id else "0"

        //通过获取好友动态
        var momentList: ArrayList<Any> = ArrayList()
        return ApiClient.getDefaultService(MomentApi::class.java)
            .getFriendMoments("friend", lastMomentId, "0", mPage)
            .map(Function { response ->
                var errorData: String? = null
                // This is incremented for every response, whether it succeeded or failed.
                mPage++
                if (response.isSuccessful) {
                    // A null body, a non-zero code or a missing moment_list leaves the list empty,
                    // and that empty list is still emitted.
                    response.body()?.run {
                        if (this.code == 0) {
                            this.data?.moment_list?.run {
                                momentList.addAll(this)
                            }
                        }
                    }
                } else {
                    ErrorHandler.handleResponse(context, response)
                    errorData = "请求失败"
                    // 仅在请求失败时检查空数据
                    MainDispatcher.postDelayed {
                        checkEmptyData(errorData, momentList)
                    }
                }
                momentList
            })
    }

    override fun getSensorTitle(): String {
        return "动态好友"
    }

    override fun getDotPage(): String {
        return "blog_friend"
    }
}
