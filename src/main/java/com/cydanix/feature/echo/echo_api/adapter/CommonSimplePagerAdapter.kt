/*
 * Serves a fixed list of fragments to a ViewPager. Each page is the list entry at its index, and
 * its title is that fragment's class name.
 */
package com.cydanix.feature.echo.echo_api.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * With this behavior, only the currently shown page's fragment reaches the resumed state.
 */
class CommonSimplePagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = fragments.size

    /**
     * Returns the caller's own instance. An index outside the list throws.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * Two pages of the same fragment class get identical titles.
     */
    override fun getPageTitle(position: Int): CharSequence = fragments[position].javaClass.simpleName

    /**
     * Returns the index of the fragment that equals obj, or -1 when none matches.
     */
    override fun getItemPosition(obj: Any): Int {
        return fragments.firstOrNull { it == obj }?.let { fragments.indexOf(it) } ?: -1
    }
}
