package avatar

import java.io.File

/**
 * Checks an avatar file against the upload limit (5 * 1024 * 1024 bytes, the limit the avatar
 * pickers apply).
 */
object AvatarUploadChecker {
    private const val MAX_SIZE = 5 * 1024 * 1024L

    fun checkSize(file: File): Boolean = file.length() <= MAX_SIZE
}
