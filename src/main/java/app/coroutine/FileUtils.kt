package app.coroutine

/**
 * Open base of CoroutineIntrinsics (a link of the coroutine intrinsics' class chain); it adds no members.
 */
open class FileUtils
