/*
 * Reports results of wearing and taking off mounts held as DressUpContentBean items; list load
 * results carry both a firstPage flag and a position.
 */
package lordetra

import com.cydanix.dress_up_mall.bean.DressUpContentBean

interface MountListCallback {

    /** 穿戴坐骑成功 */
    public fun dressUpSuccess(content: DressUpContentBean, position: Int)

    /** 穿戴坐骑失败*/
    public fun dressUpFail(position: Int)

    /** 取消穿戴坐骑成功 */
    public fun takeOffSuccess(position: Int)

    /** 取消穿戴坐骑失败*/
    public fun takeOffFail(position: Int)

    /** 展示坐骑列表 */
    public fun showContentList(messages: List<DressUpContentBean>?, firstPage: Boolean, position: Int)

    /**
     * 加载失败
     */
    public fun showLoadFailed(firstPage: Boolean, position: Int)
}
