/*
 * Bundles three mutable SwitchConfig fields, each with a default, so one shared instance can be
 * updated in place.
 */
package app.login.config

class CarrierConfigs( var chinaMobileConfig: SwitchConfig = SwitchConfig(true,  3300000),
                      var chinaTelecomConfig: SwitchConfig = SwitchConfig(true, 3300000),
                      var chinaUnicomConfig: SwitchConfig = SwitchConfig(true, 40000)) {

    /**
     * Assigns each field from newConfig, so both instances then share the same SwitchConfig
     * objects.
     */
    fun copyFrom(newConfig: CarrierConfigs) {
        chinaMobileConfig = newConfig.chinaMobileConfig
        chinaTelecomConfig = newConfig.chinaTelecomConfig
        chinaUnicomConfig = newConfig.chinaUnicomConfig
    }
}
