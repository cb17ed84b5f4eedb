package com.cydanix.dranolor.dranolor_api.gamematch

import app.base2.EventBus
import app.live.cpgift.NavManager
import app.model.SourceBean
import app.scheduling.MainDispatcher
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.GameMatchExtras

/**
 * GM匹配弹窗管理
 */
object GMMatchingDialogManager {
    private var currentDialog: GMMatchingDialog? = null

    fun show(gameMatchExtras: GameMatchExtras) {
        // 关闭之前的
        currentDialog?.dismissAllowingStateLoss()
        val dialog = GMMatchingDialog.create(gameMatchExtras) { dialog ->
            // 发送事件
            EventBus.post(SourceBean("close_game_match"))

            // Dismissal is delayed by 100 ms, after the close event is posted. currentDialog is
            // cleared first, so refreshSeats and appendAiMembers no longer reach this dialog.
            if (currentDialog === dialog) {
                currentDialog = null
            }
            MainDispatcher.postDelayed(100) {
                dialog.dismissAllowingStateLoss()
            }
        }
        currentDialog = dialog
        NavManager.showDialog(dialog)
    }

    fun refreshSeats(){
        currentDialog?.updateSeats()
    }

    fun appendAiMembers(aiMembers: List<DranoLorMember>?){
        currentDialog?.appendAiMembers(aiMembers)
    }

    fun dismiss() {
        currentDialog?.dismissAllowingStateLoss()
        currentDialog = null
    }
}
