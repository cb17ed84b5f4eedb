/*
 * Hides the publish fragment's progress view once its moment publish call completes, then shows
 * any error text from the result as a toast, skipping both when the fragment check fails.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.text.TextUtils
import retrofit2.Call as ApiCall
import app.coroutine2.Globals.ToastUtils
import app.util.AppInfo
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment

class PublishResultHandler(private val fragment: PublishMoodFragment) : Function2<ApiCall<ResponseBaseBean<Moment>>, ApiResult?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, result: ApiResult?) {
        // Stops before the binding is touched.
        if (!AppInfo.isFragmentValid(fragment)) {
            return
        }
        fragment.mBinding?.let {
            it.progressView?.hide()
        }
        // TextUtils.isEmpty treats null as empty, so a null result or null or empty error shows no
        // toast.
        if (TextUtils.isEmpty(result?.error).not()) {
            ToastUtils.showToast(result?.error)
        }
    }
}
