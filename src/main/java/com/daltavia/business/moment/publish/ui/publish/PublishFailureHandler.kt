package com.daltavia.business.moment.publish.ui.publish

import app.util.AppInfo
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call as ApiCall

/**
 * 发布失败处理器
 */
class PublishFailureHandler(
    private val fragment: PublicStickersFragment) :
    (ApiCall<ResponseBaseBean<Moment>>, Throwable?) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, throwable: Throwable?) {
        // A failure only clears the spinner. No error text is shown to the user.
        if (!AppInfo.isFragmentValid(fragment)) return

        fragment.mBinding?.loadingView?.hide()
    }
}
