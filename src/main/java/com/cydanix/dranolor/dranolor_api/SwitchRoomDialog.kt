/*
 * Fills the hint dialog shown when someone holds a mic in the current room. The title includes the
 * room's title theme, confirm runs SwitchRoomAction with the same room and params, and cancel does
 * nothing.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.uikit.component.DialogController
import kotlin.jvm.internal.Ref

/**
 * 麦上有人提示弹窗
 */
internal class SwitchRoomDialog(
        private val room: DranoLorRoom?,
        private val params: Ref.ObjectRef<LiveParamsBean>
) : Function1<DialogController, Unit> {

    override fun invoke(hintDialog: DialogController) {
        hintDialog.let { dialog ->
            dialog.title("你当前在${room?.title_theme}房间，麦上有人，需要切换到陪你听双人房间吗？")
            dialog.positiveButton("确认", SwitchRoomAction(room, params))
            dialog.negativeButton("取消", CancelNoopAction)
        }
    }
}
