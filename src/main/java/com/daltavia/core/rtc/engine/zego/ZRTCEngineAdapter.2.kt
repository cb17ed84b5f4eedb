package com.daltavia.core.rtc.engine.zego

import app.rtc.RtcEngine
import app.rtc.AppConfigProvider
import android.text.TextUtils

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode
import im.zego.zegoexpress.constants.ZegoMediaPlayerState
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoEngineConfig

import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import app.audio.TranscodingModels

import app.log4.Logger2
import app.rtc3.RtcHolder

import org.json.JSONObject

class ZRTCEngineAdapter : RtcEngine {

    private var channelId: String? = null
    private var userId: Int = 0
    private val TAG: String = ZRTCEngineAdapter::class.java.simpleName
    private var currentRole: Int = 0
    private var currentPublishState: ZegoPublisherState? = null
    private val currentPlayStream = ArrayList<String>()
    private val canvasHashMap = HashMap<Int, ZegoCanvas>()
    private val sourceStreamUrls = ArrayList<String>()
    private val transcodingStreamUrls = ArrayList<String>()
    private val currentPlayStreamMap = HashMap<String, ArrayList<String>>()
    private val channelCanvasHashMaps = HashMap<String, HashMap<Int, ZegoCanvas>>()
    private val rtcChannels = mutableMapOf<String, ZRtcChannel>()
    private var currentPlayerState: ZegoMediaPlayerState? = null
    private var lastTranscodingUserList: MutableList<TranscodingModels.TranscodingUser> = ArrayList()

    private var mIsEnableCapture: AtomicBoolean = AtomicBoolean(false)
    private var mIsShareScreenMode: Boolean = false
    private var isGameMode: Boolean = false
    private var isKtvMode: Boolean = false

    private var IRtcEventHandler: AppConfigProvider? = null
    private var ZRtcEngine: ZegoExpressEngine? = null

    private var mCachedBuffer: ByteBuffer? = null

    // No transcoding configuration is available here, so the request is only logged.
    private fun mixStream(outputStreamUrls: ArrayList<String>, updateUrl: String, isAdd: Boolean) {
        RtcHolder.rtcChannel.v(
            TAG,
            "mixStream :: outputStreamUrls = ${outputStreamUrls.toTypedArray().contentToString()}, updateUrl = $updateUrl, isAdd = $isAdd"
        )
        RtcHolder.rtcChannel.e(TAG, "mixStream :: transcoding is null")
    }

    private fun normalConfig() {
        ZRtcEngine?.callExperimentalAPI(
            "{\"method\": \"liveroom.audio.enable_audio_latency_in_android\"," +
                    "\"params\": {\"status\":0}}"
        )
    }

    private fun preEngineConfig() {
        val config = ZegoEngineConfig()
        config.advancedConfig["notify_remote_device_init_status"] = "true"
        config.advancedConfig["notify_remote_device_unknown_status"] = "true"
        config.advancedConfig["prefer_play_ultra_source"] = "1"
        config.advancedConfig["ultra_low_latency"] = "true"
        config.advancedConfig["enforce_audio_loopback_in_sync"] = "true"
        config.advancedConfig["prep_high_pass_filter"] = "false"
        config.advancedConfig["bluetooth_capture_only_voip"] = "true"
        config.advancedConfig["auxiliary_delay_mode"] = "0"
        config.advancedConfig["ktv_adapt_device_delay"] = "true"
        // QoS 质量监测的间隔
        config.advancedConfig["publish_quality_interval"] = "500"
        config.advancedConfig["play_quality_interval"] = "500"
        config.advancedConfig["enable_earphone_aec_adaptive"] = "true"
        // This is a static call, so the settings apply to engines created after it; it has to run
        // before the engine is created.
        ZegoExpressEngine.setEngineConfig(config)
    }

    private fun releaseRtcChannel() {
        ttLog(TAG, "releaseRtcChannel")
        rtcChannels.values.forEach {
            // Channels that never finished initializing are not destroyed but are still dropped
            // from the map.
            if (it.isInitialized()) {
                it.destroy()
            }
        }
        rtcChannels.clear()
    }

    private fun removeMixStreamTarget(url: String) {
        // Works on a copy so transcodingStreamUrls changes only when the update result comes back.
        val outputStreamUrls = ArrayList(transcodingStreamUrls)
        outputStreamUrls.remove(url)
        // Removing the last output target stops mixing entirely instead of sending an empty output
        // list.
        if (outputStreamUrls.isEmpty()) {
            stopMixStream(url)
        } else {
            mixStream(outputStreamUrls, url, false)
        }
    }

    private fun removePublishTarget(url: String) {
        // 移除Publish的CDN
        val streamID = getStreamID(channelId, userId)
        // The stream id comes from the current channelId and userId, so this must run before
        // resetZegoParams clears them.
        ZRtcEngine?.removePublishCdnUrl(streamID, url) { errorCode ->
            if (errorCode == 0) {
                IRtcEventHandler?.onStreamUnpublished(url)
                sourceStreamUrls.remove(url)
            }
        }
    }

    private fun resetAuxVideoAndAudio() {
        ZRtcEngine?.mutePublishStreamVideo(false, ZegoPublishChannel.AUX)
        ZRtcEngine?.mutePublishStreamAudio(false, ZegoPublishChannel.AUX)
    }

    private fun resetZegoParams() {
        ttLog(TAG, "resetZegoParams::channelId::$channelId")
        RtcHolder.rtcChannel.v(TAG, "resetZegoParams ::")
        // Mixing is stopped before the url lists are cleared, while they still describe the active
        // targets.
        stopMixStream(null)
        currentPlayStreamMap.clear()
        channelCanvasHashMaps.clear()
        mIsEnableCapture.set(false)
        channelId = null
        userId = 0
        // Player and publisher states go back to their idle values, not null, so later checks
        // compare against a known state.
        currentPlayerState = ZegoMediaPlayerState.NO_PLAY
        currentPublishState = ZegoPublisherState.NO_PUBLISH
        currentPlayStream.clear()
        canvasHashMap.clear()
        sourceStreamUrls.clear()
        transcodingStreamUrls.clear()
        lastTranscodingUserList.clear()
        (mCachedBuffer as Buffer?)?.clear()
        mCachedBuffer = null
    }

    private fun resumePublishStreamByRole() {
        RtcHolder.rtcChannel.i(TAG, "resumePublishStreamByRole")
        ttLog(TAG, "resumePublishStreamByRole::channelId::$channelId")
        // Reuses the last role set, so publishing returns to what that role allows.
        startOrStopPublishStreamByRole(currentRole)
    }

    private fun setAudioDeviceMode(mode: Int) {
        // The mode is put into the JSON as a bare number.
        val params = "{\"method\": \"express.video.set_audio_device_mode\", \"params\": {\"mode\": ${mode} }}";
        ZRtcEngine?.callExperimentalAPI(params)
    }

    private fun setAudioDeviceModeWithScene() {
        Logger2.i(
            TAG,
            "setAudioDeviceModeWithScene :: isGameMode = $isGameMode, isKtvMode = $isKtvMode, mIsShareScreenMode = $mIsShareScreenMode"
        )
        // Game, KTV and the default case all use GENERAL3; only screen sharing, when neither game
        // nor KTV is on, switches to COMMUNICATION. Game takes precedence over KTV, and KTV over
        // screen sharing.
        if (isGameMode) {
            ZRtcEngine?.setAudioDeviceMode(ZegoAudioDeviceMode.GENERAL3)
        } else if (isKtvMode) {
            ZRtcEngine?.setAudioDeviceMode(ZegoAudioDeviceMode.GENERAL3)
        } else if (mIsShareScreenMode) {
            ZRtcEngine?.setAudioDeviceMode(ZegoAudioDeviceMode.COMMUNICATION)
        } else {
            ZRtcEngine?.setAudioDeviceMode(ZegoAudioDeviceMode.GENERAL3)
        }
    }

    companion object {

        // Adapts a two-argument lambda to an int-returning comparison.
        private fun mixStreamLambda10(tmp0: (Any?, Any?) -> Int, p1: Any?, p2: Any?): Int {
            return tmp0(p1, p2)
        }

        // Reports the result of a mix stream update and keeps the transcoding url list in sync.
        private fun mixStreamLambda11(
            updateUrl: String,
            isAdd: Boolean,
            adapter: ZRTCEngineAdapter,
            errorCode: Int,
            jsonObject: JSONObject?,
        ) {
            // An empty url means no caller-visible target, so no event is sent and the transcoding
            // list is left as it is.
            if (TextUtils.isEmpty(updateUrl)) return
            // The url list changes only on success; on failure listeners still hear about the
            // attempt, with code 1001 for a failed add.
            if (errorCode == 0) {
                if (isAdd) {
                    adapter.IRtcEventHandler?.onStreamPublished(updateUrl, 0)
                    adapter.transcodingStreamUrls.add(updateUrl)
                } else {
                    adapter.IRtcEventHandler?.onStreamUnpublished(updateUrl)
                    adapter.transcodingStreamUrls.remove(updateUrl)
                }
            } else {
                if (isAdd) {
                    adapter.IRtcEventHandler?.onStreamPublished(updateUrl, 1001)
                } else {
                    adapter.IRtcEventHandler?.onStreamUnpublished(updateUrl)
                }
            }
        }
    }
}
