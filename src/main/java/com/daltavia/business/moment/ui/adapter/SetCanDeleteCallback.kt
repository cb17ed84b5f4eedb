/*
 * Handles a call outcome by setting canDelete back to true, ignoring both the call and the
 * ApiResult.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call

class SetCanDeleteCallback(val type: NoClickMomentType) : Function2<Call<ResponseBaseBean<Moment>>, ApiResult?, Unit> {
    override fun invoke(call: Call<ResponseBaseBean<Moment>>, result: ApiResult?) {
        type.canDelete = true
    }
}
