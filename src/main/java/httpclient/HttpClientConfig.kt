package httpclient

import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.connection.DownloadUrlConnection

/**
 * Connection timeouts of the gift downloads, in milliseconds.
 */
interface HttpClientConfig {
    val connectTimeout: Int
    val readTimeout: Int
}

class HttpClientConfigImpl(
    override val connectTimeout: Int = 15000,
    override val readTimeout: Int = 15000
) : HttpClientConfig

/**
 * Makes the downloader's connections use the given timeouts.
 */
fun OkDownload.Builder.httpClientConfig(config: HttpClientConfig): OkDownload.Builder =
    connectionFactory(
        DownloadUrlConnection.Factory(
            DownloadUrlConnection.Configuration()
                .connectTimeout(config.connectTimeout)
                .readTimeout(config.readTimeout)
        )
    )
