package momentevent

import app.base2.BaseEvent
import com.daltavia.business.moment.bean.MomentIMBean

/**
 * A game-room push ("GAME_ROOM_MODIFY", "VIRTUAL_ENTER_GAME") as the moment IM handler posts it:
 * the whole message, so subscribers read msgType, game_room and virtual_game from the bean.
 */
class GameRoomEvent(val bean: MomentIMBean?) : BaseEvent()
