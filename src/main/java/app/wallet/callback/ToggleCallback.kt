/*
 * Reports only whether a toggle operation succeeded, with no other detail.
 */
package app.wallet.callback

interface ToggleCallback {
    fun onToggle(success: Boolean)
}
