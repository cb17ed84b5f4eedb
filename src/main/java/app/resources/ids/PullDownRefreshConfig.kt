/*
 * Analytics event type fixed to the name pull_down_refresh.
 */
package app.resources.ids

import app.tracking3.TrackEvent as AnalyticsEvent

class PullDownRefreshConfig : AnalyticsEvent("pull_down_refresh")
