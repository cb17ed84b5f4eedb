/*
 * Keeps process-wide location settings in a singleton. Calling initialize sets the public provider
 * to a LocationFallback, passes the shared Config to an optional block to change, then logs the
 * result.
 */
package location.config

import android.content.Context
import app.log4.Logger2
import location.LocationSource as LocationProvider
import location.provider.LocationFallback
import location.provider.LocationRepository

object LocationManager2 {
    private val tag = LocationManager2::class.java.simpleName

    private val logger = Logger2.createLogger("base:location")

    private var config = Config()

    private var fakeProvider: LocationProvider = LocationRepository()

    /**
     * Stays null until initialize runs.
     */
    var locationProvider: LocationProvider? = null

    @JvmStatic
    fun initialize(context: Context, block: ((Config) -> Unit)?) {
        locationProvider = LocationFallback()
        // The block edits the single shared Config in place; with a null block it keeps its
        // defaults of 0 and false.
        block?.invoke(config)
        logger.i(tag, "initialize :: config = $config")

    }


    data class Config(
        var locationLimitTime: Long = 0,
        //是否允许伪造定位
        var enableFakeLocation: Boolean = false
    )

}
