/*
 * Stores a fetched PublicLivePayInfo on the view, stamps it with the caller's game level, shows it
 * on the mic container, then calls onDone.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.dranolor.dranolor_api.bean.PublicLivePayInfo
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 玩法条信息更新成功回调
 */
class PayInfoSuccessHandler(
    private val view: PublicLiveHeartQuickMatchView,
    private val gameLevel: Int,
    private val onDone: () -> Unit
) : Function2<ApiCall<ResponseBaseBean<PublicLivePayInfo>>, PublicLivePayInfo?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<PublicLivePayInfo>>,
        result: PublicLivePayInfo?,
    ) {
        view.mPayInfo = result
        // The level comes from the constructor, not the response, and replaces any game_level the
        // server sent; a null result is stored and nothing is stamped.
        view.mPayInfo?.game_level = gameLevel
        view.mBinding?.cpGameMicContainer?.updatePayInfo(result)
        // Runs whether or not the binding was present.
        onDone()
    }
}
