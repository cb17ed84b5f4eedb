/*
 * Shows a popup list of special audio effects above an anchor view, and hands a downloaded effect
 * file to the AgoraManager callback when an item is tapped. showAudioMenu starts a network load.
 * Only a non-empty success replaces audioList and opens the popup; null, empty or failed results
 * leave the list as it was. ItemAdapter reads the shared audioList directly, so the list must be
 * filled before the adapter is attached. The popup's content view is inflated once and reused,
 * while a new adapter and PopupWindow are built on each show.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.mask.room.data.remote.api.SmallTeamApi
import app.feature.room.mask.party.api.util.DownloadManager
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskSpecialAudioBean
import app.download.DownloadTask
import app.image2.ImageLoader
import app.log4.Logger2
import app.network.ApiServiceHolder as ApiService
import app.coroutine2.Globals.AppContext as ContextHolder
import app.net.request.ApiErrorHandler as ErrorHandler
import app.net.request.request
import com.daltavia.core.rtc.service.AgoraManager
import app.ui.density.DensityUtils
import java.io.File

/**
 * 特殊音效弹窗管理类
 */
class LiveMaskSpecialAudioManager(val context: Context, val callback: AgoraManager?) {
    private val tag: String = LiveMaskSpecialAudioManager::class.java.simpleName
    private var popupView: View? = null
    /**
     * Replaced with the loaded entries on every successful non-empty load.
     */
    private val audioList = ArrayList<MaskSpecialAudioBean>()
    private var popupWindow: PopupWindow? = null

    // 下载音效文件，完成后把文件路径交给 callback
    fun downloadAudio(itemData: MaskSpecialAudioBean) {
        // The effect URL is passed both as the download source and as the second key-like
        // argument, so one URL maps to one cached download.
        DownloadManager.helper.download(
            itemData.video_url,
            DownloadManager.downloadDir,
            itemData.video_url,
            DownloadManager.cacheName(),
            object : DownloadManager.DownloadListener {
                override fun onSuccess(task: DownloadTask?, url: String?, file: File) {
                    // A null id falls back to effect id 0; the trailing 0 is passed to playEffect
                    // unchanged.
                    callback?.playEffect(itemData.id?.toInt() ?: 0, file.absolutePath, 0)
                }
            }
        )
    }

    fun loadAudioList(view: View?) {
        // A null service result skips the request entirely, so no popup and no error handling
        // occur.
        ApiService.getService(SmallTeamApi::class.java).getSpecialAudioList()?.request {
            onSuccess { _, t ->
                t?.let {
                    // The old entries are kept on an empty response because clear() is only
                    // reached inside this check.
                    if (it.isNotEmpty()) {
                        audioList.clear()
                        audioList.addAll(it)
                        showPopup(context, view)
                    }
                }
            }
            onFailure { _, t ->
                ErrorHandler.handleFailure(ContextHolder.getContext(), t)
            }
            onError { _, ex ->
                ErrorHandler.handleError(ContextHolder.getContext(), ex, "请求错误")
            }
        }
    }

    inner class ItemAdapter(private val context: Context) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // The click listener captures this row's bean, so a tap downloads the entry bound at
            // that moment.
            audioList[position].let { itemData ->
                holder.view.findViewById<TextView>(R.id.textNameSpecial).text = itemData.name_type
                ImageLoader.loadImage(holder.view.findViewById<ImageView>(R.id.imageViewSpecial), itemData.emoji)
                holder.itemView.setOnClickListener {
                    downloadAudio(itemData)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // Inflated with no parent, so the row's root layout params from XML are not applied.
            val view = View.inflate(context, R.layout.item_mask_special_audio_popup, null)
            return ItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return audioList.size
        }

        inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {}
    }

    fun showPopup(context: Context, view: View?) {
        // Reusing the inflated view keeps the same RecyclerView across shows, and only its adapter
        // and layout manager are swapped.
        if (popupView == null) {
            popupView = View.inflate(context, R.layout.layout_mask_special_audio_popup, null)
        }
        val adapter = ItemAdapter(context)
        popupView?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
        popupView?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Unspecified specs give the content's natural size, which drives both the width cap and
        // the vertical offset.
        popupView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // The width is capped at 270dp; for example, at density 2 a measured width of 600px
        // becomes 540px, while 400px stays 400px.
        val popupWidth = if ((popupView?.measuredWidth ?: 0) > DensityUtils.dp2px(270f))
            DensityUtils.dp2px(270f) else (popupView?.measuredWidth ?: 0)
        val popupHeight = popupView?.measuredHeight ?: 0
        Logger2.d(tag, "showPopupMenu popupHeight = $popupHeight")
        val popAnchorRect = Rect()
        view?.getGlobalVisibleRect(popAnchorRect)
        // Places the popup's bottom 4dp above the anchor's top; with anchor top 1000px, height
        // 200px and density 2, y = 1000 - 200 - 8 = 792.
        val y = popAnchorRect.top - popupHeight - DensityUtils.dp2px(4f)
        popupWindow =
            PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow?.isTouchable = true
        popupWindow?.isFocusable = true
        // Centers the popup on the anchor; with an anchor centerX of 540 and a width of 540, x =
        // 270, in root-view coordinates.
        popupWindow?.showAtLocation(view?.rootView, Gravity.NO_GRAVITY, popAnchorRect.centerX() - popupWidth / 2, y)

    }

    fun showAudioMenu(view: View?) {
        loadAudioList(view)
    }
}
