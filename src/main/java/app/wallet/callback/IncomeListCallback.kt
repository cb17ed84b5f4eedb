package app.wallet.callback

import com.cydanix.feature.member.member_wallet.bean.IncomeBean

/**
 * 收益流水接口回调
 */
interface IncomeListCallback {
    /*
     ** @param success 是否显示收益列表
 * @param isRefresh 是否是下拉刷新
 * @param list 收益信息列表
     */
    fun showIncomeList(success: Boolean, isRefresh: Boolean, list: List<IncomeBean>?)
}
