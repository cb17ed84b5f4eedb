package session

/**
 * The signed-in user id that the network layer keys its token by; cleared when the network data
 * is reset.
 */
object SessionCache {
    @Volatile
    var uid: String? = null

    fun clear() {
        uid = null
    }
}
