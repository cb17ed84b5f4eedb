/*
 * Handles a click on the family invite button: it does nothing on the user's own card, and
 * otherwise opens the dialog's invite picker only if the session user belongs to a family.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.view.View
import app.coroutine2.Globals.ToastUtils
import com.daltavia.core.common.listeners.NoDoubleClickListener
import session.UserSession

/**
 * 家族邀请点击处理
 */
class FamilyInviteClickListener(
    private val isSelf: Boolean,
    private val dialog: PublicLiveMemberDialog
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        if (isSelf) return
        val member = UserSession.getInstance().member
        // A missing session member counts as having no family, so it also gets the toast instead
        // of the picker.
        if (member?.family == null) {
            ToastUtils.showToast("您还未加入家族")
            return
        }
        dialog.showInviteGroupDialog()
    }
}
