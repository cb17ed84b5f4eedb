/*
 * Exposes a single switch whose check returns false on every call.
 */
package app.config

object FeatureSwitch {

    /** 始终关闭 */
    fun isEnabled(): Boolean {
        return false
    }

}
