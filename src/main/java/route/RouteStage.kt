/*
 * Tracks one route's progress: the route, a frame and message pair, and a volatile lifecycle state
 * moved by markExecution and markCleanup.
 */
package route

import stage.StageState
import route2.Route2

class RouteStage<T> {
    val tag: String = RouteStage::class.java.simpleName
    var message: String? = null
    var route: Route2? = null
    /**
     * A value of -1 marks a frame never set, while resetFrame uses 0.
     */
    var frame: Int = -1

    fun requireRoute(): Route2 {
        // Throws with the current state in the message when no route was given or it was set to
        // null.
        return this.route ?: throw RuntimeException(
            "route should not be null in current stage[" + this.state + "]"
        )
    }

    @Volatile
    var state: StageState = StageState.PENDING
    fun setFrameAndMessage(frame: Int, message: String?) {
        this.frame = frame
        this.message = message
    }

    fun resetFrame() {
        this.frame = 0
    }

    fun markCleanup() {
        this.state = StageState.CLEANUP
    }

    fun markExecution() {
        this.state = StageState.EXECUTION

    }

    companion object RouteStageFactory {
        fun <T> create(route: Route2): RouteStage<T> {
            var stage = RouteStage<T>()
            stage.route = route
            return stage
        }
    }

}
