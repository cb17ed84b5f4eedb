/*
 * Feeds a ViewPager the given fragments and their tab titles, matched by position. The titles list
 * must be at least as long as the fragment list, or getPageTitle throws.
 */
package com.cydanix.member.edit.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * 标签 ViewPager adapter
 */
class TagTabPagerAdapter(
    fragmentManager: FragmentManager,
    private var fragmentList: ArrayList<Fragment>,
    private var titles: ArrayList<String>
) :
    FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment = fragmentList[position]

    override fun getCount(): Int = fragmentList.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
