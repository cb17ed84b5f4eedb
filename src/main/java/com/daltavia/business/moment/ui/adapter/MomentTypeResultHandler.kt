/*
 * Stateless singleton that can be passed wherever a result callback for
 * Response2<ResponseBaseBean<Moment>> is required.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import network.Response2

object MomentTypeResultHandler : (Response2<ResponseBaseBean<Moment>>) -> Unit {

    override fun invoke(response: Response2<ResponseBaseBean<Moment>>) {
        // The response is ignored.
    }
}
