/*
 * Hides the loading view when the publish request for the sticker and emoji publishing fragment
 * fails.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call as ApiCall
import app.util.isFragmentValid

/**
 * 发布失败回调
 */
class PublishErrorCallback(
    private val fragment: PublicStickersEmojiFragment,
) : (ApiCall<ResponseBaseBean<Moment>>, Throwable?) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, e: Throwable?) {
        // A failure that arrives after the fragment is no longer valid is ignored, so its view is
        // not touched.
        if (!fragment.isFragmentValid()) return
        fragment.mBinding?.loadingView?.hide()
    }
}
