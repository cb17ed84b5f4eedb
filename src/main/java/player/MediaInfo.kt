package player

/**
 * One clip for a video view: where it is ([url], a file path or an http(s) address) and its
 * [type] (1: a local file).
 */
class MediaInfo {
    var url: String? = null
    var type: Int = 0
}
