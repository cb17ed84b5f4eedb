/*
 * Serves a fixed list of fragments to a ViewPager, one page per entry, with only the visible page
 * resumed. Each page's title is its fragment's class simple name.
 */
package com.daltavia.feature.moment.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.moment.common.MomentCommon

class CommonSimplePagerAdapter(fm: FragmentManager, val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val tag: String = CommonSimplePagerAdapter::class.java.simpleName

    override fun getCount(): Int = fragments.count()

    override fun getItem(position: Int): Fragment {
        MomentCommon.logger().d(tag, "getItem :: position = $position")
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Two pages of the same fragment class get the same title.
        return fragments[position].javaClass.simpleName
    }

    // Looks the fragment up by the fragment object itself
    override fun getItemPosition(obj: Any): Int {
        val fragment = fragments.firstOrNull { it == obj }
        return fragment?.let {
            // A fragment not in the list gives -1.
            fragments.indexOf(it)
        } ?: -1
    }
}
