/*
 * Builds a horizontally swiped picker of the default text emoji. initEmojiDatas splits
 * DefaultEmojiNames.names into pages of lineCount × 7 slots. Each page becomes a NORMAL
 * HorizontalEmojiLayout inside the ViewPager through EmojiPagerAdapter, and each page also gets
 * one indicator dot in tabLayout. A page-change listener then enlarges the selected page's dot and
 * shrinks the one recorded in oldPosition. init builds the pages and dots before it attaches that
 * listener.
 */
package com.daltavia.core.uikit.emoji.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.util.dpToPx
import com.daltavia.core.uikit.R
import com.daltavia.core.uikit.databinding.UikitEmojiViewHorizontalBinding
import com.daltavia.core.uikit.emoji.adapter.EmojiPagerAdapter
import app.emoji.DefaultEmojiNames

/**
 * 支持横向滑动的表情视图
 */
class HorizontalEmojiNormalView : RelativeLayout {
    private var list: ArrayList<View>? = null
    private var mView: UikitEmojiViewHorizontalBinding? = null

    private var pagerAdapter: EmojiPagerAdapter? = null

    /**
     * Index of the dot currently drawn as selected; it starts at 0 to match the first dot marked
     * in initEmojiDatas.
     */
    private var oldPosition: Int = 0

    constructor(context:Context,listener: EmojiClickListener?, lineCount: Int) : super(context) {
        init(listener, lineCount)
    }

    constructor(context: Context, listener: EmojiClickListener?) : super(context) {
        init(listener, 4)
    }

    /**
     * XML inflation uses four rows per page and no click listener.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        init(null,4)
    }

    /**
     * 初始化
     */
    private fun init(listener: EmojiClickListener?, lineCount: Int) {
        mView = UikitEmojiViewHorizontalBinding.inflate(LayoutInflater.from(context),this@HorizontalEmojiNormalView,true)

        initEmojiDatas(lineCount, listener)

        mView?.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Grows the new page's dot to 7 dp and shrinks the previous one to 5 dp. Recording
            // position last lets the next change reset this dot.
            override fun onPageSelected(position: Int) {
                val view1 = mView?.tabLayout?.getChildAt(position)?.findViewById<TextView>(R.id.emojiText)
                setBottomMarkParams(view1!!, 7f, R.drawable.bottom_mark_selected)
                val view = mView?.tabLayout?.getChildAt(oldPosition)?.findViewById<TextView>(R.id.emojiText)
                setBottomMarkParams(view!!, 5f, R.drawable.bottom_mark_normal)
                oldPosition = position
            }

        })
    }

    /**
     * 初始化表情数据
     */
    private fun initEmojiDatas(lineCount: Int, listener: EmojiClickListener?) {
        //每页表情数量（末位留空）
        val eachPageCount = lineCount * 7 - 1

        list = ArrayList()
        // With lineCount 4, eachPageCount is 27, so a page holds 27 emoji plus one blank, filling
        // 28 slots in 4 rows of 7. For example, 60 names give 60 / 27 = 2 with remainder 6, which
        // makes 3 pages.
        val emojiMaps = DefaultEmojiNames.names
        //计算页数
        val totalPageCount = emojiMaps.size / eachPageCount + if (emojiMaps.size % eachPageCount == 0) 0 else 1

        var allEmojiList = ArrayList<ArrayList<String>>()

        // Clearing first keeps the dot count equal to the page count.
        mView?.tabLayout?.removeAllViews()

        for (index in 0 until totalPageCount) {
            allEmojiList.add(ArrayList<String>())
            val view = View.inflate(context, R.layout.emoji_normal_item, null)
            val view1 = view.findViewById<TextView>(R.id.emojiText)
            setBottomMarkParams(view1, 5f, R.drawable.bottom_mark_normal)
            // The first dot starts enlarged to agree with oldPosition 0.
            if (index == 0){
                setBottomMarkParams(view.findViewById(R.id.emojiText), 7f, R.drawable.bottom_mark_selected)
            }
            mView?.tabLayout?.addView(view)
        }

        // index1 is the 1-based number of the page being filled.
        var index1 = 1
        for (index in 0 until emojiMaps.size) {
            if (index < eachPageCount * index1) {
                allEmojiList.get(index1 - 1).add(emojiMaps[index])
            } else {
                // At a page boundary, the full page gets "" as its last slot, and the name starts
                // the next page. With 27 per page, index 27 closes page 0 and goes to page 1, and
                // index1 becomes 2.
                if (index == eachPageCount * index1) {
                    allEmojiList.get(index1 - 1).add("")
                }
                allEmojiList.get(index1).add(emojiMaps[index])

                index1++
            }

            // After the last name, the final page is padded with blanks to eachPageCount + 1
            // slots. Sixty names leave 6 on page 2, which gets 22 blanks; fifty-four names leave
            // 27, which get 1. With no names, no pages or dots are made.
            if (index == emojiMaps.size - 1){
                val lastPageCount =  allEmojiList[allEmojiList.size - 1].size
                val indexTot = eachPageCount + 1 - lastPageCount
                for (index in 0 until indexTot ){
                    allEmojiList[allEmojiList.size - 1].add("")
                }
            }
        }

        for (index in 0 until totalPageCount) {
            // Every page shares the same listener, so taps on any page reach one callback.
            val emojiView = HorizontalEmojiLayout(context, HorizontalEmojiLayout.EmojiType.NORMAL, listener)
            emojiView.setList(allEmojiList[index])
            list!!.add(emojiView)
        }
        pagerAdapter = EmojiPagerAdapter(list!!)
        mView!!.pager.adapter = pagerAdapter
    }

    /**
     * The single size in dp sets both width and height, giving a square dot with the given
     * background drawable.
     */
    private fun setBottomMarkParams(view: TextView, width: Float, backgroundRes: Int) {
        view.setBackgroundResource(backgroundRes)
        val layoutParams = view.layoutParams
        layoutParams.height = dpToPx(width)
        layoutParams.width = dpToPx(width)
        view.layoutParams = layoutParams
    }

    /**
     * 表情点击事件
     */
    interface EmojiClickListener {
        /** A tap on a text emoji of the list; the emoji text is given. */
        fun onCustomEmojiClick(emoji: String)

        /** A tap on the image slot at the end of the list. */
        fun onImageEmojiClick()
    }
}
