/*
 * Pages through a fixed list of ImageViews, and each view is its own page key. instantiateItem
 * attaches the view at that position and returns it. isViewFromObject then matches by equality,
 * and destroyItem detaches the view again.
 */
package com.daltavia.business.moment.publish.ui.publish.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import java.util.ArrayList

class StepPagerAdapter(var imageViews: ArrayList<ImageView>) : PagerAdapter() {

    // 销毁position位置的界面
    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as ImageView)
    }

    // 获取当前窗体界面数
    override fun getCount(): Int {
        return imageViews.size
    }

    // 初始化position位置的界面
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The same instance is added each time and not copied, so it must be removed by
        // destroyItem before it can be added again.
        val imageview: ImageView = imageViews.get(position)
        container.addView(imageview)
        return imageview
    }

    // 判断是否由对象生成界面
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
