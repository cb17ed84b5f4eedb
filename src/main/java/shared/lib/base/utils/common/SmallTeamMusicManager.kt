package shared.lib.base.utils.common

import java.io.File

/** Deletes a file the camera screens made (an exported video that is not published). */
object SmallTeamMusicManager {
    @JvmStatic
    fun deleteFile(path: String?): Boolean = !path.isNullOrEmpty() && File(path).let { !it.exists() || it.delete() }
}
