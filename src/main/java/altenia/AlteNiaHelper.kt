package altenia

import app.live.cpgift.NavManager
import com.cydanix.member.icard.fragment.ICreateAlteNiaFragment
import route2.Route2

/**
 * "/create/interest/card": opens the interest (game) card editor for the route's "tag_id", from
 * the room "room_id" (the room's game seat and mic views send it).
 */
object AlteNiaHelper {

    fun createAlteNia(route: Route2) {
        val tagId = route.getString("tag_id")?.toIntOrNull()
        val roomId = route.getString("room_id")?.toIntOrNull() ?: 0
        NavManager.navigate(ICreateAlteNiaFragment.newInstance(tagId, roomId))
    }
}
