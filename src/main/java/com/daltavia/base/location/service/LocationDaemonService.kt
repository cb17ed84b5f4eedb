/*
 * Runs a Baidu geofence around a named area and reports fence events to callbacks held by a
 * LocationBinder. The first bind or start reads the area name from the intent, registers
 * geoFenceReceiver and creates the fence. Each fence broadcast is unpacked into a status and a
 * location, which go to every callback. On status 16, the fence is rebuilt around the current
 * province. onDestroy unregisters the receiver and drops the client.
 */
package com.daltavia.base.location.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import com.baidu.geofence.GeoFence
import com.baidu.geofence.GeoFenceClient
import com.baidu.geofence.GeoFenceListener
import com.daltavia.base.location.binder.LocationBinder
import com.daltavia.base.location.utils.LocationUtils
import com.daltavia.base.log.Logger

class LocationDaemonService : Service() {
    companion object {
        /**
         * The same action filters the receiver and names the client's pending intent, so fence
         * events come back to geoFenceReceiver.
         */
        const val geoBroadcastAction = "com.daltavia.baidumap.geobroadcast"
        const val currentLocationExtra = "current_geo_location"
        const val defaultCity = "北京市"
    }

    private val logTag = "LocationService"
    private val binder = LocationBinder()
    /**
     * Once set, later binds or starts keep the first area and register nothing new.
     */
    private var initialized = false
    /**
     * Lets registerGeoFenceReceiver tear down the previous receiver and fence before registering
     * again.
     */
    private var receiverRegistered = false
    private var geoFenceClient: GeoFenceClient? = null
    /**
     * A city or province name: the intent extra, defaultCity, or later the current province.
     */
    private var geoFenceLocation: String? = null

    /**
     * Each bind empties the binder's callbacks before returning it, while initialize only acts on
     * the first call.
     */
    override fun onBind(intent: Intent?): IBinder {
        Logger.d(logTag, "onBind()")
        binder.getCallbacks().clear()
        initialize(intent)
        return binder
    }

    override fun onDestroy() {
        Logger.d(logTag, "onDestroy()")
        super.onDestroy()
        removeGeoFence()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.d(logTag, "onStartCommand()")
        initialize(intent)
        // If the process is killed, the system does not restart this service on its own.
        return Service.START_NOT_STICKY
    }

    private fun initialize(intent: Intent?) {
        Logger.d(logTag, "initialize()")
        if (initialized) {
            Logger.i(logTag, "initialize :: already initialized")
            return
        }
        // A missing intent or extra falls back to defaultCity.
        geoFenceLocation = intent?.getStringExtra(currentLocationExtra) ?: defaultCity
        Logger.i(logTag, "initialize :: geoFenceLocation = $geoFenceLocation")
        registerGeoFenceReceiver()
        initialized = true
    }

    private val geoFenceReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            Logger.d(logTag, "mGeoFenceReceiver(intent = $intent)")
            if (intent != null && geoBroadcastAction == intent.action) {
                val bundle = intent.extras
                if (bundle != null) {
                    // 获取地理围栏的状态
                    val status = bundle.getInt("3")
                    // 获取地理围栏Id
                    val fenceId = bundle.getString("1")
                    // 获取地理围栏自定义 ID
                    val customId = bundle.getString("2")
                    Logger.d(logTag, "mGeoFenceReceiver :: BroadcastReceiver -> onReceive :: status = $status, fenceId = $fenceId, customId = $customId")
                    // 获取 GeoFence 对象
                    val geoFence = bundle.getParcelable<GeoFence>("5")
                    
                    if (null != geoFence) {
                        Logger.i(logTag, "mGeoFenceReceiver :: handling fence change")
                        // 获取当前位置
                        val currLocation = geoFence.currentLocation
                        val addStr = if (currLocation != null) {
                            "${currLocation.province}, ${currLocation.city}, ${currLocation.district}, ${currLocation.street}"
                        } else null
                        
                        Logger.d(
                            logTag,
                            "mGeoFenceReceiver :: isIn = ${geoFence.isIn}, isOut = ${geoFence.isOut}, gps = (${currLocation?.latitude}, ${currLocation?.longitude}), addStr = $addStr"
                        )

                        if (currLocation != null) {
                            Logger.i(logTag, "mGeoFenceReceiver :: resetting fence")
                            // registerGeoFenceReceiver, called from here, unregisters this very
                            // receiver and replaces the client before it registers again.
                            if (16 == status) {
                                // 状态为 16 时，以当前省份重新创建围栏
                                currLocation.province.apply {
                                    geoFenceLocation = this
                                    registerGeoFenceReceiver()
                                    Logger.i(logTag, "mGeoFenceReceiver :: updating Province Fence : $this")
                                }
                            }
                            
                            // Callbacks run for every event that has a location, including the one
                            // that triggered a rebuild; null entries are skipped.
                            binder.getCallbacks().forEach {
                                it?.invoke(status, currLocation.let(LocationUtils::toLocationModel))
                            }
                        } else {
                            Logger.e(logTag, "mGeoFenceReceiver :: currLocation is null")
                        }
                    } else {
                        Logger.e(logTag, "mGeoFenceReceiver :: geoFence is null")
                    }
                }
            } else {
                Logger.e(logTag, "mGeoFenceReceiver :: intent is null")
            }
        }
    }

    /**
     * The order is fixed: tear down the old state, create a client, set the listener, and register
     * the receiver before the pending intent and fence exist, so the new fence's broadcasts have a
     * receiver.
     */
    private fun registerGeoFenceReceiver() {
        Logger.d(logTag, "registerGeoFenceReceiver()")
        // 先移除旧的围栏和广播接收器，避免新建的 client 被置空
        if (receiverRegistered) {
            removeGeoFence()
        }
        // After removeGeoFence the field is null, so every re-registration builds a fresh client.
        if (geoFenceClient == null) {
            geoFenceClient = GeoFenceClient(this)
        }
        // 设置地理围栏的触发行为
        geoFenceClient?.setActivateAction(2)
        geoFenceClient?.setGeoFenceListener(object : GeoFenceListener {
            // Only logs the result: 7 counts as success, the listed codes get names and any other
            // code gets a generic message.
            override fun onGeoFenceCreateFinished(list: List<GeoFence>?, errorCode: Int, customId: String?) {
                Logger.d(
                    logTag,
                    "registerGeoFenceReceiver :: onGeoFenceCreateFinished :: geoFenceList = ${list?.size}, errorCode = $errorCode, customId = $customId"
                )
                if (7 == errorCode) {
                    Logger.i(logTag, "registerGeoFenceReceiver :: onGeoFenceCreateFinished : add fence success")
                } else {
                    val errorDetail = when (errorCode) {
                        8 -> "ERROR_CODE_INVALID_PARAMETER"
                        9 -> "ERROR_CODE_FAILURE_CONNECTION"
                        10 -> "ERROR_CODE_FAILURE_PARSER"
                        11 -> "ERROR_CODE_FAILURE_AUTH"
                        12 -> "UNKNOWN"
                        14 -> "ERROR_CODE_EXISTS"
                        else -> "Failed to get error detail"
                    }
                    
                    Logger.e(logTag, "registerGeoFenceReceiver :: onGeoFenceCreateFinished : errorDetail = $errorDetail")
                }
            }
        })

        Logger.i(logTag, "registerGeoFenceReceiver :: register broadcast receiver $geoBroadcastAction")
        val geoReceiverFilter = IntentFilter(geoBroadcastAction)
        // From Android 13 the receiver is registered as not exported, which blocks broadcasts from
        // other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(geoFenceReceiver, geoReceiverFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(geoFenceReceiver, geoReceiverFilter)
        }
        receiverRegistered = true

        geoFenceClient?.createPendingIntent(geoBroadcastAction)
        geoFenceClient?.addGeoFence(geoFenceLocation, "1001")
        Logger.i(logTag, "registerGeoFenceReceiver :: create fence for $geoFenceLocation")
    }

    /**
     * If unregisterReceiver throws, for example when nothing is registered, the error is printed
     * and receiverRegistered keeps its value. The client's fences are removed and the client
     * dropped either way.
     */
    private fun removeGeoFence() {
        Logger.d(logTag, "removeGeoFence()")
        try {
            unregisterReceiver(geoFenceReceiver)
            receiverRegistered = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        geoFenceClient?.removeGeoFence()
        geoFenceClient = null
    }

}
