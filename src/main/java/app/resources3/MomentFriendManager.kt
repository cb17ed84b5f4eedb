package app.resources3

import app.router.Router2

/**
 * The moment part's entry points that other parts reach without naming its screens: the publish
 * entry of the Discover tab and the flag that a push opened the friends' room.
 */
object MomentFriendManager {

    /** Set when a push ("intimate_room") opened the room, read by the room it joins. */
    @JvmStatic
    var joinFromPush: Boolean = false

    @JvmStatic
    fun setFromPushEnter(fromPush: Boolean) {
        joinFromPush = fromPush
    }

    /** The Discover tab's publish button: the publish type picker, as the home bar's shot button opens it. */
    @JvmStatic
    fun openMomentTab() {
        Router2.build("/moment/type").navigate()
    }
}
