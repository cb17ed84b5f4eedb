package com.cydanix.feature.echo.echo_api.other.tablayout

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

/**
 * Pager adapter that hands each newly created page fragment to an optional callback before
 * returning it to the pager.
 */
class CustomFragmentPagerAdapter(
        private val context: Context,
        fm: FragmentManager,
        private val pages: FragmentPagerItems
) : FragmentPagerItemAdapter(fm, pages) {
    private var initFragment: FragmentInitCallback? = null

    fun setInitFragment(initFragment: FragmentInitCallback) {
        this.initFragment = initFragment
    }

    override fun getItemPosition(any: Any): Int {
        // An object that is not a View keeps the default position. A page view with no tag makes
        // this throw, and any tag that is not an Int fails the cast.
        val tag = (any as? View ?: return super.getItemPosition(any)).tag ?: throw NullPointerException("")
        return tag as Int
    }

    override fun getItem(position: Int): Fragment {

        // Fragments are built from the page items by position, so the order items were added
        // decides the tab order.
        val fragment = getPagerItem(position).instantiate(pages.context, position)
        initFragment?.onFragmentInit(fragment!!, position)
        return fragment!!
    }

    /**
     * Callback interface that notifies observers when
     * the adapter creates the fragment of a page
     */
    interface FragmentInitCallback {
        /**
         * Callback called whenever a page fragment is created.
         *
         * @param fragment the created fragment
         *
         * @param position of fragment in ViewPager
         */
        fun onFragmentInit(fragment: Fragment, position: Int)
    }


}
