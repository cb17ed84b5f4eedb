package app.charset

/**
 * True when this MIME type is of the given kind, e.g. "video/mp4".tag("video"); a null type is of
 * no kind.
 */
fun String?.tag(kind: String): Boolean = this?.startsWith(kind) == true
