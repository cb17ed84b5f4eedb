/*
 * Reports which withdraw option was selected; the option may be null.
 */
package com.quararo.game.game_redpackage.ui.adapter

import com.cydanix.feature.common.bean.bean.GameRedPackageWithdrawBean

interface WithdrawItemCallback {
    fun onItemSelected(data: GameRedPackageWithdrawBean?)
}
