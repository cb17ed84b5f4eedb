package app.feature2

import app.log4.Logger2

/**
 * Shared logger for the avatar feature, created once when this file's values are first accessed.
 */
val AVATAR_FEATURE = Logger2.createLogger("feature:member:avatar")

/** The avatar feature's logger under the name its callers use (AvatarFeature.getAvatarFeature()). */
object AvatarFeature {
    @JvmStatic
    fun getAvatarFeature() = AVATAR_FEATURE
}
