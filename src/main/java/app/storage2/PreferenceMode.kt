package app.storage2

/**
 * Preference storage mode.
 */
enum class PreferenceMode {
    /**
     * Default mode, as set in StorageConfig.
     */
    NATIVE,
    
    /**
     * Alternative backend selected through StorageConfig.preferenceMode.
     */
    MMKV
}
