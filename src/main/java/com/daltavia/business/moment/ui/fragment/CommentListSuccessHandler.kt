/*
 * Success callback for loading the replies under one comment: it hides the loading view and, only
 * while the fragment's context is still valid, hands the returned list, the parent comment and its
 * position to sortTwoLevelToList.
 */
package com.daltavia.business.moment.ui.fragment

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.MomentComment
import app.util.AppInfo
import retrofit2.Call as ApiCall

class CommentListSuccessHandler(
    private val fragment: MomentCommentFragment,
    private val comment: MomentComment,
    private val position: Int
) : (ApiCall<ResponseBaseBean<List<MomentComment>>>, List<MomentComment>) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<List<MomentComment>>>,
        list: List<MomentComment>
    ) {
        fragment.mView?.loadingView?.hide()

        // A null mContext makes the left side null, and null != true is true, so a missing context
        // also returns before any list work.
        if (fragment.mContext?.let { AppInfo.isContextValid(it) } != true) {
            return
        }
        fragment.sortTwoLevelToList(list, comment, position)
    }
}
