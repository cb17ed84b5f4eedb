/*
 * Copies a Reader's characters into a Writer through a reused buffer, and reads a whole Reader
 * into a String by copying it into a StringWriter.
 */
package io.util

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/***********************************  Reader拓展   ***********************************/

fun Reader.copyTo(out: Writer, bufferSize: Int = 8192): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)
    // A negative count from read ends the loop. The total is a Long, so it stays correct past Int
    // range. Neither reader nor writer is closed here.
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}

fun Reader.readText(): String {
    val buffer = StringWriter()
    copyTo(buffer)
    return buffer.toString()
}
