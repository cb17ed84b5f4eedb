/*
 * Handles a failed delete call by setting canDelete back to true, ignoring both the call and the
 * throwable.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call

class DeleteMomentErrorCallback(private val type: NoClickMomentType) : Function2<Call<ResponseBaseBean<Moment>>, Throwable?, Unit> {
    override fun invoke(call: Call<ResponseBaseBean<Moment>>, throwable: Throwable?) {
        type.canDelete = true
    }
}
