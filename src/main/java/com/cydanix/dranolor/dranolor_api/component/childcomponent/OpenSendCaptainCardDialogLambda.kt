/*
 * When invoked, builds a SendCaptainCardDialog for the chosen member and shows it. The dialog's
 * callback later hands the first-pay info, room provider and gift to
 * CaptainCardComponent.dispatchCaptainCardWithGift.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import app.live.cpgift.NavManager
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.bean.AskFirstPayBean
import com.cydanix.dranolor.dranolor_api.dialog.SendCaptainCardDialog

/**
 * 打开送队长卡对话框的 Lambda
 *
 * @param member 选中的成员
 * @param gift 选中的礼物
 * @param component 组件实例
 * @param info 首付信息 Bean
 * @param roomProvider 房间信息提供者
 */
class OpenSendCaptainCardDialogLambda(
    private val member: DranoLorMember,
    private val gift: Gift?,
    private val component: CaptainCardComponent,
    private val info: AskFirstPayBean.AskFirstPayInfo,
    private val roomProvider: () -> DranoLorRoom
) : () -> Unit {
    override fun invoke() {
        // The count falls back to 0 when gift is null, but the gift itself is passed on unchanged,
        // even when null. roomProvider is also passed on without being called here.
        val dialog = SendCaptainCardDialog.newInstance(
            member = member,
            count = gift?.rest_count ?: 0,
            callback = {
                CaptainCardComponent.dispatchCaptainCardWithGift(component, info, roomProvider, gift)
            }
        )
        NavManager.showDialog(dialog)
    }
}
