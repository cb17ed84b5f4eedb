package event

import app.tracking3.TrackEvent

/** The app's install (activation) event, which the tracker sends as the SDK's installation event. */
class TrackInstallEvent(name: String?) : TrackEvent(name)
