package mainevent

import app.event.PkBattleBean

/**
 * Posted when a stored invite code is valid.
 */
class InviteCodeValidEvent : PkBattleBean()
