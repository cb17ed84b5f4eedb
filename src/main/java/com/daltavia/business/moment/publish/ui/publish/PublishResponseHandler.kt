/*
 * Handles a publish response while the fragment is still valid. It hides the loading view and,
 * when the result carries a non-empty error, shows that error as a toast.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.text.TextUtils
import app.coroutine2.Globals.ToastUtils
import app.util.AppInfo
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call as ApiCall

/**
 * 发布响应处理器
 */
class PublishResponseHandler(private val fragment: PublicStickersFragment) :
    (ApiCall<ResponseBaseBean<Moment>>, ApiResult?) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, response: ApiResult?) {
        // Returns before touching any views once the fragment is no longer valid.
        if (!AppInfo.isFragmentValid(fragment)) return

        fragment.mBinding?.loadingView?.hide()

        if (!TextUtils.isEmpty(response?.error)) {
            ToastUtils.showTextToast(response?.error)
        }
    }
}
