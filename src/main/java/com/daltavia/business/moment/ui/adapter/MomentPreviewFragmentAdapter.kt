/*
 * Pager adapter that serves fragments by position from the public fragments list, with getCount
 * and getItem both reading it. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page being
 * shown.
 */
package com.daltavia.business.moment.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MomentPreviewFragmentAdapter(fgManager: FragmentManager): FragmentPagerAdapter(fgManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Callers fill this list, and it must have an entry for every position the pager asks for.
     */
    val fragments: ArrayList<Fragment> = ArrayList()
}
