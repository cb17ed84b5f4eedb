/*
 * Success callback for a comment-list request. It hides the loading view and, if the fragment's
 * context is still valid, hands the loaded list, together with the comment and position fixed at
 * construction, to the fragment's sortTwoLevelToList.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.MomentComment
import retrofit2.Call as ApiCall
import app.util.AppInfo

internal class CommentListResponseHandler(
    private val fragment: TouristMomentCommentFragment,
    private val comment: MomentComment,
    private val position: Int
) : Function2<ApiCall<ResponseBaseBean<List<MomentComment>>>, List<MomentComment>?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<List<MomentComment>>>,
        loadedList: List<MomentComment>?
    ) {
        fragment.mView?.loadingView?.hide()
        // A null context or one AppInfo rejects stops here, so no list work runs on it.
        if (fragment.mContext?.let { AppInfo.isContextValid(it) } != true) return
        fragment.sortTwoLevelToList(loadedList, comment, position)
    }
}
