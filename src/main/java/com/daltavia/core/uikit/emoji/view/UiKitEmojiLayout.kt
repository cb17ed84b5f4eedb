/*
 * Shows one page of an emoji picker as a grid, either of text emoji keys or of GIF urls, depending
 * on the EmojiType passed at construction. init inflates the binding and connects one of two
 * adapters to a backing list that setList or setGifList later refill in place before notifying the
 * adapter. In GIF mode a touch listener turns long presses into a floating preview through
 * showPopup, moves that preview as the finger drags across cells, and forwards tapped urls to the
 * click listener. GifEmojiAdapter loads each url as a bitmap and drops results that arrive after
 * its holder was rebound.
 */
package com.daltavia.core.uikit.emoji.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import app.image2.ImageLoader
import app.resources.ids.LayoutIds
import app.resources.ids.RefreshLoggerHolder
import app.resources.ids.ViewIds

import com.daltavia.core.uikit.databinding.UikitEmojiListBinding
import com.daltavia.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.daltavia.core.uikit.emoji.adapter.EmojiListAdapter
import com.daltavia.core.uikit.emoji.adapter.OnEmojiItemClickListener
import com.daltavia.core.uikit.emoji.bean.EmojiCustom

class UiKitEmojiLayout : RelativeLayout {

    private val TAG = UiKitEmojiLayout::class.java.simpleName

    private var adapter: EmojiListAdapter? = null

    private var list: java.util.ArrayList<EmojiCustom>? = null
    private var gifList: java.util.ArrayList<String> = arrayListOf()
    private var gifAdapter: GifEmojiAdapter? = null
    /**
     * Index of the cell the last drag reported; onItemMove compares against it so the preview is
     * rebuilt only when the finger enters a different cell.
     */
    private var mLastPosition = -1
    /**
     * The preview currently on screen, if any; showPopup dismisses it before creating the next
     * one.
     */
    private var popupView: UiKitEmojiPopupView? = null
    var mView: UikitEmojiListBinding? = null
    private var manager: EmojiGridLayoutManager? = null
    enum class EmojiType{GIF,NORMAL,LATELY}
    constructor(context: Context, emojiType: EmojiType, listener: UiKitEmojiNormalView.EmojiClickListener?) : super(context) {
        init(emojiType, listener)
    }

    /**
     * Layouts inflated from XML get the NORMAL grid with no click listener.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(EmojiType.NORMAL, null)
    }



    private fun init(emojiType: EmojiType, listener: UiKitEmojiNormalView.EmojiClickListener?) {
        mView = UikitEmojiListBinding.inflate(LayoutInflater.from(context),this,true)
        when (emojiType) {
            // NORMAL and LATELY share one setup and differ only in the fixed label text.
            EmojiType.NORMAL,EmojiType.LATELY -> {
                list = arrayListOf()
                mView?.labelText?.visibility = View.VISIBLE
                if (emojiType == EmojiType.LATELY){
                    mView?.labelText?.text = "最近表情"
                }else{
                    mView?.labelText?.text = "所有表情"
                }
                adapter = EmojiListAdapter(context, list!!, listener)
                manager = EmojiGridLayoutManager(context, 7)
                manager?.scrollEnabled = false
                mView?.recyclerView?.adapter= adapter
                mView?.recyclerView?.layoutManager = manager
            }
            EmojiType.GIF -> {
                mView?.labelText?.visibility = View.GONE
                // gifList is handed to the adapter by reference, so setGifList must keep mutating
                // this same instance for the adapter to see new urls.
                gifAdapter = GifEmojiAdapter(context,gifList,listener)
                mView?.recyclerView?.adapter = gifAdapter
                // Four columns for GIFs, against seven for the normal and recent grids.
                manager = EmojiGridLayoutManager(context,4)
                mView?.recyclerView?.layoutManager = manager
                mView?.recyclerView?.addOnItemTouchListener(object : OnEmojiItemClickListener(mView?.recyclerView){
                    override fun onItemLongPress(viewHolder: RecyclerView.ViewHolder?) {
                        // A null holder falls back to position 0; a holder without an adapter
                        // position is rejected by the indices check below.
                        val  position = viewHolder?.adapterPosition?:0
                        RefreshLoggerHolder.getRefreshLogger().i(TAG,"recyclerView onLongClick position = $position")
                        if (position !in gifList.indices) return
                        val rect = Rect()
                        viewHolder?.itemView?.getGlobalVisibleRect(rect)
                        showPopup(rect, gifList[position])
                    }

                    override fun onItemMove(viewHolder: RecyclerView.ViewHolder?) {
                        val  position = viewHolder?.adapterPosition?:0
                        RefreshLoggerHolder.getRefreshLogger().i(TAG,"recyclerView onMove position = $position")
                        // For example, with a preview showing, dragging from cell 2 into cell 3
                        // sets mLastPosition to 3 and rebuilds the preview for gifList[3], while
                        // further moves inside cell 3 do nothing.
                        if (position!=mLastPosition) {
                            mLastPosition  = position
                            popupView?.let {
                                // A drag with no visible preview only updates mLastPosition and
                                // opens nothing.
                                if (it.isShowing && position in gifList.indices) {
                                    val rect = Rect()
                                    viewHolder?.itemView?.getGlobalVisibleRect(rect)
                                    showPopup(rect, gifList[position])
                                }
                            }
                        }

                    }

                    override fun onItemClick(viewHolder: RecyclerView.ViewHolder?) {
                        val  position = viewHolder?.adapterPosition?:0
                        RefreshLoggerHolder.getRefreshLogger().i(TAG,"recyclerView onLongClick position = $position")
                        listener?.let { l->
                            if(gifList.size>0 && position >=0){
                                val emojiGif: String = gifList[position]
                                l.clickEmojiGif(emojiGif)
                            }
                        }
                    }

                })
            }
        }
    }

    /**
     * Every call replaces any earlier preview. The old one is dismissed, and a new one is built
     * with the grid's layout manager and the url. It is anchored in the root view at the
     * horizontal centre and top edge of the cell rect.
     */
    private fun showPopup(rect: Rect,url:String){
        if (popupView != null) {
            popupView?.dismiss()
            popupView = null
        }

        popupView = UiKitEmojiPopupView(context)
        popupView?.setRecycleManager(manager)
        popupView?.setEmojiUrl(url)
        popupView?.showAtLocation(rootView, rect.centerX(), rect.top)

        // keep the list from taking over the touch while the preview is shown
        mView?.recyclerView?.requestDisallowInterceptTouchEvent(true)
    }
    /**
     * Copies the urls into the existing gifList instead of keeping the argument, so the adapter's
     * reference stays valid and later changes to the caller's list are not seen.
     */
    fun setGifList(list: java.util.ArrayList<String>){
        gifList?.clear()
        gifList?.addAll(list)
        gifAdapter?.notifyDataSetChanged()

    }
    /**
     * Wraps each key in a new EmojiCustom and refills the normal-grid list in place. For example,
     * ["a","b"] yields two items and shows the label, while an empty list hides it.
     */
    fun setList(list: java.util.ArrayList<String>) {
        this.list?.clear()
        list.forEach {
            val emojiCustom: EmojiCustom = EmojiCustom()
            emojiCustom.emoji_key = it
            this.list?.add(emojiCustom)
        }
        adapter?.notifyDataSetChanged()
        if (list.isNullOrEmpty()) {
            mView?.labelText?.visibility = View.GONE
        } else {
            mView?.labelText?.visibility = View.VISIBLE
        }
    }
    class GifEmojiAdapter(var context: Context?,var list: java.util.ArrayList<String>,var listener: UiKitEmojiNormalView.EmojiClickListener?) : RecyclerView.Adapter<GifEmojiAdapter.MyViewHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            // Each row view is inflated without a parent from the GIF item layout.
            val v: View = View.inflate(context, LayoutIds.gifEmojiItem,null)
            return MyViewHolder(v)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val url: String = list[position]
            // The holder remembers the url it was last bound to, and a load that finishes after
            // the holder was rebound to another url is ignored.
            holder.boundUrl = url
            // The load completes through a callback, so by the time it runs this holder may
            // already show a different url.
            ImageLoader.loadBitmapFromUrl(context, url) { bitmap ->
                if (holder.boundUrl == url) {
                    holder.imageView.setImageBitmap(bitmap)
                }

            }
        }

        /**
         * imageView is looked up once per holder; boundUrl is the guard that the load callback in
         * onBindViewHolder reads.
         */
        inner class MyViewHolder : RecyclerView.ViewHolder{
            val imageView: ImageView
            var boundUrl: String? = null
            constructor(v: View):super(v){
                imageView = v.findViewById(ViewIds.gifEmojiImage)
            }
        }
    }
}
