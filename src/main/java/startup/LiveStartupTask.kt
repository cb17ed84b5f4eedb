package startup

import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler

/**
 * The room module's start step, run once by DranoLorRouteHandler.initialize: the module is
 * usable from then on.
 */
object LiveStartupTask {

    @Volatile
    var started = false
        private set

    fun start() {
        if (started) return
        started = true
        DranoLorRouteHandler.setDranoLorEnabled(true)
    }
}
