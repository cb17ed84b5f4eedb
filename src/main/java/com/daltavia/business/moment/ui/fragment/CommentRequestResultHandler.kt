/*
 * Callback for a comment request that ended with an ApiResult error; it follows the success path's
 * steps (hide the loading view, check the context) and then calls sortTwoLevelToList with no list.
 */
package com.daltavia.business.moment.ui.fragment

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.MomentComment
import app.util.AppInfo
import retrofit2.Call as ApiCall

class CommentRequestResultHandler(
    private val fragment: MomentCommentFragment,
    private val comment: MomentComment,
    private val position: Int
) : (ApiCall<ResponseBaseBean<List<MomentComment>>>, ApiResult) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<List<MomentComment>>>,
        error: ApiResult
    ) {
        fragment.mView?.loadingView?.hide()

        if (fragment.mContext?.let { AppInfo.isContextValid(it) } != true) {
            return
        }
        // Passes null in the list slot, together with the same comment and position that the
        // success handler passes, so the fragment's one entry point receives both outcomes.
        fragment.sortTwoLevelToList(null, comment, position)
    }
}
