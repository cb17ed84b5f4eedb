package app.core.common.utils.uid

/**
 * Turns an app id (a member id) into the numeric uid the voice channel uses for that user.
 */
object UidUtils {
    enum class IdType { MEMBER }

    fun toUid(id: String?, type: IdType): Int {
        // Numeric ids are used as they are; other ids map to a stable number of their text.
        return id?.toLongOrNull()?.toInt() ?: (id?.hashCode() ?: 0)
    }
}
