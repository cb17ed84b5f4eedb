package com.daltavia.business.moment.publish.ui.publish

import androidx.fragment.app.Fragment
import app.util.AppInfo
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call as ApiCall

/**
 * 发布失败处理器: the failure callback of a publish call, for the sticker page
 * (PublicStickersFragment) or the mood page (PublishMoodFragment). It only hides the page's
 * spinner while the fragment is still valid, and the throwable is ignored.
 */
class PublishFailureHandler private constructor(
    private val fragment: Fragment) :
    (ApiCall<ResponseBaseBean<Moment>>, Throwable?) -> Unit {

    constructor(fragment: PublicStickersFragment) : this(fragment as Fragment)

    constructor(fragment: PublishMoodFragment) : this(fragment as Fragment)

    override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, throwable: Throwable?) {
        // A failure only clears the spinner. No error text is shown to the user.
        if (!AppInfo.isFragmentValid(fragment)) return

        when (fragment) {
            is PublicStickersFragment -> fragment.mBinding?.loadingView?.hide()
            is PublishMoodFragment -> fragment.mBinding?.let {
                it.progressView?.hide()
            }
        }
    }
}
