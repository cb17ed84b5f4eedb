package trackevent

import app.tracking3.TrackEvent

/**
 * Sent when the identity authentication flow is cancelled.
 */
class AuthCancelEvent : TrackEvent("auth_cancel")
