/*
 * Reports the results of wearing, taking off and buying avatar-frame gifts, and of loading their
 * list, to a listener.
 */
package lordetra

import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend

/**
 * 头像框 买送穿戴 回调
 */
interface GiftAvatarCallback {

    /** 穿戴头像框成功 */
    public fun dressUpSuccess(gift: Gift, position: Int)

    /** 穿戴头像框失败*/
    public fun dressUpFail(position: Int)

    /** 取消穿戴头像框成功 */
    public fun takeOffSuccess(position: Int)

    /** 取消穿戴头像框失败*/
    public fun takeOffFail(position: Int)

    /** 展示头像框列表 */
    public fun showGiftAvatarList(data: List<Gift>?, onlyGiftBag: Boolean)

    /**
     * onlyGiftBag has the same meaning here as in showGiftAvatarList for the list that failed to
     * load.
     */
    public fun showLoadFailed(onlyGiftBag: Boolean)

    /**
     * res may be null; data and position identify the item that was bought.
     */
    public fun onBuySuccess(res: GiftSend?, data: Gift, position: Int)

    public fun onBuyFailed()

    public fun onBuyException()
}
