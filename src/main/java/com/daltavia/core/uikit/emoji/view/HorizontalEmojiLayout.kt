/*
 * Shows one grid of emoji as a RelativeLayout holding a recycler view. The EmojiType fixed at
 * construction picks the setup: a 7-column grid of text emoji through HorizontalEmojiListAdapter,
 * or a 4-column grid of GIF URLs through the nested GifEmojiAdapter. setList and setGifList refill
 * the backing list in place and notify its adapter. Only the pair matching the type is created, so
 * the other setter finds a null list and adapter and changes nothing.
 */
package com.daltavia.core.uikit.emoji.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.core.uikit.R
import com.daltavia.core.uikit.databinding.UikitEmojiListBinding
import com.daltavia.core.uikit.emoji.adapter.HorizontalEmojiListAdapter

class HorizontalEmojiLayout : RelativeLayout {

    private var list: ArrayList<String>? = null
    private var gifList: ArrayList<String>? = null

    private var adapter: HorizontalEmojiListAdapter? = null
    private var gifAdapter: GifEmojiAdapter? = null

    var mBinding: UikitEmojiListBinding? = null

    /**
     * Layouts inflated from XML always get the NORMAL type and no click listener.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(EmojiType.NORMAL, null)
    }

    constructor(context: Context, emojiType: EmojiType, listener: HorizontalEmojiNormalView.EmojiClickListener?) : super(context) {
        init(emojiType, listener)
    }

    enum class EmojiType {
        GIF, NORMAL
    }

    private fun init(emojiType: EmojiType, listener: HorizontalEmojiNormalView.EmojiClickListener?) {
        mBinding = UikitEmojiListBinding.inflate(LayoutInflater.from(context), this@HorizontalEmojiLayout, true)
        when (emojiType) {
            EmojiType.NORMAL -> {
                // The adapter holds this exact list, so later updates must mutate it rather than
                // replace the reference.
                list = ArrayList()
                adapter = HorizontalEmojiListAdapter(context, list!!, listener)
                mBinding?.recyclerView?.adapter = adapter
                mBinding?.recyclerView?.layoutManager = GridLayoutManager(context, 7)
            }
            EmojiType.GIF -> {
                gifList = ArrayList()
                gifAdapter = GifEmojiAdapter(context, gifList!!, listener)
                mBinding?.recyclerView?.adapter = gifAdapter
                mBinding?.recyclerView?.layoutManager = GridLayoutManager(context, 4)
            }
        }
    }

    /**
     * Binds each string item as an image URL. A tap on an image is passed to the analytics helper.
     */
    class GifEmojiAdapter constructor(var context: Context?, var items: ArrayList<String>, listener: HorizontalEmojiNormalView.EmojiClickListener?) : RecyclerView.Adapter<GifEmojiAdapter.MyViewHodler>() {

        inner class MyViewHodler constructor(v: View) : RecyclerView.ViewHolder(v) {
            val image: ImageView = v.findViewById(R.id.emojiImage)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHodler {
            val view = View.inflate(context!!, R.layout.emoji_gif_item, null)
            return MyViewHodler(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: MyViewHodler, position: Int) {
            // The string is passed straight to ImageLoader.loadUrl, so items are expected to be
            // URLs rather than resource ids.
            val resId = items.get(position)
            ImageLoader.loadUrl(holder.image, resId)

            holder.image.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }


    fun setGifList(list: ArrayList<String>) {
        // Clearing and refilling keeps the instance the adapter was built with;
        // notifyDataSetChanged then redraws every cell.
        this.gifList?.clear()
        this.gifList?.addAll(list)
        gifAdapter?.notifyDataSetChanged()
    }

    fun setList(list: ArrayList<String>) {
        this.list?.clear()
        this.list?.addAll(list)
        adapter?.notifyDataSetChanged()
    }

}
