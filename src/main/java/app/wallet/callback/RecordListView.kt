package app.wallet.callback

import com.cydanix.feature.member.member_wallet.bean.IncomeBean

/**
 * @Description: 流水列表数据回调
 */
interface RecordListView {
    /*
     ** @param success，数据加载是否成功
 * @param isRefresh, 是否是下拉刷新
 * @param list 获取到的流水数据列表
     */
    fun showRecordList(success: Boolean, isRefresh: Boolean, list: ArrayList<IncomeBean>?)
}
