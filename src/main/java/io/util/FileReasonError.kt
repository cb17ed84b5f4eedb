/*
 * A FileSystemException subclass that needs only a file; the other file and the reason are
 * optional.
 */
package io.util

import java.io.File

class FileReasonError(
    file: File,
    other: File? = null,
    reason: String? = null
) : FileSystemException(file, other, reason)
