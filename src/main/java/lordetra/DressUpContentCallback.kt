/*
 * Interface through which dress-up content selection, use results and per-position loading state
 * are reported to the implementer.
 */
package lordetra

import com.cydanix.dress_up_mall.bean.DressUpContentBean

interface DressUpContentCallback {
    /** 选中内容回调 */
    public fun onContentSelected(content: DressUpContentBean, position: Int)

    /** 购买/使用内容结果回调 */
    public fun onContentUsed(content: DressUpContentBean, position: Int)

    /** 展示正在加载中的loading图 */
    public fun showLoading(show: Boolean, position: Int)
}
