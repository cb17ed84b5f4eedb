package com.daltavia.core.rtc.service

import android.graphics.Bitmap
import app.rtc3.RtcHolder
import live.common.RtcProvider

class RtcServiceImpl {
    /**
     * Writes the provider value under "type" in a tracking map; an existing "type" entry is
     * overwritten.
     */
    private class TrackType(val type: RtcProvider) : (track: HashMap<String, String>) -> Unit {
        override fun invoke(track: HashMap<String, String>) {
            track["type"] = type.value
        }
    }

    /**
     * Inner so it can reach mCamera; a null bitmap is still logged and passed through, and nothing
     * happens when mCamera is null.
     */
    private inner class SetOverlay() : (bitmap: Bitmap?) -> Unit {
        override fun invoke(bitmap: Bitmap?) {
            RtcHolder.rtcChannel.w(TAG, "setOverlay :: bitmap = ${bitmap?.config}")
            mCamera?.setPreviewBitmap(bitmap)
        }
    }
}
