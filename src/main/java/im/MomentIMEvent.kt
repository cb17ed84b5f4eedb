package im

import app.base2.BaseEvent
import com.daltavia.business.moment.bean.MomentIMBean

/**
 * A game-hall lobby push ("LOBBY_MODIFIED", "LOBBY_ENTER_GAME", "LOBBY_STOP_GAME") as the moment IM
 * handler posts it; the game hall reads msgType, lobby and lobby_game from the bean.
 */
class MomentIMEvent(val bean: MomentIMBean?) : BaseEvent()
