/*
 * A FileSystemException subclass in which the other file and the reason both default to null.
 */
package io.util

import java.io.File

class FileOtherError(
    file: File,
    other: File? = null,
    reason: String? = null
) : FileSystemException(file, other, reason)
