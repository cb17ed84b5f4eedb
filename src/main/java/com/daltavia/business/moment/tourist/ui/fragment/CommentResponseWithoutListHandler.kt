/*
 * Success callback for a comment request whose reply carries no list. It hides the loading view
 * and, if the fragment's context is still valid, calls sortTwoLevelToList with a null list and the
 * stored comment and position.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.MomentComment
import retrofit2.Call as ApiCall
import app.util.AppInfo

internal class CommentResponseWithoutListHandler(
    private val fragment: TouristMomentCommentFragment,
    private val comment: MomentComment,
    private val position: Int
) : Function2<ApiCall<ResponseBaseBean<List<MomentComment>>>, ApiResult?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<List<MomentComment>>>, result: ApiResult?) {
        fragment.mView?.loadingView?.hide()
        if (fragment.mContext?.let { AppInfo.isContextValid(it) } != true) return
        // The ApiResult is ignored, so only the null list reaches the fragment.
        fragment.sortTwoLevelToList(null, comment, position)
    }
}
