/*
 * Failure callback for a comment-list request: it hides the fragment's loading view, then returns
 * early when the fragment's context is null or AppInfo reports it invalid. The error itself is not
 * read.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.MomentComment
import retrofit2.Call as ApiCall
import app.util.AppInfo

internal class CommentErrorHandler(private val fragment: TouristMomentCommentFragment) :
    Function2<ApiCall<ResponseBaseBean<List<MomentComment>>>, Throwable?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<List<MomentComment>>>, error: Throwable?) {
        fragment.mView?.loadingView?.hide()
        if (fragment.mContext?.let { AppInfo.isContextValid(it) } != true) return
    }
}
