/*
 * Builds a plain-text network diagnostics report for one URL and logs each line as it is added.
 * getReport runs on the IO dispatcher and first records connectivity, Wi-Fi, cellular and proxy
 * details. It then resolves the URL's host and sends a HEAD request to read the negotiated TLS
 * version. Only if that request succeeds does it download the body to estimate throughput. Each
 * stage catches its own failures and writes a [FAIL] line, so the other stages still run, except
 * the download, which depends on the HEAD result. Both requests share one OkHttp client.
 */
package com.telnolio.playlink.download

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.storage3.SdkSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

internal object NetworkDiagnostics {
    /**
     * Read through SdkSettings on each access rather than captured when the object is created, so
     * the current logger and context are used.
     */
    private val logger get() = SdkSettings.getInstance().logger
    private val platformContext get() = SdkSettings.getInstance().platformContext

    /**
     * Shared by the HEAD probe and the throughput download, with 15 s to connect and 30 s per
     * read.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    suspend fun getReport(testUrl: String): String = withContext(Dispatchers.IO) {
        val report = StringBuilder()
        // Local helper passed by reference to the other stages, so every stage appends to the same
        // report and mirrors each line to the logger.
        fun log(msg: String) {
            report.appendLine(msg)
            logger.info("NetworkDiagnostics", msg)
        }

        logger.info("NetworkDiagnostics", "=== Network Diagnostics Start ===")
        collectNetworkEnvInfo(platformContext, testUrl, ::log)
        withContext(Dispatchers.IO) {
            // When the URL has no parsable host, this step is skipped without writing any line.
            extractHost(testUrl)?.let { host ->
                runCatching { java.net.InetAddress.getAllByName(host) }
                    .onSuccess { addresses ->
                        log("[SUCCESS] [DNS] $host -> ${addresses.joinToString { it.hostAddress.orEmpty() }}")
                    }
                    .onFailure { log("[FAIL] [DNS] ${it.message}") }
            }
        }
        // The HEAD call's outcome is kept as a flag, and a thrown exception gives false after its
        // message is logged.
        val tls = withContext(Dispatchers.IO) {
            runCatching {
                val request = Request.Builder().url(testUrl).head().build()
                client.newCall(request).execute().use { response ->
                    log("[SUCCESS] [TLS] ${response.handshake?.tlsVersion?.javaName ?: "No handshake"}")
                }
            }.onFailure { log("[FAIL] [TLS] ${it.message}") }.isSuccess
        }
        if (tls) probeUrl(testUrl, ::log)
        logger.info("NetworkDiagnostics", "=== Network Diagnostics End ===")
        report.toString()
    }

    /**
     * Issues a GET and hands the open response to the throughput measurement. Any exception,
     * including an IOException while reading, becomes a failed Result after it is logged.
     */
    private suspend fun probeUrl(url: String, log: (String) -> Unit): Result<Unit> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val request = Request.Builder().url(url).build()
                client.newCall(request).execute().use { response ->
                    measureBodyThroughput(response, log)
                }
            }.onFailure { log("[FAIL] [Download] ${it.message}") }
        }
    }

    @Throws(IOException::class)
    private fun measureBodyThroughput(response: Response, log: (String) -> Unit) {
        // A null body is logged and the measurement returns early.
        val body = response.body ?: run { log("[FAIL] [Download] Empty body"); return }
        // Read cap of 512000 bytes. The loop checks the cap before adding each chunk, so the final
        // count can pass it by less than one 8192-byte buffer.
        val target = 500 * 1024

        body.byteStream().use { input ->
            val buffer = ByteArray(8 * 1024)
            // Timing starts after the response has arrived, so it covers only reading the body.
            val startTime = System.currentTimeMillis()
            var totalRead = 0

            // Stops at end of stream or once roughly 500 KB have been counted
            while (true) {
                val n = input.read(buffer)
                if (n == -1 || totalRead >= target) break
                totalRead += n
            }

            val duration = System.currentTimeMillis() - startTime
            // Example: 512000 bytes in 2000 ms gives 512000 / 2.0 / 1024 = 250.0 KB/s. A duration
            // of 0 ms reports 0.0 instead of dividing by zero.
            val kbps = if (duration > 0) {
                totalRead / (duration / 1000.0) / 1024
            } else 0.0

            log("[SUCCESS] [Download] $totalRead bytes read (~${formatSpeed(kbps)} KB/s)")
        }
    }

    /**
     * Wi-Fi and cellular details are read only after a runtime permission check, which the lint
     * suppression relies on.
     */
    @SuppressLint("MissingPermission")
    private fun collectNetworkEnvInfo(
        context: Context,
        url: String,
        log: (String) -> Unit,
    ) {
        // Any exception ends the whole collection with a single [FAIL] line, and lines already
        // logged stay in the report.
        runCatching {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

            @Suppress("DEPRECATION")
            val activeNetworkInfo = connectivityManager?.activeNetworkInfo

            @Suppress("DEPRECATION")
            val networkCapabilities =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
                } else {
                    null
                }

            // The first matching transport wins, so a VPN over Wi-Fi is reported as Wi-Fi, while
            // VPN status is logged separately below.
            val type = when {
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "Wi-Fi"
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "Cellular"
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> "Ethernet"
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true -> "VPN"
                else -> "Unknown"
            }
            log("Network Type: $type")
            
            @Suppress("DEPRECATION")
            log("Connected: ${activeNetworkInfo?.isConnected == true}")
            log("Metered: ${connectivityManager?.isActiveNetworkMetered == true}")
            log("VPN: ${networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true}")

            // Wi-Fi Details
            if (wifiManager != null &&
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
            ) {
                val wifiInfo = wifiManager.connectionInfo
                if (wifiInfo != null) {
                    @Suppress("DEPRECATION")
                    log("Wi-Fi SSID: ${wifiInfo.ssid}")
                    log("Wi-Fi RSSI: ${wifiInfo.rssi} dBm")
                    // Maps RSSI onto five levels numbered 0 to 4.
                    log("Wi-Fi Signal Level: ${WifiManager.calculateSignalLevel(wifiInfo.rssi, 5)}/5")
                }
            }

            // Cellular Details
            if (telephonyManager != null && 
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                val networkType = telephonyManager.networkType
                // Only the listed network type constants get a generation label, and every other
                // value is reported as Other.
                val generation = when (networkType) {
                    TelephonyManager.NETWORK_TYPE_EDGE -> "2G"
                    TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"
                    TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                    TelephonyManager.NETWORK_TYPE_NR -> "5G"
                    else -> "Other"
                }
                log("Cellular Type: $generation")
            }

            // Proxy Detection
            val proxySelector = java.net.ProxySelector.getDefault()
            // Asks the default ProxySelector which proxies it would use for this URL. A malformed
            // URL throws here and is caught by the outer runCatching.
            val proxies = proxySelector?.select(java.net.URI(url))
            log("Proxy: ${proxies?.joinToString() ?: "None"}")
        }.onFailure {
            log("[FAIL] collectNetworkEnvInfo: ${it.message}")
        }
    }

    /**
     * Formats to one decimal place using the default locale, for example 250.0 in an English
     * locale.
     */
    private fun formatSpeed(kbps: Double): String = "%.1f".format(kbps)

    /**
     * Returns null when the URL cannot be parsed or has no host component.
     */
    private fun extractHost(url: String): String? {
        return try {
            val uri = java.net.URI(url)
            uri.host
        } catch (_: Exception) {
            null
        }
    }
}
