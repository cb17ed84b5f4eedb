package events

/** What a like-count event counts: the emoji likes (贴) of a moment's comment sheet. */
enum class LikeType {
    LIKE_EMOJIN
}
