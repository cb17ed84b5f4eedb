/*
 * Single-method contract to fetch an invite code, taking an optional no-argument callback that
 * defaults to null.
 */
package app.callback

interface InviteCodeListener {
    fun getInviteCode(callback: (() -> Unit)? = null)
}
