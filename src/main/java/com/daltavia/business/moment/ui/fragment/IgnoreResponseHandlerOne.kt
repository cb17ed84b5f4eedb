/*
 * Callback for a Retrofit response wrapping a Moment result; invoke hands the response to
 * ignoreResponse, whose empty body never reads it, so calling it has no effect.
 */
package com.daltavia.business.moment.ui.fragment

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment

import retrofit2.Response as Response2

object IgnoreResponseHandlerOne : (Response2<ResponseBaseBean<Moment>>) -> Unit {

    fun ignoreResponse(response: Response2<ResponseBaseBean<Moment>>) {
    }

    override operator fun invoke(response: Response2<ResponseBaseBean<Moment>>) {
        this.ignoreResponse(response)
    }
}
