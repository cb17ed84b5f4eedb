/*
 * Restores the second icon in the fragment binding: makes it clickable and sets its drawable from
 * ResIdsPanel, doing nothing when the binding is null.
 */
package com.cydanix.main.member.fragment

import app.bigpicture.ResIdsPanel

class UpdateIconAction(private val fragment: TtMemberMineFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.mBinding?.imageIconTwo?.isClickable = true
        fragment.mBinding?.imageIconTwo?.setImageResource(ResIdsPanel.iconDrawable)
    }
}
