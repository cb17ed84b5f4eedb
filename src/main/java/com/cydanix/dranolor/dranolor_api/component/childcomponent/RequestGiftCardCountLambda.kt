/*
 * Fetches the gift piece packages and reports, through the callback, the first gift whose id
 * matches info.gift_id. Unless the request throws, the callback runs once, with null when the
 * response is null, there is no package list or nothing matches; packages with null package_gifts
 * are treated as empty.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.core.common.data.gift.Gift
import com.cydanix.dranolor.dranolor_api.bean.AskFirstPayBean
import com.daltavia.business.gift.view.panel.bean.GiftPiecePackageResponse
import gift.request.GiftApi2
import app.log4.Logger2
import app.network.ApiClient

/**
 * 请求礼物碎片列表，查找队长卡
 *
 * API 对应: GiftApi2.fetchGiftPieces("piece_packet")
 *
 * @param callback 找到队长卡后回调对应 Gift，null 表示未找到
 * @param info 用于匹配 gift_id
 */
internal suspend fun requestGiftCardCount(
    callback: (Gift?) -> Unit,
    info: AskFirstPayBean.AskFirstPayInfo
) {
    val response: GiftPiecePackageResponse? =
        ApiClient.instance.getService(GiftApi2::class.java).fetchGiftPieces("piece_packet")
    Logger2.debug("CaptainCardComponent", "请求礼物碎片列表响应: $response")
    if (response != null) {
        // 展开所有碎片包中的礼物，查找与 gift_id 匹配的队长卡
        val gift = response.overlay_gift_list
            ?.flatMap { it.package_gifts ?: emptyList() }
            ?.firstOrNull { it.id == info.gift_id }
        Logger2.debug("CaptainCardComponent", "获取到队长卡数量 gift = : $gift")
        // When several gifts share the id, only the first one found is passed on.
        callback(gift)
    } else {
        Logger2.error("CaptainCardComponent", "获取礼物碎片列表失败: response为null")
        callback(null)
    }
}
