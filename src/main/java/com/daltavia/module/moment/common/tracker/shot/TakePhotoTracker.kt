package com.daltavia.module.moment.common.tracker.shot

import app.track2.TrackerFacade

/** The shot screens' page views and taps, as the app's page-view and click events. */
object TakePhotoTracker {
    @JvmStatic
    fun trackPageView(title: String, memberId: String?) = TrackerFacade.trackPageView(title, !memberId.isNullOrEmpty())

    @JvmStatic
    fun trackClick(title: String, element: String) = TrackerFacade.trackClick(title, element)
}
