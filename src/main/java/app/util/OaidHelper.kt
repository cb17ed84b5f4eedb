/*
 * Keeps an OAID string in a volatile property, empty until something assigns it, and hands it out
 * through getOaid.
 */
package app.util

import android.content.Context
import app.logging4.LogChannels
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean

object OaidHelper {

    private val TAG = "OaidUtil"

    /**
     * Volatile so a value written on one thread is seen by readers on others; JvmName makes Java
     * callers use getOaidValue.
     */
    @Volatile
    @get:JvmName("getOaidValue")
    var oaid: String = ""

    @Volatile
    var initState = 1

    private val androidQVersion = 29

    private var supported = true


    private val initing = AtomicBoolean(false)
    private val lock = Semaphore(1)
    private var cert: String = ""

    @JvmStatic
    fun init(
        context: Context,
        cert: String = "",
        onGetOaid: (oaid: String, initState: Int, code: Int, oaidError: String, errorReason: String?, info: String) -> Unit
    ) {

    }

    @JvmStatic
    fun getOaid():String {
        // Both branches return the same stored value; the supported flag only changes which log
        // line is written.
        if (!supported) {
            LogChannels.getCommon().v(TAG, "getOaid :: not support current device, oaid = $oaid")
            return oaid
        }

        LogChannels.getCommon().v(TAG, "getOaid :: oaid = $oaid")
        return oaid
    }
}
