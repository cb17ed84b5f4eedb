/*
 * Shows the custom emojis for one scene in a four-column grid and previews them on touch.
 * loadLocalEmotion fills emojiList, and that same ArrayList is handed to EmojiPreviewAdapter, so
 * both index one data set. A long press opens a UiKitEmojiPopupView over the pressed cell.
 * Dragging to another cell while it shows replaces it, and a tap sends the emoji's URL to the
 * listener. Every preview goes through showPopup, which discards any earlier popup first.
 */
package com.daltavia.core.uikit.emoji.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.emoji.custom.EmojiGifManager
import app.emoji.custom.EmojiResManager
import app.resources.ids.LayoutIds
import app.resources.ids.RefreshLoggerHolder
import app.resources.ids.ViewIds
import app.storage5.ExpressionLoader
import com.daltavia.core.uikit.databinding.UikitEmojiListBinding
import com.daltavia.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.daltavia.core.uikit.emoji.adapter.OnEmojiItemClickListener
import com.daltavia.core.uikit.emoji.bean.EmojiCustom

class UiKitEmojiPreviewView : RelativeLayout {
    private val TAG = UiKitEmojiPreviewView::class.java.simpleName
    private var mView: UikitEmojiListBinding? = null
    private var manager: EmojiGridLayoutManager? = null
    private var emojiList = ArrayList<EmojiCustom>()
    private var popupView: UiKitEmojiPopupView? = null
    private var listener: UiKitEmojiNormalView.EmojiClickListener? = null
    private var previewAdapter: EmojiPreviewAdapter? = null
    /**
     * Holds the last cell seen by onItemMove. It starts at -1 so the first move always counts as a
     * change.
     */
    private var mLastPosition = -1

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, emoticonId: String = "") : super(context, attrs, defStyleAttr) {
        init(emoticonId)
    }

    /**
     * Resolves to the (context, attrs, emoticonId) constructor, which passes defStyleAttr 0.
     */
    constructor(context: Context?, emoticonId: String) : this(context, null, emoticonId)

    constructor(context: Context?, attrs: AttributeSet?, emoticonId: String = ""):this(context, attrs, 0, emoticonId)

    private fun init(emoticonId: String) {
        // The list is filled before the adapter is built, so the first layout already sees every
        // item.
        loadLocalEmotion(emoticonId)
        mView = UikitEmojiListBinding.inflate(LayoutInflater.from(context), this, true)

        previewAdapter = EmojiPreviewAdapter(context, emojiList)
        mView?.recyclerView?.adapter = previewAdapter
        manager = EmojiGridLayoutManager(context, 4)
        mView?.recyclerView?.layoutManager = manager
        mView?.recyclerView?.addOnItemTouchListener(object : OnEmojiItemClickListener(mView?.recyclerView) {
            override fun onItemLongPress(vh: RecyclerView.ViewHolder?) {
                // A missing holder falls back to position 0; a position outside the list (an empty
                // list, or -1 while the adapter has pending updates) opens nothing.
                val position = vh?.adapterPosition ?: 0
                RefreshLoggerHolder.getLogger().i(TAG, "recyclerView onLongClick position = $position")
                if (position !in emojiList.indices) return
                val emojiRect = Rect()
                // The global visible rect gives the cell's box in root-view coordinates, and
                // showPopup uses its centre x and top as the anchor.
                vh?.itemView?.getGlobalVisibleRect(emojiRect)
                val emojiCustom = emojiList[position]
                showPopup(emojiRect, emojiCustom)
            }

            override fun onItemMove(vh: RecyclerView.ViewHolder?) {
                val position = vh?.adapterPosition ?: 0
                RefreshLoggerHolder.getLogger().i(TAG, "recyclerView onMove position = $position")
                // Only a change of cell rebuilds the preview, so small moves inside one cell don't
                // recreate the popup. mLastPosition updates even while no popup is showing.
                if (position != mLastPosition) {
                    mLastPosition = position

                    popupView.let {
                        if (it != null && it.isShowing && position in emojiList.indices) {
                                val emojiRect = Rect()
                                vh?.itemView?.getGlobalVisibleRect(emojiRect)
                                val emojiCustom = emojiList[position]
                                showPopup(emojiRect, emojiCustom)
                        }
                    }
                }
            }

            override fun onItemClick(vh: RecyclerView.ViewHolder?) {
                val position = vh?.adapterPosition ?: 0
                RefreshLoggerHolder.getLogger().i(TAG, "recyclerView onLongClick position = $position")
                if (listener != null && emojiList.size > 0 && position >= 0) {
                    val emoticon = emojiList[position]
                    // Uses the same gif-over-png choice as the popup, so the tapped URL matches
                    // what was previewed.
                    val url = if (!TextUtils.isEmpty(emoticon.gif)) emoticon.gif else emoticon.png
                    listener?.clickEmojiGif(url)
                }
            }
        })
    }

    private fun loadLocalEmotion(emoticonId: String) {
        emojiList.addAll(EmojiResManager.getEmojisForScene(emoticonId) ?: ArrayList())
    }

    class EmojiPreviewAdapter(private val context: Context?, private val emojiList: ArrayList<EmojiCustom>?) : RecyclerView.Adapter<EmojiPreviewAdapter.MyViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val holder: MyViewHolder
            // Inflating with a null root drops the item layout's own layout_ attributes and leaves
            // sizing to the grid layout manager's defaults.
            val view = View.inflate(context, LayoutIds.emoji_preview_item, null)
            holder = MyViewHolder(view)
            return holder
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val emojiCustom = emojiList?.get(position)
            // bindSeq counts binds on this holder, and the async callback writes the bitmap only
            // if no later bind happened. For example, if the holder is bound as 3 and rebound as 4
            // before the load finishes, the first result is dropped.
            val boundPosition = ++holder.bindSeq
            // URLs that EmojiGifManager reports as GIF are loaded as a Bitmap through a callback;
            // other URLs go through display.
            if (EmojiGifManager.instance.isGifUrl(emojiCustom?.png)) {
                ExpressionLoader.loadBitmap(context, url = emojiCustom?.png, callback = object : ExpressionLoader.ResultCallback<Bitmap> {
                    override fun onSuccess(result: Bitmap) {
                        if (holder.bindSeq == boundPosition) {
                            holder.imageView.setImageBitmap(result)
                        }
                    }
                })
            } else {
                ExpressionLoader.display(context, holder.imageView, emojiCustom?.png)
            }
            val textStr = emojiCustom?.name
            if (!TextUtils.isEmpty(textStr)) {
                holder.textView.visibility = View.VISIBLE
                holder.textView.text = textStr
            } else {
                holder.textView.visibility = View.GONE
            }
        }

        override fun getItemCount(): Int {
            return emojiList?.size ?: 0
        }

        inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val textView: TextView = v.findViewById(ViewIds.emoji_text)
            val imageView: ImageView = v.findViewById(ViewIds.emoji_image)
            var bindSeq = 0
        }
    }

    private fun showPopup(rect: Rect?, emojiCustom: EmojiCustom) {
        // A new popup is built each time. The old one is dismissed first so its dismiss turns
        // scrolling back on before the new show turns it off, which leaves the grid locked.
        if (popupView == null) {
            popupView = UiKitEmojiPopupView(context)
        } else {
            popupView?.dismiss()
            popupView = UiKitEmojiPopupView(context)
        }
        popupView?.setRecycleManager(manager)
        popupView?.setEmojiCustom(emojiCustom)
        // rootView supplies the window. The cell's centre x and top become the arrow target and
        // the popup's bottom edge.
        popupView?.showAtLocation(rootView, rect?.centerX() ?: 0, rect?.top ?: 0)
        // Stops ancestor views from intercepting the rest of the gesture, so move events keep
        // reaching the item touch listener.
        mView?.recyclerView?.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * A null listener turns tap forwarding off.
     */
    fun setOnClickEmojiListener(listener: UiKitEmojiNormalView.EmojiClickListener?) {
        this.listener = listener
    }
}
