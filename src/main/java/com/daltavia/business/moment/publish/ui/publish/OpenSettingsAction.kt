/*
 * Dismiss listener of the location hint dialog: hides the soft keyboard for the fragment's
 * activity, passing null as the second argument.
 */
package com.daltavia.business.moment.publish.ui.publish

import app.util.InputMethodUtils

/**
 * 定位提示弹窗 dismiss：hideKeyboardAndClear。
 */
internal class OpenSettingsAction(
    private val fragment: PublishMoodFragment,
) : () -> Unit {

    override fun invoke() {
        InputMethodUtils.hideKeyboardAndClear(fragment.requireActivity(), null)
    }
}
