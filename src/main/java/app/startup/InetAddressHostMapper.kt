/*
 * Maps an InetAddress to its textual host address, for use as a joinToString transform.
 */
package app.startup

import java.net.InetAddress

internal object InetAddressHostMapper : (InetAddress) -> CharSequence {
    override fun invoke(it: InetAddress): CharSequence {
        return it.hostAddress
    }
}
