/*
 * Starts and stops the live foreground service and promotes the running service to foreground with
 * a notification. A remote config flag, ab_live_use_new_fsm (true when the config is missing),
 * chooses between posting the work to the main dispatcher and running it at once. lastStartTime
 * and lastStopTime are shared by both paths: each start or stop request records its time, and the
 * next start or stop is delayed so it falls at least MIN_INTERVAL_MS after the later of the two.
 * Errors from starting, promoting or stopping are logged and swallowed instead of being rethrown.
 */
package liveservice

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.content.ContextCompat
import apm.sdk.ApmSdk
import app.coroutine2.Globals.AppContext as Globals
import app.lifecycle2.ActivityTracker
import com.cydanix.dranolor.dranolor_api.service.LiveForegroundService
import app.config6.ConfigManager
import core.log.LogManager
import app.live.room.DranoLorState
import app.log4.Logger2 as LogUtils
import app.logging2.LogWriter
import app.notification.NotificationInfo
import app.notification.NotificationUtils
import app.scheduling.MainDispatcher
import app.live.track.LiveEventReporter

object LoadingHelper {

    /**
     * Minimum spacing in milliseconds between consecutive start and stop actions.
     */
    private const val MIN_INTERVAL_MS = 1000L
    /**
     * Zero until the first request, so the first call's elapsed time is huge and it gets no delay.
     */
    private var lastStartTime = 0L
    private var lastStopTime = 0L
    /**
     * Set to 2 on start and 1 on stop.
     */
    private var state = 1 // 1空闲 2启动后

    fun stopForegroundService(context: Context, useNew: Boolean = true) {
        val abLiveUserNewFsm =
            ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.ab_live_use_new_fsm ?: true
        if (abLiveUserNewFsm) {
            // A stop 300 ms after a start waits 700 ms here.
            MainDispatcher.postDelayed(getRemainingWait()) {
                stopServiceInternal(context)
            }
            logFsm("-- stopForegroundService stopped")
        } else {
            stopServiceInternal(context)
            logFsm("-- stopForegroundService use old stopped")
        }
        // Recorded when the request is made, not when the delayed stop actually runs.
        lastStopTime = System.currentTimeMillis()
        state = 1
    }

    fun startForegroundWithData(
        service: LiveForegroundService,
        notificationData: NotificationInfo,
        channelId: String,
    ) {
        val abLiveUserNewFsm =
            ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.ab_live_use_new_fsm ?: true
        if (abLiveUserNewFsm) {
            // Posted to the main dispatcher without the throttle delay; only start and stop are
            // spaced.
            MainDispatcher.postDelayed {
                startForegroundByService(service, notificationData, channelId)
                logFsm("onStartCommand ~~")
            }
        } else {
            startForegroundByService(service, notificationData, channelId)
            logFsm("onStartCommand use old ~~")
        }
    }


    private fun startServiceInternal(context: Context) {
        try {
            // ContextCompat uses startForegroundService on API 26 and later and startService
            // below; the intent carries the action "start".
            ContextCompat.startForegroundService(
                context,
                Intent(
                    Globals.getAppContext(),
                    LiveForegroundService::class.java
                ).apply {
                    action = "start"
                })
        } catch (e: Exception) {
            logFsm("startServiceInternal failed: ${e.message}")
            // Also reported to APM under a fixed path, with an empty message when the message is
            // null.
            ApmSdk.tracker.trackParams(
                "/exception/start/service/internal",
                "exp" to (e?.message ?: "")
            )
        }
    }

    private fun startForegroundByService(
        service: LiveForegroundService,
        info: NotificationInfo,
        channelId: String,
    ) {
        val version = Build.VERSION.SDK_INT
        logDebug("startForegroundByService :: version = $version")
        // Below Android R, startForeground takes no service type argument.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            logDebug("startForegroundByService :: not set foregroundServiceType")
            // The live room id parsed as Int is the notification id; a missing room or a
            // non-numeric id such as "abc" gives 101.
            val liveId = DranoLorState.getLiveRoom()?.id?.toIntOrNull() ?: 101
            service.startForeground(
                liveId,
                NotificationUtils.createNotification(info, channelId)
            )
        } else {
            try {
                val notification = NotificationUtils.createNotification(info, channelId)
                // When no notification is built, startForeground is not called on this branch.
                if (notification != null) {
                    val hasAudioPermission = ContextCompat.checkSelfPermission(
                        Globals.getAppContext(),
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                    // The microphone type is declared only when RECORD_AUDIO is granted; otherwise
                    // data sync is declared.
                    val serviceType =
                        if (hasAudioPermission) ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                        else ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                    logDebug(
                        "startForegroundByService :: foregroundServiceType = $serviceType " +
                                "visible=${ActivityTracker.isForeground} " +
                                "hasAudioPermission=$hasAudioPermission"
                    )
                    val liveId = DranoLorState.getLiveRoom()?.id?.toIntOrNull() ?: 101
                    service.startForeground(liveId, notification, serviceType)
                }
            } catch (e: Throwable) {
                // Any Throwable from building the notification or from startForeground is logged
                // here and not rethrown.
                logDebug("startForegroundByService :: exception = ${e.message}")
            }
        }
    }

    private fun stopServiceInternal(context: Context) {
        LogUtils.info("FSM", "stopServiceInternal :: ")
        try {
            // The explicit component intent has no action, unlike the start intent.
            context.stopService(
                Intent(
                    Globals.getAppContext(),
                    LiveForegroundService::class.java
                )
            )
        } catch (e: Exception) {
            logFsm("stop service error : ${e.message}")
        }
    }


    private fun logDebug(msg: String) {
        // The message is dropped when LogManager finds no LogWriter.
        LogManager.findService(LogWriter::class.java)?.i("FSM", msg)
    }


    /**
     * Subtracts the time since the later of the last start and stop from MIN_INTERVAL_MS: 250 ms
     * elapsed gives 750, 1200 ms gives 0.
     */
    private fun getRemainingWait(): Long {
        val elapsedSinceLastAction =
            System.currentTimeMillis() - maxOf(lastStopTime, lastStartTime)
        return if (elapsedSinceLastAction < MIN_INTERVAL_MS) {
            MIN_INTERVAL_MS - elapsedSinceLastAction
        } else {
            0L
        }
    }

    fun startForegroundService(context: Context) {
        val abLiveUserNewFsm =
            ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.ab_live_use_new_fsm ?: true
        if (abLiveUserNewFsm) {
            try {
                // If posting throws, the failure goes to LiveEventReporter and the log; the
                // service is not started in that case.
                MainDispatcher.postDelayed(getRemainingDelay()) {
                    startServiceInternal(context)
                }
                logFsm("startForegroundService..")
            } catch (e: Exception) {
                LiveEventReporter.reportServiceState(
                    "LiveForegroundService",
                    "startFail",
                    e.message ?: ""
                )
                logFsm("startForegroundService old..")
            }
        } else {
            // The old path starts the service immediately, with no throttle.
            startServiceInternal(context)
        }
        // As with stop, this is recorded at request time, so a stop issued soon after will wait
        // for the remainder.
        lastStartTime = System.currentTimeMillis()
        state = 2
    }

    private fun logFsm(msg: String) {
        LogUtils.info("FSM", msg)
    }

    /**
     * Gives the same result as getRemainingWait and is used on the start path.
     */
    private fun getRemainingDelay(): Long {
        val elapsedSinceLastAction =
            System.currentTimeMillis() - maxOf(lastStopTime, lastStartTime)
        return if (elapsedSinceLastAction < MIN_INTERVAL_MS) {
            MIN_INTERVAL_MS - elapsedSinceLastAction
        } else {
            0L
        }
    }


}
