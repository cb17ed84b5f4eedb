package app.storage2

/**
 * Configuration for storage layer.
 */
data class StorageConfig(
    /**
     * Preference storage mode, NATIVE by default.
     */
    var preferenceMode: PreferenceMode = PreferenceMode.NATIVE,
    
    /**
     * Whether debug mode is enabled.
     */
    var debug: Boolean = false
)
