package badge

import app.storage4.KvStoreManager

/**
 * How the bottom tabs show their badges: a number (the default) or only a dot, as stored under
 * [KEY_DOT_ONLY].
 */
object BadgeSettings {

    const val KEY_DOT_ONLY = "tab_badge_dot_only"

    fun isDotOnly(): Boolean = KvStoreManager.getNotClearStore().getBoolean(KEY_DOT_ONLY, false)

    fun setDotOnly(dotOnly: Boolean) {
        KvStoreManager.getNotClearStore().putBoolean(KEY_DOT_ONLY, dotOnly)
    }
}
