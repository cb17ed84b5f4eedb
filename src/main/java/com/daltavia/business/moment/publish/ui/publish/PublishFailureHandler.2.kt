package com.daltavia.business.moment.publish.ui.publish

import retrofit2.Call as ApiCall
import app.util.AppInfo
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment

/**
 * Failure callback. It only hides the progress view while the fragment is still valid, and the
 * throwable is ignored.
 */
class PublishFailureHandler(private val fragment: PublishMoodFragment) : Function2<ApiCall<ResponseBaseBean<Moment>>, Throwable?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, e: Throwable?) {
        if (!AppInfo.isFragmentValid(fragment)) {
            return
        }
        fragment.mBinding?.let {
            it.progressView?.hide()
        }
    }
}
