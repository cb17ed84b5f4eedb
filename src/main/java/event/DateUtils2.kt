package event

import app.base2.BaseEvent

/**
 * Posted on app.base2.EventBus after a member profile reloads its data (a relation was bound or
 * changed); the member's moments page (NoClickMemberDetailFragment.refreshSelfMoment) reloads on it.
 * No payload.
 */
class DateUtils2 : BaseEvent()
