package settings

/**
 * The two APM switches that ApmInitializer turns off before any monitor starts: the primary
 * (performance) and secondary (extra collection) monitoring switches.
 */
object ApmSwitches {
    @Volatile
    private var primaryOn = true

    @Volatile
    private var secondaryOn = true

    @JvmStatic
    fun setPrimarySwitch(on: Boolean) {
        primaryOn = on
    }

    @JvmStatic
    fun setSecondarySwitch(on: Boolean) {
        secondaryOn = on
    }

}
