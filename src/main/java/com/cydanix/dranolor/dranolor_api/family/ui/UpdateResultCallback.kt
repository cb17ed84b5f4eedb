package com.cydanix.dranolor.dranolor_api.family.ui

/**
 * Refreshes the fragment only when the update reported success.
 */
class UpdateResultCallback(private val fragment: NewFamilyInfoFragment) : (Boolean) -> Unit {

    override fun invoke(updated: Boolean) {
        if (updated) {
            // Checks the update condition before refreshInfo redraws the screen.
            fragment.checkUpdateCondition()
            fragment.refreshInfo()
        }
    }
}
