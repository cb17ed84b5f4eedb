/*
 * Pages a fixed list of prebuilt views. Each page is added to the container when it is
 * instantiated and removed when it is destroyed, and the view itself serves as the page key.
 */
package com.daltavia.core.uikit.emoji.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import java.util.ArrayList

/**
 * emoji pager (表情包的Gridview展示适配器)
 */
class EmojiPagerAdapter(private val list: ArrayList<View>) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount() = list.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = list[position]
        container.addView(view)
        return view
    }

    /**
     * The object returned by instantiateItem is the page view, so identity is checked by equality.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj
}
