/*
 * Callback that hides the soft keyboard for the fragment's activity.
 */
package com.daltavia.business.moment.publish.ui.publish

import app.util.InputMethodUtils

class PermissionSettingsAction(private val fragment: NewPublishFragment) : () -> Unit {
    override fun invoke() {
        InputMethodUtils.hideKeyboardAndClear(fragment.requireActivity(), null)
    }
}
