/*
 * Callback that asks the fragment's view model to exchange the bean's stage for coins.
 */
package com.quararo.game.game_redpackage.ui

import com.cydanix.feature.common.bean.bean.GameRedPackageWithdrawBean

/**
 * 确认提现
 */
class ConfirmWithdrawAction(
    private val fragment: MyRedPackageFragment,
    private val bean: GameRedPackageWithdrawBean?
) : () -> Unit {
    override fun invoke() {
        // A null bean falls back to stage 0.
        fragment.mViewModel.exchangePackage2Coin(bean?.stage_id ?: 0)
    }
}
