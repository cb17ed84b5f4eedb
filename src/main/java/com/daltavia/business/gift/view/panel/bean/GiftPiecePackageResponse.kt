/*
 * Holds nullable lists of gift pieces and of OverlayGiftList groups, each group holding its own
 * package gifts.
 */
package com.daltavia.business.gift.view.panel.bean

import androidx.annotation.Keep
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.bean.BaseBean

@Keep
class GiftPiecePackageResponse: BaseBean() {
    var gift_pieces_list: List<Gift>? = null
    var overlay_gift_list: List<OverlayGiftList>? = null
}
