/*
 * Handles a transport failure (a Throwable) of the partner-in-room request. Like the API error
 * handler, it clears isLoadLiving and hides the floating entry view.
 */
package com.cydanix.home

import android.view.View
import com.daltavia.business.moment.bean.MomentPartnerListFriends
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 未加载成功刚直接隐藏
 */
class LivingFloatErrorHandler(private val fragment: MainFragment) :
    (ApiCall<ResponseBaseBean<MomentPartnerListFriends>>, Throwable?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<MomentPartnerListFriends>>, throwable: Throwable?) {
        fragment.isLoadLiving = false
        fragment.binding?.ffView?.visibility = View.GONE
    }
}
