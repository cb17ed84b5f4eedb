/*
 * Exposes the locator's logger at top level and picks the Sensors URL by the debug flag.
 */
package app.analytics4

import log.Logger

val logger: Logger = ServiceLocator.logger


fun ServiceLocator.ImUserSettingsBuilder.currentSensorsUrl(): String? {
    if (this.debug) {
        return this.sensorsTestUrl
    }
    return this.sensorsProdUrl
}
