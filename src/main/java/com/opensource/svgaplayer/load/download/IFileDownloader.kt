/*
 * Declares how a URL is fetched, delivering a stream or exception through callbacks.
 */
package com.opensource.svgaplayer.load.download

import java.io.InputStream
import java.net.URL

interface IFileDownloader {

    fun resume(
        url: URL,
        success: (InputStream) -> Unit,
        fail: (Exception) -> Unit
    ): () -> Unit
}
