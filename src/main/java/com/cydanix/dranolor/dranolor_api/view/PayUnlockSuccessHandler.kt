/*
 * After a successful send, logs a gift_sent_success event through the MomentTracker service. If
 * the stored pay info uses the unlock-card pay type, it then fetches pay info for the current
 * level again and rebinds the unlock card.
 */
package com.cydanix.dranolor.dranolor_api.view

import app.services.ServiceLocator
import app.live.room.DranoLorState
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import com.cydanix.dranolor.dranolor_api.bean.PublicLivePayInfo
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Tracks the sent gift and, when paid with an unlock card, refreshes the pay info.
 */
class PayUnlockSuccessHandler(
    private val view: PublicLiveHeartQuickMatchView,
    private val giftPrice: Int
) : Function2<ApiCall<ResponseBaseBean<ApiResult>>, ApiResult?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<ApiResult>>,
        result: ApiResult?,
    ) {
        // Tracking is skipped if no MomentTracker is registered; target_user_id is the first
        // member whose id differs from mSelfId, or an empty string; level 1 picks the first gift
        // name, any other level the second.
        ServiceLocator.getService(MomentTracker::class.java)?.track(
            TrackEvent("gift_sent_success")
                .put("gift_name", if (view.mData?.game_level == 1) "双人游戏爱心" else "双人游戏箭矢")
                .put("gift_price", giftPrice)
                .put("situation_type", "ActivityTryst2CP")
                .put("target_user_id", view.mData?.members?.firstOrNull { it.id != view.mSelfId }?.id ?: "")
                .put("room_id", DranoLorState.instance.liveRoom?.id)
        )
        if (view.mPayInfo?.pay_type == PublicLivePayInfo.PayType.UnlockCard.value) {
            // A missing mData sends level 0; bindUnlockCardInfo is passed as the completion
            // callback, not called here directly.
            view.updatePayInfo(view.mData?.game_level ?: 0) {
                view.bindUnlockCardInfo()
            }
        }
    }
}
