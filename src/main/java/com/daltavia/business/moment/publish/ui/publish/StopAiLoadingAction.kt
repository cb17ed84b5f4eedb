/*
 * Deferred action that ends the fragment's AI loading state.
 */
package com.daltavia.business.moment.publish.ui.publish

class StopAiLoadingAction(private val fragment: PublishMoodFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.stopAiLoading()
    }
}
