/*
 * Handles an API-level failure of the partner-in-room request. It clears MainFragment's
 * isLoadLiving flag and hides the floating entry view, whatever the call or result.
 */
package com.cydanix.home

import android.view.View
import com.daltavia.business.moment.bean.MomentPartnerListFriends
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 未加载成功刚直接隐藏
 */
class LivingFloatApiErrorHandler(private val fragment: MainFragment) :
    (ApiCall<ResponseBaseBean<MomentPartnerListFriends>>, ApiResult?) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<MomentPartnerListFriends>>,
        result: ApiResult?
    ) {
        // Clearing the flag records that no partner data is currently loaded.
        fragment.isLoadLiving = false
        fragment.binding?.ffView?.visibility = View.GONE
    }
}
