/*
 * Callback for a comment-list request that failed with a Throwable; it hides the fragment's
 * loading view, and neither the call nor the error argument is read.
 */
package com.daltavia.business.moment.ui.fragment

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.MomentComment
import app.util.AppInfo
import retrofit2.Call as ApiCall

class CommentListFailureHandler(private val fragment: MomentCommentFragment) : (ApiCall<ResponseBaseBean<List<MomentComment>>>, Throwable) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<List<MomentComment>>>, error: Throwable) {
        // The ?. chain skips the hide when mView or its loadingView is null.
        fragment.mView?.loadingView?.hide()
        if (fragment.mContext?.let { AppInfo.isContextValid(it) } != true) {
            return
        }
    }
}
