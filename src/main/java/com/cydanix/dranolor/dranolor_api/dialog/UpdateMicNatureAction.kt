/*
 * Zero-argument action that calls updateMicNatureUI on the held dialog each time it is invoked.
 */
package com.cydanix.dranolor.dranolor_api.dialog

class UpdateMicNatureAction(private val dialog: PublicLiveMemberDialog) : () -> Unit {
    override fun invoke() {
        dialog.updateMicNatureUI()
    }
}
