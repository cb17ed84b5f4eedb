/*
 * Tracking event type that always passes the fixed "pull_page_up" name to TrackEvent.
 */
package app.page.pullup

import app.tracking3.TrackEvent

class PullPageUpAction : TrackEvent("pull_page_up")
