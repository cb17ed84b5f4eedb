package events

import app.base2.BaseEvent

/** Posted when the red-packet rain's boss (欧尼) attacks: the member's own role has taken damage. */
class BaojunAttackEvent : BaseEvent()
