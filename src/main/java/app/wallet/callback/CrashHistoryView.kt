package app.wallet.callback

import com.cydanix.feature.member.member_wallet.bean.CrashRecordBean

/**
 * 体现历史记录回调
 */
interface CrashHistoryView {
    /**
     * 分页数据
     */
    public fun showCrashHistoryList(isSuccess: Boolean, isRefresh: Boolean, crashHistoryList: List<CrashRecordBean>?)
}
