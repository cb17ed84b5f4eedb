/*
 * Declares a listener told the new enabled state on each toggle.
 */
package callbacks

interface BooleanListener {
    fun onToggle(enabled: Boolean)
}
