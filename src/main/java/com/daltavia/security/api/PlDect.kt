/*
 * ServiceConnection singleton that, once connected, requests data with code 0 through an
 * IPtCallback. When the result arrives, it measures the time elapsed since startTime and unbinds
 * through the weakly held Context. It then hands the string once to callback and to
 * RiskyService.plFeatsListener along with the cost. If the remote call throws, callback receives
 * null and the listener receives onError.
 */
package com.daltavia.security.api

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.os.SystemClock
import com.daltavia.security.RiskyService
import com.daltavia.security.logger
import security.remote.aidl.IPtCallback
import security.remote.aidl.IPtService
import java.lang.ref.WeakReference

/**
 * Platform feats detector. <br />
 * Receives the result from the connected pl-service and un-binds the service.
 */
internal object PlDect : ServiceConnection {

    private val TAG = PlDect::class.java.simpleName

    private var callback: ((String?) -> Unit)? = null

    /**
     * Initialised when the object is first loaded; the cost in onResult is measured from this
     * value.
     */
    @Volatile
    private var startTime: Long = SystemClock.elapsedRealtime()

    private var contextRef: WeakReference<Context>? = null

    private fun markReady(ready: Boolean) {
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        logger.info(TAG, "onServiceConnected :: component name = $name, service = ${service?.javaClass?.canonicalName}")
        try {
            IPtService.Stub.asInterface(service).getData(0, object : IPtCallback.Stub() {
                override fun onResult(s: String?) {
                    // Example: startTime 1000 ms and now 1250 ms give time 250, which reaches the
                    // listener as an Int.
                    val time = SystemClock.elapsedRealtime() - startTime
                    logger.info(TAG, "getData :: cost = $time, data = $s")
                    markReady(true)
                    // Unbind errors are caught here so that callback and the listener are still
                    // notified.
                    try {
                        (contextRef?.get())?.let { ctx ->
                            ctx.unbindService(PlDect)
                            logger.info(TAG, "getData :: service un-bind")
                        } ?: kotlin.run {
                            logger.warn(TAG, "getData :: service un-bind failed, context is null")
                        }
                    } catch (exp: Exception) {
                        logger.warn(TAG, "getData :: service un-bind failed, exp = ${exp.message}")
                        exp.printStackTrace()
                    }

                    callback?.invoke(s)
                    // Cleared after use so that a later result or error cannot invoke the same
                    // callback twice.
                    callback = null

                    RiskyService.plFeatsListener?.let {
                        it.onFeatsResult(s ?: "", time.toInt())
                    }
                }
            })
        } catch (exp: Exception) {
            exp.printStackTrace()
            // Null tells the caller that no data was obtained; the callback is then cleared, as on
            // success.
            callback?.invoke(null)
            callback = null
            RiskyService.plFeatsListener?.let {
                it.onError("unable to call aidl, exp = ${exp.message}")
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        logger.info(TAG, "onServiceDisconnected ::")
    }
}
