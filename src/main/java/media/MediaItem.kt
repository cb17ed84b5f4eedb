package media

/** The grid adapter's name for the media cell. */
typealias MediaItem = attachment.MediaItem
