package livecore

/**
 * The room module's message dispatch: DranoLorRouteHandler.initialize starts it once per process
 * (the room's own messages then reach the room manager's WSS observers).
 */
object LiveMessageDispatcher {

    @Volatile
    var initialized = false
        private set

    fun init() {
        initialized = true
    }
}
