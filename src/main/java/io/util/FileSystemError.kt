/*
 * A FileSystemException subclass whose callers must pass the other file and the reason, though
 * either may be null.
 */
package io.util

import java.io.File

class FileSystemError(
    file: File,
    other: File?,
    reason: String?
) : FileSystemException(file, other, reason)
