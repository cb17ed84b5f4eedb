// Stand-in for an internal part of the PlayLink H5 game SDK (com.telnolio.playlink; no file of the first commit holds it), written from the SDK code that calls it.
package network

object GameIdNormalizer {
    /** The id without surrounding blanks; null when it is blank or not all digits. */
    @JvmStatic
    fun normalize(gameId: String?): String? {
        val id = gameId?.trim()
        if (id.isNullOrEmpty() || !id.all { it.isDigit() }) return null
        return id
    }
}
