/*
 * Reads a version header, then parses settings with registered protocol extensions only when that
 * version supports advanced features; otherwise the payload is null.
 */
package app.protocol

import parsing.ParseOptions
import java.io.InputStream
import payload.SettingsPayload

fun InputStream.readSettings(): Pair<SettingsPayload?, IntVersionSet> = use {
    val version = IntVersionSet.read(it)
    val payload = if (version.supportsAdvanced()) {
        val options = ParseOptions.create()
        ProtocolExtensions.register(options)
        SettingsPayload.parse(it, options)
    } else {
        null
    }
    payload to version
}
