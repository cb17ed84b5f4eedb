package com.daltavia.core.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Only the visible page is resumed; the others stay started. Page titles are the fragment class
 * names.
 */
class SimplePagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val tag = SimplePagerAdapter::class.java.simpleName

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence {
        val fragment = fragments[position]
        return fragment.javaClass.simpleName
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Matches by the fragment itself, so a fragment no longer in the list reports
     * POSITION_NONE; a listed fragment reports its current index.
     */
    override fun getItemPosition(`object`: Any): Int {
        // 默认返回POSITION_UNCHANGED刷新的是老的数据，数据始终未刷
        // 遍历所有的fragment，判断这个界面是否被移除
        var fragment: Fragment? = null
        for (f in fragments) {
            if (f == `object`) {
                fragment = f
                break
            }
        }
        // 根据fragment判断，数据是否改变
        val newPosition: Int = if (null != fragment) {
            // 存在
            fragments.indexOf(fragment)
        } else {
            // 不存在
            POSITION_NONE
        }
        return newPosition
    }
}
