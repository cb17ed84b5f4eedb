package com.daltavia.core.uikit.view.tablayout

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

/**
 * Wraps the pager item set so fragment creation can be observed through FragmentInitListener.
 */
class CustomFragmentPagerAdapter(val context: Context?, fm: FragmentManager, val pages: FragmentPagerItems) : FragmentPagerItemAdapter(fm, pages) {

    var fragmentInitListener: FragmentInitListener? = null

    interface FragmentInitListener {
        fun onFragmentInit(fragment: Fragment, position: Int)
    }

    fun setOnInitFragmentListener(initFragment: FragmentInitListener) {
        fragmentInitListener = initFragment
    }


    /**
     * Pages are looked up by the Int held in the view's tag; an object that is not a View keeps the
     * default position, and a view with no tag throws instead of returning a position.
     */
    override fun getItemPosition(any: Any): Int {
        val view = any as? View ?: return super.getItemPosition(any)
        if (view?.tag == null) {
            throw NullPointerException("")
        }
        return view.tag as Int
    }


    /**
     * Each new fragment is passed to the init listener before it is returned, so callers can
     * configure it while it is built.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = getPagerItem(position).instantiate(pages.context, position)
        fragmentInitListener?.onFragmentInit(fragment!!, position)
        return fragment!!
    }
}
