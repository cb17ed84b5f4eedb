/*
 * Backs a pager with a fixed list of fragments, returning them by index and titling each page with
 * its fragment's class name.
 */
package com.daltavia.business.moment.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.generated.AppLogger as Logger2

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
 */
class SimplePagerAdapter(fm: FragmentManager, val fragments: List<Fragment>) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val tag: String = SimplePagerAdapter::class.java.simpleName

    override fun getItem(position: Int): Fragment {
        Logger2.logger.d(tag, "getItem :: position = $position")
        // position must lie in 0 until fragments.size.
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItemPosition(obj: Any): Int {
        // Compares obj with each fragment's view. With no match the page reports
        // POSITION_UNCHANGED.
        val find = fragments.find { it.view == obj }
        return find?.let { fragments.indexOf(it) } ?: POSITION_UNCHANGED
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragments[position].javaClass.simpleName
    }
}
