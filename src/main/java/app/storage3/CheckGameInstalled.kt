package app.storage3

import com.telnolio.playlink.models.GamePackage
import kotlinx.coroutines.sync.withLock
import java.io.File

/**
 * Checks if a game is installed (extracted to its directory).
 * @param gamePackage The game package to check.
 * @return True if installed, false otherwise.
 */
internal suspend fun checkGameInstalled(
    storageManager: StorageManager,
    gamePackage: GamePackage,
): Boolean {
    // The check runs under the shared storage mutex, so an install or removal holding the same
    // lock cannot change the file or flag mid-check.
    return StorageManager.getMutex(storageManager).withLock {
        val indexHtmlPath = storageManager.getIndexHtmlPath(gamePackage) ?: return@withLock false
        // The flag key is derived from the index.html path, so it is unique per install location.
        val installedKey = "${indexHtmlPath}_installed"

        // Check if index.html actually exists AND the installed flag is true
        File(indexHtmlPath).exists() && StorageManager.getPrefs(storageManager).getBoolean(installedKey, false)
    }
}
