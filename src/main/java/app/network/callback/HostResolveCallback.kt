package app.network.callback

import java.net.InetAddress

/**
 * Receives a host's resolved addresses with acceleration state, log and HTTP DNS flag.
 */
fun interface HostResolveCallback {
    fun onAddresses(
        host: String, inetAddresses: List<InetAddress>,
        accelerateState: Int, accelerateLog: String, useHttpDNS: Boolean
    )
}
