package attachment

import com.luck.picture.lib.entity.LocalMedia

/**
 * One cell of a media grid (the appeal screen's attachments): a picked picture or video
 * ([itemType] 0, with its [media]) or the trailing add cell ([itemType] 1).
 */
class MediaItem {
    var itemType: Int = 0
    var media: LocalMedia? = null

    /** The cell kind, as the grid adapter reads it: the same as [itemType]. */
    val type: Int
        get() = itemType
}
