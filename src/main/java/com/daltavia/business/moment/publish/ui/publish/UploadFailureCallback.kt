/*
 * When a publish request fails, it hides the loading view and clears mIsLoading; the call and the
 * error are not used.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call as ApiCall
import app.util.AppInfo

/**
 * 动态发布请求失败的回调
 */
class UploadFailureCallback(private val fragment: PublishMomentFragment) : (ApiCall<ResponseBaseBean<Moment>>, Throwable?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, throwable: Throwable?) {
        // When the fragment is no longer valid, the method returns before it touches the binding.
        if (!AppInfo.isFragmentValid(fragment)) {
            return
        }

        fragment.binding.loadingView.hide()
        fragment.mIsLoading = false
    }
}
