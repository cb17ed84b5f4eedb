/*
 * Pages through a list of short texts in a ViewPager, inflating one text view per page on demand
 * and removing it when the pager drops that page.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2

/**
 * 甜甜话 适配器
 */
internal class PublicLiveSweetTextsAdapter(val texts: List<String>?) : PagerAdapter(){

    override fun getCount(): Int = texts?.size ?: 0

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    private inner class SweetTextItem(itemView: View) {
        val sweetText = itemView.findViewById<TextView>(DranoLorApiConstants.sweetTextId)
    }

    /**
     * The inflated view itself is returned as the page key, which is why isViewFromObject compares
     * the view with the key and destroyItem casts the key back to a View.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(ResourceIds2.sweetTextLayout,container,false)
        val item = SweetTextItem(view)
        item.sweetText.text = texts?.get(position)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
