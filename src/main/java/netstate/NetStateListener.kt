package netstate

/**
 * Told by NetStateChangeReceiver when connectivity changes: onConnected when a network is
 * connected, onDisconnected otherwise.
 */
interface NetStateListener {
    fun onConnected()

    fun onDisconnected()
}
