package com.daltavia.security.utils

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * Runs this string as a command and returns its trimmed stdout, or "" on IOException. Output is
 * read only after waitFor, so a command that fills the pipe buffer can block.
 */
fun String.execute(): String {
    return try {
        val process = Runtime.getRuntime().exec(this)
        val reader = BufferedReader(InputStreamReader(process.inputStream))
        process.waitFor()
        reader.readText().trim()
    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }
}
