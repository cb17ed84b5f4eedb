/*
 * Receives the gift loaded by ThreeLiveMemberDialog.getCpGiftInfo and builds the add-CP dialog
 * from it together with the dialog's mMemberInfo.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.gift.Gift
import app.live.cpgift.NavManager

/**
 * Opens the add-CP dialog for the loaded gift.
 */
class GiftSelectedAction(
    private val dialog: ThreeLiveMemberDialog,
) : (@ParameterName(name = "gift") Gift?) -> Unit {
    override fun invoke(gift: Gift?) {
        // A null gift does nothing, so no dialog opens.
        gift?.let {
            NavManager.showDialog(
                PublicLiveAddCpDialog.newInstance(dialog.mMemberInfo, it, false, false),
            )
        }
    }
}
