package com.daltavia.security.utils

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlin.concurrent.thread

/**
 * Runs this string as a command and returns its trimmed stdout, or "" on IOException. Stdout is
 * read before waitFor and stderr is drained on a separate thread.
 */
fun String.execute(): String {
    return try {
        val process = Runtime.getRuntime().exec(this)
        try {
            thread {
                try {
                    process.errorStream.use { it.readBytes() }
                } catch (e: IOException) {
                }
            }
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            val output = reader.use { it.readText() }
            process.waitFor()
            output.trim()
        } finally {
            process.destroy()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }
}
