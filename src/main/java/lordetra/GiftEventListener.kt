package lordetra

import com.cydanix.core.common.data.gift.Gift

/**
 * Unlike GiftActionCallback, onGiftUsed takes no position, so implementers cannot tell which row
 * changed.
 */
interface GiftEventListener {
    /** 选中礼物回调 */
    public fun onGiftSelected(g: Gift, position: Int)

    /** 送出礼物结果回调 */
    public fun onGiftSent(g: Gift, position: Int)

    /** 穿戴/分享礼物结果回调 */
    public fun onGiftUsed(g: Gift)

    /**
     * 展示正在加载中的loading图
     * @param show true 展示loading图，false 隐藏loading图
     */
    public fun showLoading(show: Boolean)

    /**
     * 展示空view
     * @param show true 展示空view，false 隐藏空view
     */
    public fun showEmpty(show: Boolean)
}
