package events

import app.base2.BaseEvent

/** Posted when the red-packet rain's boss renews its defense. */
class BaojunDefenseRefreshEvent : BaseEvent()
