// Stand-in for an internal part of the PlayLink H5 game SDK (com.telnolio.playlink; no file of the first commit holds it), written from the SDK code that calls it.
package network

/** The game-list request's address and its fallbacks. */
object ConstructorAccessTag {
    /** One address to try; fallbacks are the addresses left after it. */
    class RedirectResolver(private val url: String, internal val fallbacks: List<String> = emptyList()) {
        fun targetUrl(): String = url
    }

    /** The next address to try after a failed request; null when none is left. */
    @JvmStatic
    fun nextFallback(current: RedirectResolver): RedirectResolver? {
        val next = current.fallbacks.firstOrNull() ?: return null
        return RedirectResolver(next, current.fallbacks.drop(1))
    }
}
