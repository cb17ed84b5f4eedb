/*
 * Sets the location config's locationLimitTime to 3000000 when invoked and changes no other
 * location setting.
 */
package app.startup

import location.config.LocationManager2

object NetworkTimeoutInit : (LocationManager2.LocationConfig) -> Unit {

    override fun invoke(config: LocationManager2.LocationConfig) {
        configure(config)
    }

    fun configure(config: LocationManager2.LocationConfig) {
        config.locationLimitTime = 3000000L
    }
}
