// Stand-in for an internal part of the PlayLink H5 game SDK (com.telnolio.playlink; no file of the first commit holds it), written from the SDK code that calls it.
package downloader

/** The region the SDK downloads for (set from PlayLinkConfig.region). */
object FileDownloader {
    @Volatile
    var region: String = ""
        private set

    @JvmStatic
    fun setRegion(value: String?) {
        region = value ?: ""
    }
}
