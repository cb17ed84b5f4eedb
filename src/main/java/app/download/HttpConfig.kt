/*
 * Builder holds the two timeouts and Client applies them to each connection it opens. A default
 * Client uses 15000 ms for both.
 */
package app.download

import java.net.HttpURLConnection
import java.net.URL

/**
 * Connection settings of the downloads (timeouts in milliseconds).
 */
object HttpConfig {

    class Builder {
        var connectTimeout = 15000
            private set
        var readTimeout = 15000
            private set

        fun connectTimeout(millis: Int): Builder {
            connectTimeout = millis
            return this
        }

        fun readTimeout(millis: Int): Builder {
            readTimeout = millis
            return this
        }
    }

    class Client(private val builder: Builder = Builder()) {
        fun open(url: String): HttpURLConnection {
            // Nothing connects yet; the request goes out when the caller first reads responseCode
            // or a stream.
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = builder.connectTimeout
            connection.readTimeout = builder.readTimeout
            // HttpURLConnection still never follows a redirect that switches between http and
            // https.
            connection.instanceFollowRedirects = true
            return connection
        }
    }
}
