/*
 * A response callback for moment calls that discards the response, null or not.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Response

object IgnoreResponseCallback : Function1<Response<ResponseBaseBean<Moment>>?, Unit> {
    override fun invoke(response: Response<ResponseBaseBean<Moment>>?) = Unit
}
