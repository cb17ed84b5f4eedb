package com.quararo.game.game_redpackage.ui

import app.coroutine2.Globals.ToastUtils
import com.quararo.game.game_redpackage.databinding.FragmentMyRedpackageBinding
import com.quararo.game.game_redpackage.ui.adapter.RedPackageWithdrawListAdapter
import com.quararo.game.game_redpackage.vm.MyRedPackageViewModel
import com.cydanix.MoneyFormatter
import com.cydanix.core.common.data.pay.FirstPayStatusBean
import com.cydanix.feature.common.bean.bean.GameRedPackageInfoBean
import com.cydanix.feature.common.bean.bean.GameRedPackageWithdrawBean
import com.cydanix.hide
import com.cydanix.show

class MyRedPackageFragment : BaseLazyFragment<FragmentMyRedpackageBinding, MyRedPackageViewModel>(FragmentMyRedpackageBinding::inflate) {

    private var lastSelectId: Int = 0

    //region 观察者
    /**
     * 订阅红包信息流
     */
    private suspend fun collectRedPackageInfo() {
        mViewModel.packageInfo.collect { info ->
            handleRedPackageInfo(info)
        }
    }

    /**
     * 订阅提现结果流
     */
    private suspend fun collectWithdrawPair() {
        mViewModel.withdrawResult.collect { pair ->
            handleWithdrawPair(pair)
        }
    }

    /**
     * 订阅兑换结果流
     */
    private suspend fun collectExchangeResult() {
        mViewModel.exchangeSuccess.collect { success ->
            handleExchangeResult(success)
        }
    }
    /**
     * 订阅首充档位状态流
     */
    private suspend fun collectFirstPayStatus() {
        mViewModel.firstPayStatus.collect { status ->
            handleFirstPayStatus(status)
        }
    }

    /**
     * 处理红包信息
     */
    private suspend fun handleRedPackageInfo(info: GameRedPackageInfoBean?) {
        mBinding?.apply {
            // A null info counts as no invite entrance, so the invite layout is hidden.
            if (info?.has_invite_red_packet_entrance == true) {
                layoutInviteRedpackage.show()
                tvInviteTitle.show()
                clBigInviteCard.show()
                flSmallInviteCard.hide()
                statusText.text = MoneyFormatter.format(info?.fixed_invite_stage?.money_value ?: 0L).toString()
            } else {
                layoutInviteRedpackage.hide()
            }

            totalText.text = MoneyFormatter.format(info?.red_packet ?: 0L).toString()
            // A null min_cash_red_packet is formatted as 0 in the title.
            titleText.text = "攒够${MoneyFormatter.format(info?.min_cash_red_packet ?: 0L)}元可提现"

            (recordList.adapter as? RedPackageWithdrawListAdapter)?.setItems(
                info?.cash_stage.orEmpty(),
                info?.cash_stage?.find { it.stage_id == lastSelectId } ?: info?.cash_stage?.firstOrNull()
            )

            // The hand hint is tried only when info is non-null. The counters above still run on
            // null and show 0.
            info?.let {  tryShowHand() }

            startShowWithdrawMsg(info?.float_items)
        }

        // 限时首充档位为花园类型且未满级时，刷新首充状态
        val firstPayStage = info?.cash_stage?.firstOrNull { it.stage_hint == "limit_first_158" }
        // Only a limit_first_158 stage of garden type that is below its total level asks the view
        // model for the first-pay status. A full or non-garden stage leaves the last first-pay
        // state in the adapter unchanged.
        if (firstPayStage?.extra?.isGarden == true && firstPayStage.gardenCurrentLevel < firstPayStage.gardenTotalLevel) {
            mViewModel?.checkFirstPayStatus()
        }
    }

    /**
     * 处理首充状态结果
     */
    private suspend fun handleFirstPayStatus(status: FirstPayStatusBean) {
        val adapter = mBinding?.recordList?.adapter as? RedPackageWithdrawListAdapter
        // A null activate is passed as false, so the first-pay stage is shown as inactive.
        adapter?.setFirstPayActive(status.activate == true)
    }

    /**
     * 处理提现结果，仅读取结果标记
     */
    private suspend fun handleWithdrawPair(pair: Pair<Boolean, GameRedPackageWithdrawBean>) {
        pair.first
    }

    /**
     * 处理兑换结果
     */
    private suspend fun handleExchangeResult(success: Boolean) {
        // A failed exchange shows no toast.
        if (success) {
            ToastUtils.show("兑换成功")
        }
    }
    //endregion

}
