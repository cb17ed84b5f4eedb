/*
 * Callback that receives the content for a second recommend popup, wrapped in a response bean, and
 * separately an invite code string.
 */
package app.callback

import com.cydanix.feature.common.bean.event.RecommendPopData
import com.daltavia.core.common.api.ResponseBaseBean

interface RecommendDialogListener {
    // 通知弹窗内容
    fun notifySecondRecommendDialog(body: ResponseBaseBean<RecommendPopData?>?)

    // 获取邀请码
    fun notifyInviteCode(code: String?)
}
