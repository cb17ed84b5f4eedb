/*
 * Fills the confirmation dialog for releasing a named relation: the positive button keeps it, and
 * the negative button sends the removal through SubmitRemovalAction with the same type and name.
 */
package com.cydanix.member.tt.fragment

import android.graphics.Color
import com.daltavia.core.uikit.component.DialogController

class RelieveConfirmDialog(val relationName: String, val fragment: TtMemberInfoFragment, val relationType: Int) : (DialogController) -> Unit {
    fun showRelieveConfirmDialog(dialog: DialogController) {
        dialog.setTitle("确认解除" + relationName + "关系吗？")
        dialog.setSubtitle("解除关系后亲密度不减少、不解除密友。")
        dialog.positiveButton("点错了", KeepRelationAction)
        dialog.negativeButton("申请解除", SubmitRemovalAction(fragment, relationType, relationName))
        // The buttons and the title share one color parsed from a hex string.
        val color = Color.parseColor("#008AFF")
        dialog.setButtonColor(color)
        dialog.setTitleColor(color)

    }

    override fun invoke(dialog: DialogController) {
        showRelieveConfirmDialog(dialog)
    }
}
