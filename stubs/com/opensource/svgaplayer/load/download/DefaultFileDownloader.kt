// Stand-in for SVGAPlayer's default downloader: one HTTP GET per call on a worker thread.
package com.opensource.svgaplayer.load.download

import com.opensource.svgaplayer.load.SvgaExecutor
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class DefaultFileDownloader : IFileDownloader {
    override fun resume(url: URL, success: (InputStream) -> Unit, fail: (Exception) -> Unit): () -> Unit {
        var cancelled = false
        executor.execute {
            try {
                val connection = url.openConnection() as HttpURLConnection
                connection.connectTimeout = 20_000
                connection.readTimeout = 20_000
                try {
                    if (connection.responseCode !in 200..299) {
                        throw IOException("HTTP ${connection.responseCode} for $url")
                    }
                    val bytes = connection.inputStream.use { it.readBytes() }
                    if (!cancelled) success(ByteArrayInputStream(bytes))
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                if (!cancelled) fail(e)
            }
        }
        return { cancelled = true }
    }

    private companion object {
        val executor = SvgaExecutor.newExecutor()
    }
}
