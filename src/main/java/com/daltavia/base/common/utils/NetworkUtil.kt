package com.daltavia.base.common.utils

import android.content.Context
import android.telephony.TelephonyManager
import com.daltavia.base.common.network.DefaultNetworkStateWatcher
import com.daltavia.base.common.network.NetworkStateWatcher
import java.net.NetworkInterface

/**
 * Network state queries; the answers come from a watcher that reads the system state on every call.
 */
object NetworkUtil {

    enum class NetworkType {
        NONE,
        WIFI,
        CMWAP
    }

    private val watcher: NetworkStateWatcher by lazy { DefaultNetworkStateWatcher() }

    @JvmStatic
    fun isConnected(context: Context?): Boolean = watcher.isNetworkAvailable(context)

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean = isConnected(context)

    @JvmStatic
    fun isWifi(context: Context?): Boolean = watcher.isWifiConnected(context)

    @JvmStatic
    fun getNetworkType(context: Context?): NetworkType = watcher.getNetworkType(context)

    @JvmStatic
    fun getNetworkTypeName(context: Context?): String = getNetworkType(context).name

    @JvmStatic
    fun getCarrierName(context: Context?): String? =
        (context?.applicationContext?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            ?.networkOperatorName

    /**
     * The hardware address of the wlan0 interface, or null where there is none or it can't be read.
     */
    @JvmStatic
    fun getMacAddress(): String? = try {
        NetworkInterface.getNetworkInterfaces()?.toList()
            ?.firstOrNull { it.name.equals("wlan0", ignoreCase = true) }
            ?.hardwareAddress?.joinToString(":") { "%02X".format(it) }
    } catch (e: Exception) {
        null
    }
}
