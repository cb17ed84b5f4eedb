package laud

/** Told when a like button flips between liked and not liked. */
interface LaudChangeListener {
    fun onLikeChanged(liked: Boolean)

    /** The buttons' name for the same change. */
    fun onLaudChanged(liked: Boolean) = onLikeChanged(liked)
}
