/*
 * Response callback that accepts a moment response and deliberately does nothing with it, neither
 * reading status nor body.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Response as Response2

internal object IgnoreMomentResponseA :
    Function1<Response2<ResponseBaseBean<Moment>>, Unit> {
    override fun invoke(response: Response2<ResponseBaseBean<Moment>>) {
    }
}
