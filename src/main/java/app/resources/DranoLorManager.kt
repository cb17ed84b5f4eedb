package app.resources

/**
 * Holds the action a moment page asked for before switching tabs ("mood_dialog" when a mood was
 * picked in the mood guide), for the page that opens next.
 */
object DranoLorManager {
    var pendingAction: String? = null
        private set

    fun setPendingAction(action: String?) {
        pendingAction = action
    }
}
