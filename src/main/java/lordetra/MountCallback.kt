/*
 * Reports the results of buying, wearing and taking off mounts, and of loading the paged mount
 * list, to a listener.
 */
package lordetra

import com.cydanix.core.common.data.gift.Gift

interface MountCallback {

    /**
     * 购买坐骑
     */
    public fun buyMountSuccess(mountId: String)

    /**
     * A failed purchase carries a message string, while a successful one carries only the mount
     * id.
     */
    public fun buyMountFailed(msg: String)

    /** 穿戴坐骑成功 */
    public fun dressUpSuccess(gift: Gift, position: Int)

    /** 穿戴坐骑失败*/
    public fun dressUpFail(position: Int)

    /** 取消穿戴坐骑成功 */
    public fun takeOffSuccess(position: Int)

    /** 取消穿戴坐骑失败*/
    public fun takeOffFail(position: Int)

    /** 展示坐骑列表 */
    public fun showMountList(messages: List<Gift>?, firstPage: Boolean)

    /**
     * 加载失败
     */
    public fun showLoadFailed(firstPage: Boolean)
}
