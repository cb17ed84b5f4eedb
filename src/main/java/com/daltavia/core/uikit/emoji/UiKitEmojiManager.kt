/*
 * Manages GIF emoji for a UI kit through one lazily created, synchronized singleton. Collected GIF
 * URLs are stored, newest first, as a serialized ArrayList of strings in a file under external
 * storage; collectGif and fetchCollectedGifs read and write it and report through
 * GifCollectionListener. Hot and search lists come from EmojiGifService over asynchronous Retrofit
 * calls, and only non-empty successful results reach the same listener. searchGifIfEnabled gates a
 * search on a config string, and openPopupMenu shows a small popup above an anchor view offering
 * an add action.
 */
package com.daltavia.core.uikit.emoji

import android.content.Context
import android.os.Environment
import android.view.View
import android.widget.PopupWindow
import com.daltavia.base.storage.sp.SharedPreferencesUtil as ConfigStore
import app.network.ApiServiceHolder
import com.daltavia.base.common.ui.ActivityUtil
import app.coroutine2.Globals.ToastUtils as ToastUtil
import apm.sdk.ApmLogs as LogHelper
import session.UserSession
import app.emojiapi.EmojiGifService
import app.storage5.FileStorage as GifStorage
import app.common.ScreenUtils2 as DpConverter
import com.daltavia.core.uikit.R
import com.daltavia.core.uikit.emoji.bean.EmojiGif
import com.daltavia.core.uikit.emoji.bean.EmojiGifModel
import com.daltavia.core.uikit.view.stateview.StateTextView
import java.io.File
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UiKitEmojiManager {

    /**
     * Every method has an empty default body, so implementers override only the callbacks they
     * need.
     */
    interface GifCollectionListener {

        fun onSuccess(dataTotal: ArrayList<EmojiGif>?) {}
        fun onSearchGifSuccess(dataTotal: ArrayList<EmojiGif>?, gifName: String?) {}
        fun getCollectionGif(dataTotal: ArrayList<String>?) {}
        fun onCollectionSuccess(url: String) {}
    }

    interface OnMenuItemClickListener {
        fun onMenuItemClick()
    }

    companion object {

        private val TAG = UiKitEmojiManager::class.java.simpleName

        private val instanceLazy: Lazy<UiKitEmojiManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UiKitEmojiManager()
        }

        fun getInstance(): UiKitEmojiManager = instanceLazy.value

        /**
         * Computed once with the companion; every GIF directory and file path below is built on
         * it.
         */
        private val externalStoragePath = Environment.getExternalStorageDirectory().absolutePath
    }

    fun isValidGifUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        if (url.contains(".gif")) return true
        // URLs without a .gif part are accepted only from the weshineapp.com host
        val crumbs = url.split("/")
        if (crumbs.size > 3)
            return crumbs[2].contains("weshineapp.com")
        return false
    }

    fun collectGif(context: Context, url: String, collectionListener: GifCollectionListener?) {
        ActivityUtil.checkContext(context)
        if (!isValidGifUrl(url))
            return

        // Takes the last path segment up to its first dot, e.g. ".../abc.gif" gives "abc"; a URL
        // ending in "/" gives an empty name.
        val gifName = url.split("/").lastOrNull()?.split(".")?.firstOrNull()?:""

        val gifDirectory = File(getGifDirectory(context))
        // Ensures the parent directory of the URL file exists before saveObject writes into it.
        if (!gifDirectory.exists()) {
            gifDirectory.mkdirs()
        }

        // A missing file or an object that is not an ArrayList yields a fresh empty list.
        val array = GifStorage.loadObject(getGifUrlFile(context)) as? ArrayList<String>?: ArrayList()

        // a stored URL with the same gif name counts as already collected
        val exist = array.takeIf { it.isNotEmpty() }
            ?.any { gifName.isNotEmpty() && it.split("/").lastOrNull()?.split(".")?.firstOrNull() == gifName } == true

        if (!exist) {
            // Inserted at index 0 to keep newest first. An empty gifName never matches a stored
            // entry, so such URLs are added every time. The whole list is rewritten on each save.
            array.add(0, url)
            val isSuccess = GifStorage.saveObject(array, getGifUrlFile(context))
            // The listener is told only when the save reports success; otherwise just a toast is
            // shown.
            if (isSuccess) {
                collectionListener?.onCollectionSuccess(url)
                ToastUtil.show("收藏成功")
            } else {
                ToastUtil.show("收藏失败")
            }
        } else {
            ToastUtil.show("已收藏")
        }
    }

    fun fetchCollectedGifs(context: Context, collectionListener: GifCollectionListener?) {
        val array = GifStorage.loadObject(getGifUrlFile(context)) as? ArrayList<String>

        // A missing or empty collection produces no callback at all, so listeners cannot tell it
        // apart from an unread file.
        if (array.isNullOrEmpty())
            return

        collectionListener?.getCollectionGif(array)
    }

    fun getGifDirectory(context: Context): String {
        return "$externalStoragePath${File.separator}${context.packageName}${File.separator}gif"
    }

    fun getGifUrlFile(context: Context): String {
        return "${getGifDirectory(context)}${File.separator}gifurl"
    }

    fun fetchHotGifs(context: Context, gifCollectionListener: GifCollectionListener?) {
        // Requests page 0 with 100 items for the current user. Failure is only logged and the
        // listener is never called; on Android, Retrofit delivers these callbacks on the main
        // thread.
        ApiServiceHolder.getService(
            EmojiGifService::class.java
        )
            .getHotEmojiGifs(0, 100, UserSession.getUserId()).enqueue(object : Callback<EmojiGifModel> {
                override fun onFailure(call: Call<EmojiGifModel>, e: Throwable) {
                    LogHelper.getLogger().e(TAG, "getHotEmojiGif:: " + e + ".message")
                }

                override fun onResponse(
                    call: Call<EmojiGifModel>,
                    response: Response<EmojiGifModel>
                ) {
                    LogHelper.getLogger().i(
                        TAG,
                        "getHotEmojiGif:: code=" + response.code() + "\n body=" + response.body() + "\nerrorbody=" + response.errorBody()
                    )
                    if (response.isSuccessful) {
                        val data = response.body()
                        // Error responses and empty lists are dropped silently, so onSuccess
                        // always receives a non-empty list.
                        if (!data?.data.isNullOrEmpty()) {
                            gifCollectionListener?.onSuccess(data?.data)
                        }
                    }
                }
            })

    }

    fun searchGifIfEnabled(context: Context, gifName: String?, gifCollectionListener: GifCollectionListener?) {
        // Searches only when the stored "emoji" string contains the name wrapped in double quotes,
        // e.g. a value containing "smile" in quotes enables gifName smile; a null gifName is
        // checked as "null".
        val searchGif = ConfigStore.getInstance().getString("emoji")
        if (searchGif != null &&
            searchGif.contains("\"$gifName\"")
        ) {
            searchGif(context, gifName, gifCollectionListener)
        }
    }

    fun openPopupMenu(context: Context, view: View, listener: OnMenuItemClickListener?) {
        val contentView = View.inflate(context, R.layout.uikit_emoji_msg_float_hint, null)
        // The popup is 40dp high and as wide as the anchor's measured width, so the anchor must
        // already be measured.
        val height = DpConverter.dpToPx(40F)
        val window = PopupWindow(contentView, view.measuredWidth, height)
        window.isOutsideTouchable = true
        window.isTouchable = true
        window.isFocusable = true
        // With a 120px anchor and a 120px popup, the offset is -240: the drop-down position under
        // the anchor moves up past both heights, so the popup sits directly above the anchor.
        val yOffset = -(view.measuredHeight + height)
        window.showAsDropDown(view, 0, yOffset)
        val txtAddEmoji = contentView.findViewById<StateTextView>(R.id.txt_add_emoji)
        // Forwards the click to the listener, then dismisses the popup so one tap both acts and
        // closes it.
        txtAddEmoji?.setOnClickListener {
            listener?.onMenuItemClick()
            window.dismiss()
        }
    }

    fun searchGif(context: Context, gifName: String?, gifCollectionListener: GifCollectionListener?) {
        ApiServiceHolder.getService(
            EmojiGifService::class.java
        )
            .searchEmojiGifs(0, 40, gifName, UserSession.getUserId()).enqueue(object : Callback<EmojiGifModel> {
                override fun onFailure(call: Call<EmojiGifModel>, e: Throwable) {
                    LogHelper.getLogger().e(TAG, "getHotEmojiGif:: " + e + ".message")
                }

                override fun onResponse(
                    call: Call<EmojiGifModel>,
                    response: Response<EmojiGifModel>
                ) {
                    LogHelper.getLogger().i(
                        TAG,
                        "getHotEmojiGif:: code=" + response.code() + "\n body=" + response.body() + "\nerrorbody=" + response.errorBody()
                    )
                    if (response.isSuccessful) {
                        val data = response.body()
                        if (!data?.data.isNullOrEmpty()) {
                            gifCollectionListener?.onSearchGifSuccess(data?.data, gifName)
                        }
                    }
                }
            })
    }
}
