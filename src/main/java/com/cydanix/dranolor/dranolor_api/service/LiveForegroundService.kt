/*
 * Keeps a started service in the foreground while the user is in a live room, and reacts when the
 * app's screens come and go. onCreate makes one MediaPlayer and registers an activity-lifecycle
 * watcher on the Application. The watcher tracks resumed activity class names. When the last one
 * pauses while DranoLorState.liveRoom is set, it loops a bundled audio asset and starts RTC
 * preview; any later resume stops the playback and the preview. The player, watcher and name set
 * live in the companion object, so every service instance shares them, and onDestroy releases and
 * unregisters them.
 */
package com.cydanix.dranolor.dranolor_api.service

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.os.Bundle
import android.os.IBinder
import android.os.Process
import app.coroutine2.Globals.AppContext
import app.coroutine2.launchCoroutine
import com.cydanix.SchedulerHolder
import com.daltavia.core.rtc.RtcService
import java.util.concurrent.Executors
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import app.live.room.DranoLorState
import app.logging2.LogWriter
import app.notification.NotificationChannelType
import app.notification.NotificationInfo
import liveservice.LoadingHelper
import live.common.RtcProvider
import core.log.LogManager

class LiveForegroundService : Service() {

    /**
     * Adding the instance hash code lets log lines from different service instances be told apart.
     */
    private val logTag = "${LiveForegroundService::class.java.simpleName}${hashCode()}"

    companion object {
        private val TAG = "LiveForegroundService"
        /**
         * Set in onCreate and nulled in onDestroy; the playback coroutines use safe calls, so they
         * do nothing once it is null.
         */
        private var mediaPlayer: MediaPlayer? = null
        private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

        private fun registerLifecycleCallbacks() {
            // Returning early makes registration idempotent, so a repeated onCreate never adds a
            // second watcher.
            if (lifecycleCallbacks != null) return
            lifecycleCallbacks = ActivityLifecycleWatcher()

            // If the context is not an Application nothing is registered, yet the field stays set,
            // so later calls still return early.
            val context = AppContext.applicationContext
            (context as? Application)?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        }

        private fun unregisterLifecycleCallbacks() {
            if (lifecycleCallbacks == null) return
            val context = AppContext.applicationContext
            (context as? Application)?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
            // Clearing the field lets a later onCreate register again.
            lifecycleCallbacks = null
        }

        /**
         * 开启后台循环播放静音音频
         */
        private fun startPlaySong() {
            // Each call launches its own coroutine on the SchedulerHolder scheduler, so the player
            // work runs off the lifecycle callback.
            GlobalScope.launchCoroutine(
                SchedulerHolder.scheduler.asCoroutineDispatcher()
            ) {
                try {
                    val afd: AssetFileDescriptor =
                        AppContext.applicationContext.assets.openFd("no_sound.mp3")
                    try {
                        // Reset brings the player back to idle so setDataSource is allowed after
                        // an earlier play or stop.
                        mediaPlayer?.reset()
                        mediaPlayer?.setDataSource(
                            afd.fileDescriptor,
                            afd.startOffset,
                            afd.length
                        )
                    } finally {
                        // Closing in finally releases the descriptor even when setDataSource
                        // throws.
                        afd.close()
                    }
                    // Looping and start wait for the prepared callback because prepareAsync
                    // returns before the player is ready.
                    mediaPlayer?.setOnPreparedListener { player ->
                        player.isLooping = true
                        player.start()
                        log(TAG, "startPlaySong :: really start")
                    }
                    mediaPlayer?.prepareAsync()
                    log(TAG, "startPlaySong :: prepareAsync")
                } catch (e: Exception) {
                    e.printStackTrace()
                    log(TAG, "startPlaySong::exception:$e")
                }
            }
        }

        /**
         * 停止播放音乐
         */
        private fun stopPlaySong() {
            GlobalScope.launchCoroutine(SchedulerHolder.scheduler.asCoroutineDispatcher()) {
                try {
                    mediaPlayer?.stop()
                    log(TAG, "stopPlaySong")
                } catch (e: Exception) {
                    e.printStackTrace()
                    log(TAG, "stopPlaySong::exception:$e")
                }
            }
        }

        private fun log(tag: String, message: String) {
            // Nothing is logged when LogManager has no LogWriter registered.
            LogManager.findService(LogWriter::class.java)?.i(tag, message)
        }

        class ActivityLifecycleWatcher : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                // The set is keyed by class name, so two resumed instances of one activity class
                // count once.
                resumedActivityNames.add(activity.javaClass.name)
                log(TAG, "onActivityResumed")
                stopPlaySong()
                Executors.newSingleThreadExecutor()
                RtcService.getInstance(
                    AppContext.applicationContext,
                    RtcProvider.ZEGO.value
                )?.stopPreview()
            }

            override fun onActivityPaused(activity: Activity) {
                resumedActivityNames.remove(activity.javaClass.name)
                // For example, A and B are resumed and A pauses, leaving {B}, so nothing happens;
                // when B then pauses the set is empty, and with a live room set the audio and
                // preview start.
                if (resumedActivityNames.isEmpty() && DranoLorState.liveRoom != null) {
                    log(TAG, "onActivityPaused")
                    startPlaySong()

                    RtcService.getInstance(AppContext.applicationContext, RtcProvider.ZEGO.value)
                        ?.startPreview()
                }
            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        }

        /**
         * Shared by every watcher and changed only in the resume and pause callbacks.
         */
        private var resumedActivityNames = HashSet<String>()

    }

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // The player is created before the watcher is registered, so the first callbacks already
        // find it.
        mediaPlayer = MediaPlayer()
        registerLifecycleCallbacks()
        log(logTag, "onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPlaySong()
        mediaPlayer?.release()
        mediaPlayer = null
        unregisterLifecycleCallbacks()
        log(logTag, "onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        log(logTag, "onStartCommand,action:${intent?.action}")
        // A missing or unknown action only produces the log line.
        when (intent?.action) {
            "start" -> {
                showNotification()
            }
            "stop" -> {
                stopSelf()
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // 停在前台的service，如果用户在task中移除了当前app，必须停止service
        stopForeground(true)
        stopSelf()
        // Killing its own process also ends the shared player and any RTC session held in memory.
        Process.killProcess(Process.myPid())
    }

    private fun showNotification() {
        val intent = Intent().apply {
            setClassName(AppContext.applicationContext, "com.cydanix.MainActivity")
        }
        // FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent and refreshes its
        // contents on each start.
        val pendingIntent = PendingIntent.getActivity(
                AppContext.applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The content stays empty when no live room is set.
        val currentMediaInfo: String =
            with(DranoLorState) {
                if (liveRoom != null) {
                    "房间名【${liveRoom?.title_theme}】"
                } else ""
            }
        val builder = NotificationInfo(
                title = "正在房间中",
                content = currentMediaInfo,
                actionIntent = pendingIntent,
                vibration = false,
                autoCancel = true,
                priority = 2
        )

        // The notification is posted on the subscribe channel, and this call puts the service in
        // the foreground.
        LoadingHelper.startForegroundWithData(this, builder, NotificationChannelType.SUBSCRIBE_CHANNEL.id)
    }
}
