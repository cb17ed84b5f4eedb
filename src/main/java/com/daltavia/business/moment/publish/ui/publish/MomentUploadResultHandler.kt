/*
 * Handles a moment upload result the same way as the failure handler. If the fragment is still
 * valid, it hides the progress view and sets mIsLoading to false, whatever the ApiResult holds.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.daltavia.business.moment.publish.databinding.FragmentShotPublishBinding
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call
import app.util.AppInfo.isFragmentValid

internal class MomentUploadResultHandler(
    private val fragment: NewPublishFragment,
) : (Call<ResponseBaseBean<Moment>>, ApiResult?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<Moment>>, result: ApiResult?) {
        if (!isFragmentValid(fragment)) return
        (fragment.mBinding as? FragmentShotPublishBinding)?.progressView?.hide()
        fragment.mIsLoading = false
    }
}
