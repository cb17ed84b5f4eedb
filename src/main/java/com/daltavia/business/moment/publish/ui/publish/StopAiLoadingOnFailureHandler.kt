/*
 * Deferred action that ends the fragment's AI loading state.
 */
package com.daltavia.business.moment.publish.ui.publish

class StopAiLoadingOnFailureHandler(private val fragment: PublishMoodFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.stopAiLoading()
    }
}
