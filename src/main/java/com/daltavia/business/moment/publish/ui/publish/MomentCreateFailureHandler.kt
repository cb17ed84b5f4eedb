/*
 * Handles a failed moment-create call. After confirming the fragment is valid, it hides the
 * publish progress view and sets the fragment's mIsLoading flag to false.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.daltavia.business.moment.publish.databinding.FragmentShotPublishBinding
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call
import app.util.AppInfo.isFragmentValid

internal class MomentCreateFailureHandler(
    private val fragment: NewPublishFragment,
) : (Call<ResponseBaseBean<Moment>>, Throwable?) -> Unit {
    override fun invoke(
        call: Call<ResponseBaseBean<Moment>>,
        e: Throwable?,
    ) {
        // A fragment that is no longer valid is left untouched: neither its binding nor its
        // loading flag is accessed.
        if (!isFragmentValid(fragment)) {
            return
        }
        (fragment.mBinding as? FragmentShotPublishBinding)?.progressView?.hide()
        fragment.mIsLoading = false
    }
}
