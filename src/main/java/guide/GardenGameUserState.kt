package guide

import session.UserSession

/**
 * The garden's view of the signed-in member: a member who registered after the garden's launch
 * counts as new (the same rule MiningGuideManager uses for its guides).
 */
object GardenGameUserState {
    private const val NEW_USER_SINCE_SECONDS = 1750306007L

    fun isNewUser(): Boolean {
        return try {
            val createdAt = UserSession.getInstance().user.created_at?.toLong() ?: 0L
            createdAt > NEW_USER_SINCE_SECONDS
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
