/*
 * When invoked, sends one unit of a packaged gift to the first-pay member through
 * DranoLorApi.sendGifts. On success it posts a CaptainGiftSendEvent, on error it logs, and on
 * failure it logs and shows a centered toast.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import app.api.service.DranoLorApi
import app.base2.EventBus
import app.live.room.DranoLorState
import tracking.PartyPageTypeMapper
import app.coroutine2.Globals.ToastUtils
import app.log4.Logger2
import app.net.request.request
import app.network.ApiClient
import app.roommode.AppFlavor
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.bean.AskFirstPayBean
import giftevent.CaptainGiftSendEvent
import java.util.UUID

/**
 * 赠送队长卡礼物的 Lambda
 *
 * @param gift 礼物对象
 * @param roomProvider 房间信息提供者
 * @param info 首付信息 Bean
 */
class SendPieceGiftLambda(
    private val gift: Gift?,
    private val roomProvider: () -> DranoLorRoom?,
    private val info: AskFirstPayBean.AskFirstPayInfo
) : () -> Unit {
    override fun invoke() {
        // A null gift makes invoke return without sending any request.
        val giftItem = gift ?: return
        // A cost_type of 0 maps to "rose" and 1 maps to "piglet"; every other value also falls
        // back to "rose".
        val giftType = when (giftItem.cost_type) {
            0 -> "rose"
            1 -> "piglet"
            else -> "rose"
        }
        val room = roomProvider()
        // The room id comes from DranoLorState.liveRoom, not from the provided room, which is used
        // only for its mode to choose the page type; a null room gives the mapper a null mode.
        val roomId = DranoLorState.liveRoom?.id
        val pageType = PartyPageTypeMapper.toPageType(room?.mode)

        // A new random UUID is generated on each invoke and sent with the request.
        ApiClient.instance.getDefaultService(DranoLorApi::class.java).sendGifts(
            info.gift_id,
            giftItem.package_gift_id,
            1,
            AppFlavor.CYDANIX.value,
            pageType.value,
            roomId,
            "piece_packet",
            info.member_id,
            giftType,
            UUID.randomUUID().toString(),
        ).request {
            onResponse { _, giftSend ->
                Logger2.debug( "CaptainCardComponent","队长卡赠送成功: $giftSend")
                EventBus.post(CaptainGiftSendEvent(giftSend))
            }
            onError { _, apiResult ->
                Logger2.warn( "CaptainCardComponent","队长卡赠送失败: ${apiResult?.msg}")
            }
            onFailure { _, throwable ->
                Logger2.error( "CaptainCardComponent","队长卡赠送异常: ${throwable?.message}")
                ToastUtils.showToastCentered("队长卡赠送失败")
            }
        }
    }
}
