/*
 * A panel that shows GIF emoji thumbnails in a four-column grid and reports the tapped item's full
 * GIF to the click listener. A long press opens a preview popup over the pressed cell, and sliding
 * the finger moves that popup from cell to cell. setList fills the same list object the adapter
 * holds, so the grid and the touch handlers always read one shared data set. mLastPosition and
 * popupView are the state the touch callbacks share with showPopup.
 */
package com.daltavia.core.uikit.emoji.view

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

class UiKitEmojiGifView(
    context: Context,
    listener: UiKitEmojiNormalView.EmojiClickListener?
) : RelativeLayout(context) {

    private var adapter: GifEmojiAdapter? = null
    private var manager: EmojiGridLayoutManager? = null
    private var popupView: UiKitEmojiPopupView? = null
    /**
     * This instance is shared with the adapter, so setList must change it in place instead of
     * assigning a new list.
     */
    private var list = ArrayList<EmojiGif>();
    private var mView: UikitEmojiGifEmojiBinding? = null
    private val TAG = UiKitEmojiGifView::class.java.simpleName


    /**
     * Starts at -1 so that the first move event always counts as entering a new cell.
     */
    private var mLastPosition : Int = -1;


    init {
        init(listener)
    }

    private fun init(listener: UiKitEmojiNormalView.EmojiClickListener?) {
        if (mView == null) {
            mView = UikitEmojiGifEmojiBinding.inflate(LayoutInflater.from(context), this, true);
        }

        adapter = GifEmojiAdapter(context, list, listener)
        mView?.recyclerView?.adapter = adapter


        mView?.recyclerView?.layoutManager = GridLayoutManager(context, 4)
        // This manager is the one kept in the field, and showPopup hands it to each popup it
        // creates.
        manager = EmojiGridLayoutManager(context, 4)
        mView?.recyclerView?.layoutManager = manager



        mView?.recyclerView?.addOnItemTouchListener(object : OnEmojiItemClickListener(
            mView?.recyclerView
        ) {


            override fun onItemMove(vh: RecyclerView.ViewHolder?) {
                val position = vh?.adapterPosition ?: 0
                RefreshLoggerHolder.getRefreshLogger().i(TAG, "recyclerView onMove position = $position")
                // Move events repeat while the finger stays on one cell, so the popup is only
                // rebuilt when the cell changes.
                if (position != mLastPosition) {
                    mLastPosition = position
                    // Sliding only moves a popup that a long press already opened. The range check
                    // drops RecyclerView.NO_POSITION (-1) and positions beyond the list.
                    if (popupView?.isShowing == true && position in list.indices) {
                        val rect = Rect()
                        // getGlobalVisibleRect gives the cell's screen coordinates, which
                        // showPopup uses as the popup anchor.
                        vh?.itemView?.getGlobalVisibleRect(rect)
                        showPopup(rect, list[position])
                    }
                }
            }

            override fun onItemClick(vh: RecyclerView.ViewHolder?) {
                val position = vh?.adapterPosition ?: 0
                RefreshLoggerHolder.getRefreshLogger().i(TAG, "recyclerView onLongClick position = $position")
                // The listener receives the full-size origin GIF, while the grid itself only shows
                // still thumbnails.
                if (listener != null && list.size > 0 && position >= 0) {
                    list[position].apply {
                        listener?.clickEmojiGif(origin?.gif)
                    }
                }
            }

            override fun onItemLongPress(vh: RecyclerView.ViewHolder?) {
                val position = vh?.adapterPosition ?: 0
                RefreshLoggerHolder.getRefreshLogger().i(TAG, "recyclerView onLongClick position = $position")
                // Returns early for RecyclerView.NO_POSITION or a position no longer in the list,
                // so no popup opens.
                if (position !in list.indices) return
                val rect = Rect()
                vh?.itemView?.getGlobalVisibleRect(rect)
                showPopup(rect, list[position])
            }
        })

    }

    /**
     * Dismisses any open popup before building a new one, so at most one popup is tracked at a
     * time. The popup is anchored at the cell's horizontal centre and top edge; for a rect of x
     * 100..200 and top 300 it goes to (150, 300). Afterwards the RecyclerView asks its parents not
     * to intercept the rest of the gesture, so a slide keeps reaching onItemMove.
     */
    private fun showPopup(rect: Rect, gif: EmojiGif) {
        if (popupView != null) {
            popupView?.dismiss()
            popupView = null
        }

        popupView = UiKitEmojiPopupView(context)
        popupView?.setRecycleManager(manager);
        popupView?.setEmojiGif(gif);

        popupView?.showAtLocation(rootView, rect.centerX(), rect.top)
           mView?.recyclerView?.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * A null or empty argument is ignored, so the grid cannot be cleared through this method.
     */
    fun setList(list : ArrayList<EmojiGif>?){
        if (list == null || list.isEmpty()) return;
        this.list?.clear();
        this.list?.addAll(list);
        adapter?.notifyDataSetChanged();
    }

    class GifEmojiAdapter(
        val context: Context?,
        val list: ArrayList<EmojiGif>,
        val listener : UiKitEmojiNormalView.EmojiClickListener? ) : RecyclerView.Adapter<GifEmojiAdapter.MyViewHodler>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHodler {
            val inflate = View.inflate(context!!, LayoutIds.cardBinding, null);
            return MyViewHodler(inflate);
        }

        override fun getItemCount(): Int {
            return list.size;
        }

        override fun onBindViewHolder(holder: MyViewHodler, position: Int) {
            val bean = list[position];
            // The holder is tagged with its item, and the load callback compares the tag by
            // identity. If the holder was rebound to another item before the bitmap arrived, the
            // late bitmap is dropped.
            holder.imageView.tag = bean
            ImageLoader.loadBitmapFromUrl(context, bean?.thumb?.gif_still) { bitmap ->
                if (holder.imageView.tag === bean) {
                    setHolderBitmap(holder, bitmap)
                }
            }
        }

        inner class MyViewHodler(v: View) : RecyclerView.ViewHolder(v) {

            val imageView      = v.findViewById<ImageView>(ViewIds.emojiImage); // 静态图

        }

        companion object {
            private fun setHolderBitmap(holder: MyViewHodler, bitmap: Bitmap?) {
                holder.imageView.setImageBitmap(bitmap);
            }
        }


    }


}
