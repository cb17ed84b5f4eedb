/*
 * Shows a four-column grid of GIF emoji thumbnails and handles tap, long press and drag on its
 * cells. `setList` fills the shared `list`, which the adapter reads directly. A tap hands the
 * item's origin GIF to the click listener. A long press opens a preview popup over the pressed
 * cell. While that popup is showing, dragging onto another cell replaces it with one for the new
 * item.
 */
package com.daltavia.core.uikit.emoji.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.image2.ImageLoader
import app.resources.ids.LayoutIds
import app.resources.ids.RefreshLoggerHolder
import app.resources.ids.ViewIds

import com.daltavia.core.uikit.databinding.UikitEmojiGifEmojiBinding
import com.daltavia.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.daltavia.core.uikit.emoji.adapter.OnEmojiItemClickListener
import com.daltavia.core.uikit.emoji.bean.EmojiGif

class UiKitEmojiMomentGifView : RelativeLayout {

    private val TAG: String = UiKitEmojiMomentGifView::class.java.simpleName

    /**
     * Inflated once and attached to this view; `init` reuses it if it already exists.
     */
    private var mView: UikitEmojiGifEmojiBinding? = null
    private var adapter: GifEmojiAdapter? = null
    /**
     * The same `ArrayList` instance is handed to `GifEmojiAdapter`, so the grid shows whatever
     * `setList` puts here in place.
     */
    val list: ArrayList<EmojiGif> = arrayListOf()

    /**
     * Holds at most one popup, because `showPopup` dismisses any previous one before creating the
     * next.
     */
    private var popupView: UiKitEmojiPopupView? = null

    val tagId: String?
    val tagName: String?

    private var manager: EmojiGridLayoutManager? = null
    /**
     * Starts at -1 so the first move onto a cell counts as a change of item.
     */
    private var mLastPosition: Int = -1

    constructor(context: Context, tagId: String?, tagName: String?, listener: UiKitEmojiNormalView.EmojiClickListener?) : super(context) {
        this.tagId = tagId
        this.tagName = tagName
        init(listener)
    }

    private fun init(listener: UiKitEmojiNormalView.EmojiClickListener?) {
        if (mView == null) {
            mView = UikitEmojiGifEmojiBinding.inflate(LayoutInflater.from(context), this, true)
        }

        adapter = GifEmojiAdapter(context, list, listener)

        mView?.recyclerView?.adapter = adapter
        val layoutManager = GridLayoutManager(context, 4)//创建布局管理
        mView?.recyclerView?.layoutManager = layoutManager//设置布局样式

        // This instance is also passed to each popup through `setRecycleManager`.
        manager = EmojiGridLayoutManager(context, 4)
        mView?.recyclerView?.layoutManager = manager

        mView?.recyclerView?.apply {
            this.addOnItemTouchListener(object : OnEmojiItemClickListener(this) {
                override fun onItemClick(holder: RecyclerView.ViewHolder?) {//单击事件
                    // A null holder falls back to position 0.
                    val position = holder?.adapterPosition ?: 0
                    RefreshLoggerHolder.getRefreshLogger().i(TAG, "recyclerView onLongClick position = $position")
                    if (listener != null) {
                        // Only rejects an empty list or a negative position before indexing.
                        if (list.size > 0 && position >= 0) {
                            val gif = list[position]
                            // Sends the origin GIF, not the thumbnail shown in the grid.
                            listener?.clickEmojiGif(gif.origin?.gif)
                        }
                    }
                }

                override fun onItemLongPress(holder: RecyclerView.ViewHolder?) {//长按事件
                    // Unlike a tap, this indexes list directly, so it skips holders without a
                    // valid adapter position.
                    val position = holder?.adapterPosition ?: 0
                    RefreshLoggerHolder.getRefreshLogger().i(TAG, "recyclerView onLongClick position = $position")
                    if (position !in list.indices) return
                    val rect = Rect()
                    // Fills `rect` with the cell's visible bounds in screen coordinates, which
                    // `showPopup` uses as the anchor.
                    holder?.itemView?.getGlobalVisibleRect(rect)
                    showPopup(rect, list[position])
                }

                override fun onItemMove(holder: RecyclerView.ViewHolder?) {
                    val position = holder?.adapterPosition ?: 0
                    RefreshLoggerHolder.getRefreshLogger().i(TAG, "recyclerView onMove position = $position")
                    // Only reacts when the finger enters a different cell. For moves at positions
                    // 3, 3 and 5, the popup is rebuilt once, for 5.
                    if (position != mLastPosition) {
                        mLastPosition = position
                        // A move only replaces a popup that is already showing. It never opens
                        // one.
                        if (popupView?.isShowing == true && position in list.indices) {
                            val rect = Rect()
                            holder?.itemView?.getGlobalVisibleRect(rect)
                            showPopup(rect, list[position])
                        }
                    }
                }
            })
        }
    }

    private fun showPopup(rect: Rect, gif: EmojiGif) {
        popupView?.let {
            it.dismiss()
            popupView = null
        }
        popupView = UiKitEmojiPopupView(context)
        popupView?.setRecycleManager(manager)
        popupView?.setEmojiGif(gif)
        // Anchors the popup at the horizontal centre and the top edge of the cell.
        popupView?.showAtLocation(rootView, rect.centerX(), rect.top)
        // Asks the grid's parents not to intercept the gesture, so later move events keep reaching
        // the item touch listener.
        mView?.recyclerView?.requestDisallowInterceptTouchEvent(true)
    }

    fun setList(uiKitEmojiPreviewData: ArrayList<EmojiGif>?) {
        // Null or empty input is ignored, so the current items stay on screen.
        if (uiKitEmojiPreviewData.isNullOrEmpty()) return
        list.clear()
        list.addAll(uiKitEmojiPreviewData)
        adapter?.notifyDataSetChanged()
    }

    class GifEmojiAdapter(
            var context: Context?,
            var list: ArrayList<EmojiGif>,
            var listener: UiKitEmojiNormalView.EmojiClickListener?
    ) : RecyclerView.Adapter<GifEmojiAdapter.MyViewHodler>() {
        @SuppressLint("InflateParams")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHodler {
            // Inflated without a parent, which is why the lint warning is suppressed.
            val inflate: View = View.inflate(context!!, LayoutIds.uikit_emoji_gif_item, null)
            return MyViewHodler(inflate)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: MyViewHodler, position: Int) {
            val emojiGif = list[position]
            val url = emojiGif.thumb?.gif_still
            // The tag records which URL this recycled view expects. If the view is rebound to item
            // 9 before item 2's bitmap arrives, the tags differ and the late bitmap is dropped.
            holder.imageView.tag = url
            ImageLoader.loadBitmapFromUrl(context, url) { bitmap ->
                if (holder.imageView.tag == url) {
                    bindBitmap(holder, bitmap)
                }
            }
        }

        companion object {
            private fun bindBitmap(holder: MyViewHodler, bitmap: Bitmap?) {
                holder.imageView.setImageBitmap(bitmap)
            }
        }

        inner class MyViewHodler : RecyclerView.ViewHolder {

            val imageView: ImageView

            constructor(v: View) : super(v) {
                imageView = v.findViewById(ViewIds.iv_emoji_gif)
            }
        }

    }


}
