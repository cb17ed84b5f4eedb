package app.storage3

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Environment
import androidx.core.content.edit
import app.logger.PlayLinkLogger
import com.telnolio.playlink.core.GameBundleInfo
import com.telnolio.playlink.models.GamePackage
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * StorageManager handles file system operations for the SDK, including the download directory for
 files, the games directory for extracted games, the temp directory and its clean up, copying of
 bundled assets and extraction of game packages.
 */
internal class StorageManager(
  private val context: Context,
  private val logger: PlayLinkLogger,
) {
  private val rootDir: File = rootDirectoryFor(context)
  private val downloadsDir: File = File(rootDir, "downloads")
  private val gamesDir: File = File(rootDir, "games")
  private val tempDir: File = File(rootDir, "temp")
  private val prefs: SharedPreferences = context.getSharedPreferences("playlink_storage", Context.MODE_PRIVATE)

  // Mutex to protect concurrent access to game preparation and installation
  private val mutex = Mutex()

  init {
    // Directories are created and stale temp files removed as part of construction, so creating
    // this class does disk I/O on the calling thread.
    initDirectories()
  }

  /**
   * Ensure a directory exists (create if missing). Returns true if directory exists or was created.
   */
  fun ensureDirectory(dir: File): Boolean {
    if (dir.exists()) {
      if (!dir.isDirectory) {
        logger.warn("StorageManager", "Path exists but is not a directory: ${dir.absolutePath}")
        return false
      }
      return true
    }
    // mkdirs also creates missing parent directories, which getGameDirectory relies on for its
    // nested gameId path.
    val created = dir.mkdirs()
    if (!created) {
      logger.error("StorageManager", "Failed to create directory: ${dir.absolutePath}")
    }
    return created
  }

  /**
   * Initialize storage directories under the root directory `<base>/playlink`.
   * This will create: root, downloads, games, temp.
   */
  fun initDirectories() {
    // Root
    ensureDirectory(rootDir)

    // Subdirectories
    ensureDirectory(downloadsDir)
    ensureDirectory(gamesDir)
    ensureDirectory(tempDir)

    // Clean temp directory from leftover files older than 24h
    cleanupTempFiles()
  }

  /**
   * Remove files in the temp directory older than 24 hours
   */
  fun cleanupTempFiles() {
    try {
      // listFiles returns null when temp is missing or unreadable, and then there is nothing to
      // clean.
      val files = tempDir.listFiles() ?: return
      val oneDayMillis = 24 * 60 * 60 * 1000L

      for (file in files) {
        // Only plain files older than 24 hours are deleted; subdirectories in temp are never
        // removed here.
        if (file.isFile && System.currentTimeMillis() - file.lastModified() > oneDayMillis) {
          if (file.delete()) {
            logger.debug("StorageManager", "Deleted old temp file: ${file.absolutePath}")
          } else {
            logger.warn("StorageManager", "Failed to delete old temp file: ${file.absolutePath}")
          }
        }
      }
    } catch (e: Exception) {
      logger.warn("StorageManager", "Error cleaning up temp directory: ${e.message}, $e")
    }
  }

  /**
   * Return a new file in the downloads directory with the extension of the given file name.
   * Will add the first 8 characters of a random UUID as prefix to the filename.
   * Caller is responsible for writing/closing/moving or deleting as appropriate.
   */
  fun createTempFile(fileName: String): File {
    val prefix = UUID.randomUUID().toString().substring(0, 8)

    // The name holds the prefix and the original file name, which keeps the extension.
    return File(downloadsDir, "${prefix}_$fileName")
  }


  /**
   * Return the game directory for a given game package:
   * games/{gameId}/v{versionPath}_{versionCode}/
   */
  fun getGameDirectory(gamePackage: GamePackage): File {
    // The separator inside the string makes this a two-level path, gameId and then the version
    // directory.
    val dir = File(gamesDir, "${gamePackage.gameId}${File.separator}v${gamePackage.getVersionPath()}_${gamePackage.versionCode}")
    ensureDirectory(dir)
    return dir
  }

  fun getGameDirectoryPath(gamePackage: GamePackage): String {
    return getGameDirectory(gamePackage).absolutePath
  }

  /**
   * Extract a game package into the games directory on a background thread.
   */
  // Run in background thread/coroutine
  suspend fun extractGame(gp: GamePackage) = withContext(Dispatchers.IO) {
    unpackGame(gp)
  }

  fun getIndexHtmlPath(gamePackage: GamePackage): String? {
    // Baseline
    val dir = getGameDirectory(gamePackage)
    val fullIndexHtmlPath = File(dir, "web-mobile${File.separator}index.html")
    return if (fullIndexHtmlPath.exists() && fullIndexHtmlPath.isFile)
      fullIndexHtmlPath.absolutePath
    else
      null
  }

  // ----- Patch support -----

  /**
   * Prepare a game for launch on a background thread.
   *
   * @param gp The game package
   */
  suspend fun prepareGame(gp: GamePackage) = withContext(Dispatchers.IO) {
    unpackGame(gp)
  }

  /**
   * Check if a patch of the game package is already installed.
   * Returns the patch update info if found, null otherwise.
   */
  fun findInstalledPatch(gamePackage: GamePackage): PatchUpdateInfo? {
    if (gamePackage.patchPath.isNullOrEmpty() || gamePackage.patchList.isNullOrEmpty()) return null
    // Patches are checked in list order, and the first installed one found is returned.
    for (patchVersionName in gamePackage.patchList) {
      val patchDir =
        File(gamesDir, "${gamePackage.gameId}${File.separator}v${patchVersionName}")
      val patchIndex =
        File(patchDir, "web-mobile${File.separator}index.html")
      if (patchIndex.exists() && patchIndex.isFile) {
        // Verify the patch is marked as installed
        if (prefs.getBoolean("${patchIndex.absolutePath}_installed", false)) {
          return PatchUpdateInfo(
            patchVersionName,
            "${gamePackage.patchPath.trimEnd('/')}/${gamePackage.versionName}_${gamePackage.versionCode}/web-mobile-patch_${patchVersionName}.zip",
            patchDir,
          )
        }
      }
    }
    return null
  }

  /**
   * Find the latest installed version for a game by examining the game's directory structure.
   * Returns null if no installed version is found.
   */
  fun findLatestInstalledVersion(gameId: String): Int? {
    val gameDir = File(gamesDir, gameId)
    if (!gameDir.exists() || !gameDir.isDirectory) {
      return null
    }

    // Get all version directories and find the highest version
    var highestVersion: Int? = null

    // 使用过滤 + 映射 + 过滤 + 取最大值并保存最大版本号文件夹名称
    val coversionNames = gameDir.listFiles()
      // 过滤掉文件和非目录
      ?.filter { it.isDirectory }
      // 提取目录名称
      ?.map { it.name }
      // 过滤掉无效的目录名称
      ?.filter { it.startsWith("v") && it.contains("_") }

    for (coversionName in coversionNames.orEmpty()) {
      // The version code is the text after the last underscore, so "v1.2_beta_15" yields 15; a
      // non-numeric tail skips the directory.
      val versionCodeStr = coversionName.substringAfterLast("_")
      val versionCode = versionCodeStr.toIntOrNull() ?: continue
      val versionIndex = File(File("$gameDir${File.separator}$coversionName"), "web-mobile${File.separator}index.html")
      // Only versions whose index.html exists and was recorded by markInstalled count, so a
      // half-extracted directory is never reported as installed.
      if (versionIndex.exists() && prefs.getBoolean("${versionIndex.absolutePath}_installed", false)) {
        if (highestVersion == null || versionCode > highestVersion) {
          highestVersion = versionCode
        }
      }
    }

    return highestVersion
  }

  /***
   * Check if other versions of the same app exist (excluding the current one)
   */
  fun hasOtherVersions(gamePackage: GamePackage): Boolean {
    val appDir = File(gamesDir, gamePackage.gameId)
    if (!appDir.exists() || !appDir.isDirectory) return false

    val currentVersionDirName = "v${gamePackage.getVersionPath()}_${gamePackage.versionCode}"

    // Look for any directory that is not the current one
    val versionFiles = appDir.listFiles()?.filter {
      // Any other directory counts, including ones that were never marked installed.
      it.isDirectory && it.name != currentVersionDirName
    } ?: return false

    return versionFiles.isNotEmpty()
  }

  /**
   * Checks if a game is installed (extracted to its directory).
   * @param gamePackage The game package to check.
   * @return True if installed, false otherwise.
   */
  suspend fun isInstalled(
      gamePackage: GamePackage,
  ): Boolean {
      // The check runs under the shared storage mutex, so an install or removal holding the same
      // lock cannot change the file or flag mid-check.
      return mutex.withLock {
          val indexHtmlPath = getIndexHtmlPath(gamePackage) ?: return@withLock false
          // The flag key is derived from the index.html path, so it is unique per install location.
          val installedKey = "${indexHtmlPath}_installed"

          // Check if index.html actually exists AND the installed flag is true
          File(indexHtmlPath).exists() && prefs.getBoolean(installedKey, false)
      }
  }

  /**
   * A game is ready to launch when its extracted index.html is there: it is then marked
   * installed. Returns whether it is ready.
   */
  private fun unpackGame(gp: GamePackage): Boolean {
    getIndexHtmlPath(gp) ?: return false
    markInstalled(gp)
    return true
  }

  /**
   * Deletes the other version directories of the game after an update; returns how many.
   */
  fun deleteOtherVersions(gamePackage: GamePackage): Int {
    val appDir = File(gamesDir, gamePackage.gameId)
    val currentVersionDirName = "v${gamePackage.getVersionPath()}_${gamePackage.versionCode}"
    val others = appDir.listFiles()?.filter { it.isDirectory && it.name != currentVersionDirName } ?: return 0
    return others.count { it.deleteRecursively() }
  }

  fun markInstalled(gamePackage: GamePackage) {
    // If index.html is missing, nothing is recorded, so an extraction that produced no
    // web-mobile/index.html never counts as installed.
    val indexPath = getIndexHtmlPath(gamePackage) ?: return
    prefs.edit {
      putBoolean("${indexPath}_installed", true)
    }
  }


  /**
   * Copy Asset file to cache
   */
  fun copyAssetToCache(assetPath: String): File? {
    return runCatching {
      // The timestamp makes each copy's name different; two calls in the same millisecond would
      // share a name, and the second would return the existing file without copying.
      val cacheFile = File(context.cacheDir, "game_bundle_${System.currentTimeMillis()}")
      if (cacheFile.exists()) return cacheFile

      context.assets.open(assetPath).use { input ->
        cacheFile.outputStream().use { output ->
          input.copyTo(output)
        }
      }
      cacheFile
    }.getOrNull()
  }

  /**
   * 初始化游戏包
   */
  suspend fun installGameBundle(bundles: List<GameBundleInfo>) = mutex.withLock {
    bundles.forEach { bundle ->
      runCatching {
        if (!bundle.isValid()) {
          SdkSettings.getInstance().logger.error("StorageManager", "预置包入参异常  - gameId:${bundle.validGameId}")
          return@runCatching
        }
        val gameId = bundle.validGameId ?: return@runCatching
        val oldVersionCode = findLatestInstalledVersion(gameId)
        val newVersionCode = bundle.validVersionCode ?: return@runCatching
        // A bundle is installed only when it is strictly newer than every installed version; an
        // equal code is skipped.
        if (oldVersionCode != null && newVersionCode <= oldVersionCode) {
          SdkSettings.getInstance().logger.debug("StorageManager", "预置包无需安装  - gameId:$gameId")
          return@runCatching
        }
        // Passing versionName as the second argument and an empty string as the last is what puts
        // the game directory at v{versionPath}_{versionCode}.
        val gamePackage = GamePackage(gameId, "", bundle.versionName, newVersionCode, "")
        val gameDir = getGameDirectory(gamePackage)
        copyAssetToCache(bundle.zipAssetPath)?.run {
          // markInstalled runs only after extraction returns; an exception inside extraction goes
          // to onFailure and the version stays unmarked.
          try {
            extractZipFile(this, gameDir) {}
          } finally {
            delete()
          }
          markInstalled(gamePackage)
          SdkSettings.getInstance().logger.debug("StorageManager", "预置包安装成功  - gameId:$gameId- versionName:${bundle.versionName}")
        } ?: run {
          SdkSettings.getInstance().logger.error("StorageManager", "预置包安装失败  - gameId:$gameId- versionName:${bundle.versionName}")
        }
      }.onFailure {
        SdkSettings.getInstance().logger.error("StorageManager", "预置包安装异常  - gameId:${bundle.validGameId}- versionName:${bundle.versionName}")
      }
    }
  }

/***
 * Extract a ZIP file to a destination directory with progress tracking
 */
   suspend fun extractZipFile(
    zipFile: File,
    destDir: File,
    progressCallback: suspend (progress: Float) -> Unit,
  ) {
    withContext(Dispatchers.IO) {
      // We do extraction, validating each entry against destDir to avoid Zip Slip
      ensureDirectory(destDir)
      val destPath = destDir.canonicalPath
      ZipFile(zipFile).use { zf ->
        val totalEntries = zf.size()
        var extractedEntries = 0
        for (entry in zf.entries()) {
          val outFile = File(destDir, entry.name)
          val outPath = outFile.canonicalPath
          // Canonical paths resolve ".." and symlinks, so an entry like "../x" that escapes
          // destDir fails this check; the added separator keeps a sibling such as "gamesX" from
          // matching the prefix "games".
          if (outPath != destPath && !outPath.startsWith(destPath + File.separator)) {
            // Throwing aborts the whole extraction, and files already written by earlier entries
            // stay on disk.
            throw SecurityException("Zip entry is outside of the target directory: ${entry.name}")
          }
          if (entry.isDirectory) {
            ensureDirectory(outFile)
          } else {
            outFile.parentFile?.let { ensureDirectory(it) }
            zf.getInputStream(entry).use { input ->
              FileOutputStream(outFile).use { output ->
                input.copyTo(output)
              }
            }
          }
          extractedEntries += 1
          // Report progress
          progressCallback(extractedEntries.toFloat() / totalEntries)
        }
      }
    }
  }

  /**
   * Delete a file or directory tree on a background thread.
   */
  private suspend fun deleteFileTree(file: File) = withContext(Dispatchers.IO) {
    file.deleteRecursively()
  }

  companion object {
    /**
     * Return root directory `<base>/playlink`.
     */
    fun rootDirectoryFor(context: Context): File {
      // From API 23 on, internal filesDir is always used; older devices prefer app-specific
      // external storage when it is mounted.
      val baseDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        context.filesDir
      } else {
        // getExternalFilesDir can still return null; File(null, name) then gives the relative path
        // "playlink".
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
          context.getExternalFilesDir(null)
        } else {
          context.filesDir
        }
      }

      return File(baseDir, "playlink")
    }
  }
}
