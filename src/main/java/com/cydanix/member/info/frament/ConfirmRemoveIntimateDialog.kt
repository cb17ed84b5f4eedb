/*
 * Configures the confirmation dialog for ending a close-friend relation, and tints both its title
 * and its buttons with the same blue.
 */
package com.cydanix.member.info.frament

import android.graphics.Color
import com.daltavia.core.uikit.component.DialogController

class ConfirmRemoveIntimateDialog(
    private val fragment: MemberInfoFragment
): (DialogController) -> Unit {

    override fun invoke(dialog: DialogController) {
        dialog.setTitle("确认解除密友吗？")
        dialog.setSubtitle("解除密友后将解除上墙密友、亲密度回到100哦，确定解除密友吗？")
        // The positive button is the "tapped by mistake" choice and has an empty action; only the
        // negative button calls removeIntimate on the fragment.
        dialog.positiveButton("点错了") {

        }
        dialog.negativeButton("解除密友") {
            fragment.removeIntimate()
        }
        dialog.setButtonColor(Color.parseColor("#008AFF"))
        dialog.setTitleColor(Color.parseColor("#008AFF"))
    }

}
