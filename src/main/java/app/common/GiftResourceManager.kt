package app.common

import app.network.ApiClient
import com.daltavia.core.uikit.emoji.bean.EmojiDownloadRes
import emoji.api.EmojiApi
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import okhttp3.ResponseBody
import retrofit2.Callback

/**
 * Downloads zipped resource packs (the emoji tabs) on the caller's executor and keeps a state per
 * resource key.
 */
object GiftResourceManager {
    const val STATE_DONE = 0
    const val STATE_DOWNLOADING = 1

    private val states = ConcurrentHashMap<String, Int>()

    fun setResState(key: String, state: Int) {
        states[key] = state
    }

    /**
     * The md5 of a pack is the file name of its url without the extension, e.g. ".../ab12.zip"
     * gives "ab12".
     */
    fun extractResMd5(url: String?): String =
        url?.substringBefore('?')?.substringAfterLast('/')?.substringBeforeLast('.').orEmpty()

    /**
     * Fetches the tab's zip synchronously on executor and hands the outcome to callback there.
     */
    fun downloadEmojiRes(
        executor: ExecutorService,
        prefix: String,
        tab: EmojiDownloadRes.EmojiTab?,
        callback: Callback<ResponseBody>
    ) {
        val url = tab?.url ?: return
        executor.execute {
            val call = ApiClient.getDefaultService(EmojiApi::class.java).downloadFile(url)
            try {
                callback.onResponse(call, call.execute())
            } catch (e: Exception) {
                callback.onFailure(call, e)
            }
        }
    }
}
