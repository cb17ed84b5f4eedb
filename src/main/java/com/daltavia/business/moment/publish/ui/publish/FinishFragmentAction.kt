/*
 * Callback that closes the publish fragment through finishAllowingStateLoss.
 */
package com.daltavia.business.moment.publish.ui.publish

class FinishFragmentAction(private val fragment: NewPublishFragment) : () -> Unit {
    override fun invoke() {
        fragment.finishAllowingStateLoss()
    }
}
