/*
 * Shows one horizontal row of emoji taken from the moment configuration and reports taps to a
 * listener. The constructor loads the configuration once. If the emoji list is missing or empty,
 * nothing is added and the view stays blank. Otherwise the gap between emoji is worked out and a
 * RecyclerView backed by the inner Adapter is added to fill the frame. The Adapter reads the
 * shared mEmojiList and mAverageSpacing, and sends clicks to whichever listener was last set
 * through setOnItemClickListener.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ScreenUtils2 as ScreenUtils
import app.analytics.MomentConfigLoader
import app.resources3.MomentLogs
import com.daltavia.core.uikit.emoji.view.UiKitEmojiconTextView
import java.util.ArrayList

class CommonUseEmojiView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    context, attributeSet, defStyleAttr
) {

    private val TAG = "CommonUseEmojiView"
    /**
     * Backing list for the adapter; it is filled once in initView before the adapter is created,
     * and no other code in this class changes it.
     */
    private val mEmojiList: ArrayList<String> = ArrayList()

    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Start margin in pixels for every item except the first; it stays 0 when the configuration
     * has no emoji, because initAverageSpacing is then never called.
     */
    private var mAverageSpacing: Int = 0

    init {
        initData()
    }

    private fun initAverageSpacing() {
        // Fits eight 26dp emoji between two 16dp side margins and splits the leftover width across
        // the seven gaps, with integer division dropping the remainder; for example, a 1080px
        // screen at 3px per dp gives (1080 - 2*48 - 8*78) / 7 = 360 / 7 = 51px.
        val emojiWidth = ScreenUtils.dpToPx(26F)
        val margin = ScreenUtils.dpToPx(16F)
        val averageSpacing =
            (ScreenUtils.screenWidth(context) - 2 * margin - 8 * emojiWidth) / 7
        mAverageSpacing = averageSpacing
    }

    private fun initData() {
        val configuration = MomentConfigLoader.loadConfiguration()
        val emojiList = configuration?.common_use_emoji
        MomentLogs.logger.i(TAG, "initData:: emojiList -> $emojiList")
        // Covers both a null configuration and a null or empty list, so the view is left with no
        // children.
        if (emojiList.isNullOrEmpty()) {
            return
        }
        initAverageSpacing()
        initView(emojiList)
    }

    private fun initView(emojiList: ArrayList<String>) {
        mEmojiList.addAll(emojiList)
        val recyclerView = RecyclerView(context)
        val adapter = Adapter()
        //设置布局管理器
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = manager
        adapter.notifyDataSetChanged()
        recyclerView.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(recyclerView)

    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        /**
         * originPosition is the adapter position of the tapped item, which matches its index in
         * the configured emoji list.
         */
        fun onItemClick(originPosition: Int, content: String)
    }

    inner class Adapter : RecyclerView.Adapter<Adapter.ItemViewHolder>() {

        inner class ItemViewHolder(val textView: UiKitEmojiconTextView) : RecyclerView.ViewHolder(textView)


        /**
         * The 18dp start margin set here is replaced on every bind; only the 9dp bottom margin and
         * the 26dp emoji size, which matches the width used in initAverageSpacing, carry through.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val layoutParams = (RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
            layoutParams.marginStart = ScreenUtils.dpToPx(18F)
            layoutParams.bottomMargin = ScreenUtils.dpToPx(9F)
            return ItemViewHolder(UiKitEmojiconTextView(context).apply {
                this.layoutParams = layoutParams
                emojiconSize = ScreenUtils.dpToPx(26F)
            })
        }

        override fun getItemCount(): Int {
            return mEmojiList.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val emoji = mEmojiList[position]
            holder.textView.text = emoji
            val layoutParams = holder.textView.layoutParams as RecyclerView.LayoutParams
            // The first item sits flush at the start and each later item is pushed right by the
            // computed gap.
            if (position == 0) {
                layoutParams.marginStart = 0
            } else {
                layoutParams.marginStart = mAverageSpacing
            }
            holder.textView.layoutParams = layoutParams
            // Sends the position and emoji text captured at bind time; nothing happens until a
            // listener has been set.
            holder.textView.setOnClickListener {
                mOnItemClickListener?.onItemClick(
                    position, emoji
                )
            }
        }

    }


}
