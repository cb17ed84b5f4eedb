package party.live.mask.room.feature.contract.util

import android.content.Context
import app.log4.Logger2

/** Reports how entering a room's IM went: started, succeeded, or failed with the error shown. */
class ImReporter private constructor() {
    enum class Module { MASK_ROOM }

    enum class Channel { NIM }

    fun reportStart(module: Module, channel: Channel) = Logger2.d(TAG, "start :: $module, $channel")

    fun reportSuccess(module: Module, channel: Channel) = Logger2.d(TAG, "success :: $module, $channel")

    fun reportError(module: Module, channel: Channel, error: String?) = Logger2.d(TAG, "error :: $module, $channel, $error")

    companion object {
        private const val TAG = "ImReporter"
        private val instance = ImReporter()

        fun get(context: Context): ImReporter = instance
    }
}
