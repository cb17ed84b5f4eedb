/*
 * Fills an alert dialog that asks to confirm ending a relationship. Its positive button sends an
 * unbind request through the fragment's view model, using the handler's member id and time.
 */
package com.cydanix.member.info.frament

import android.graphics.Color
import app.core.base.ui.dialog.AlertDialogBuilder

class UnbindConfirmDialogConfigurator(private val handler: ActionHandler) : (AlertDialogBuilder) -> Unit {
    override fun invoke(builder: AlertDialogBuilder) = configure(builder)

    fun configure(builder: AlertDialogBuilder) {
        // handler.time is inserted into the title as is.
        builder.setTitle("确认解除${handler.time}关系吗？")
        builder.setContent("解除关系后亲密度不减少、不解除密友。")
        builder.setNegativeButton("点错了") { }
        builder.setPositiveButton("申请解除") {
            // Nothing is sent when the target member or its id is null.
            handler.fragment.mTargetMember?.id?.let {
                handler.fragment.mInfoViewModel?.applyUnbind(it, 4, handler.memberId, handler.time)
            }
        }
        builder.setNegativeColor(Color.parseColor("#008AFF"))
        builder.setPositiveColor(Color.parseColor("#008AFF"))
    }
}
