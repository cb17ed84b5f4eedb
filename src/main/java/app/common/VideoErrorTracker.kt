/*
 * Reports video playback errors to the APM collector as a "/video/play/error" event whose data map
 * holds the message under "error", skipping messages isNullish flags.
 */
package app.common

import app.text.isNullish
import apm.sdk.ApmSdk

object VideoErrorTracker {

    /**
     * 上报错误信息
     * @param errorMessage 错误信息字符串
     */
    @JvmStatic
    fun reportError(errorMessage: String?) {
        if (errorMessage.isNullish()) {
            return
        }

        val builder:(HashMap<String,String>)->Unit = {data->
            data["error"]=errorMessage.toString()
        }
        ApmSdk.getCollector().track("/video/play/error") { builder(it) }
    }
}
