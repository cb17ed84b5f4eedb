/*
 * Handles a like response. A null moment does nothing. Otherwise it tracks "like" or "unlike" from
 * is_like, refreshes the button, and calls updateLikeState(true).
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import retrofit2.Call

class OnLikeResponseCallback(private val type: NoClickMomentType) :
    Function2<Call<ResponseBaseBean<Moment>>, Moment?, Unit> {
    override fun invoke(call: Call<ResponseBaseBean<Moment>>, response: Moment?) {
        response?.also { moment ->
            type.trackMomentClick(if (moment.is_like) "like" else "unlike")
            type.refreshLikeButton(moment.is_like)
            type.updateLikeState(true)
        }
    }
}
