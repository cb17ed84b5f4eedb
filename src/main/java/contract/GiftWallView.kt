package contract

import com.cydanix.core.common.data.gift.GiftWall

/** The gift wall screen, as its presenter drives it. */
interface GiftWallView {
    /** One page of the wall; success false means the request failed (list is then null). */
    fun showGiftList(list: List<GiftWall>?, isRefresh: Boolean, success: Boolean)
}
