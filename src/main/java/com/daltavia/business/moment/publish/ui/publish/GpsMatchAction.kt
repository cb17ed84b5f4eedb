/*
 * Callback that calls matchingLocationWithGPS on the publish fragment when invoked.
 */
package com.daltavia.business.moment.publish.ui.publish

class GpsMatchAction(private val fragment: NewPublishFragment) : () -> Unit {
    override fun invoke() {
        fragment.matchingLocationWithGPS()
    }
}
