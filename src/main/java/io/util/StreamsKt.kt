/*
 * Copies every byte from an InputStream into an OutputStream through one reused buffer and returns
 * the count as a Long; neither stream is closed.
 */
package io.util

import java.io.InputStream
import java.io.OutputStream

/**
 * 拷贝
 */
fun InputStream.copyTo(out: OutputStream, bufferSize: Int = 8192): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    // Only a negative count from read ends the loop.
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}
