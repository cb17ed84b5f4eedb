/*
 * Collects tab titles, fragment classes and per-tab argument bundles, then binds them all to a
 * ViewPager and a UiKitTabLayout in one call to setupWithViewPager. The setters only store values;
 * setupWithViewPager reads them, builds FragmentPagerItems, creates a CustomFragmentPagerAdapter,
 * applies the tab styling and relays fragment creation and page selection to the TabPageListener.
 * Titles, argument builders and fragment classes are paired by index, and addItem creates the
 * builder for a position, so it must be called before putArgument for that position. Before
 * binding, setCurrentItem only records the position; after binding it moves the pager at once.
 */
package com.daltavia.core.uikit.view.tablayout

import android.content.Context
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.daltavia.core.uikit.view.UiKitTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.ogaclejapan.smarttablayout.utils.v4.Bundler as ItemBuilder
import java.io.Serializable

class UiKitTabLayoutManager(private val mContext: Context?) {

    interface TabPageListener {
        fun onFragmentInit(fragment: Fragment, position: Int)
        fun onPageSelected(position: Int)
    }

    /**
     * At setup each page's bundle gets its own index under this key, so a fragment can read its
     * tab position from its arguments.
     */
    private val fragmentTypeKey = "fragment_type"

    private var pagerAdapter: CustomFragmentPagerAdapter? = null

    private var fragmentClasses: ArrayList<Class<out Fragment>> = ArrayList()

    private var titles: ArrayList<String> = ArrayList()

    /**
     * Holds one builder per title, added by addItem; entry i holds the arguments for page i.
     */
    private var itemBuilders: ArrayList<ItemBuilder> = ArrayList()

    private var viewPager: ViewPager? = null

    private var tabLayout: UiKitTabLayout? = null

    /**
     * Becomes true only after setupWithViewPager passes all its checks; until then setCurrentItem
     * just stores the position for setup to apply.
     */
    private var bound = false

    private var smoothScroll = false

    private var currentPosition = 0

    private var offscreenPageLimit = 0

    private var pageListener: TabPageListener? = null

    private var tabMode = "scale"

    private var defaultTextColor: String? = null

    private var selectedTextColor: String? = null

    private var tabWidth = 0F

    private var tabHeight = 0F

    /**
     * Counts titles only; fragmentClasses is a separate list and may hold a different number of
     * entries.
     */
    val itemCount: Int
        get() = titles.size


    /**
     * Returns the first match, so a duplicate title resolves to its lowest index, and returns -1
     * when the title is absent.
     */
    fun indexOfTitle(title: String): Int {
        for (index in titles.indices) {
            if (title == titles[index]) {
                return index
            }
        }
        return -1
    }

    fun addItem(itemTitle: String) {
        titles.add(itemTitle)
        addItemBuilder()
    }

    fun addFragment(fragment: Class<out Fragment>) {
        fragmentClasses.add(fragment)
    }

    fun addItemBuilder() {
        itemBuilders.add(ItemBuilder())
    }

    fun setTabMode(tabMode: String) {
        this.tabMode = tabMode
    }

    fun setOffscreenPageLimit(offscreenPageLimit: Int) {
        this.offscreenPageLimit = offscreenPageLimit
    }

    fun setDefaultTextColor(color: String?) {
        defaultTextColor = color
    }

    fun setSelectedTextColor(color: String?) {
        selectedTextColor = color
    }

    fun setPageListener(initFragmentListener: TabPageListener) {
        pageListener = initFragmentListener
    }

    fun setCurrentItem(position: Int) {
        if (position < 0) {
            return
        }
        // Reuses the smooth-scroll flag last given to the two-argument overload, which is false
        // until one is given.
        setCurrentItem(position, smoothScroll)
    }

    fun setCurrentItem(position: Int, smo: Boolean) {
        if (position < 0) {
            return
        }
        currentPosition = position
        // The flag is only stored here; setupWithViewPager reads it, and the bound branch below
        // passes only the position.
        smoothScroll = smo
        if (bound) {
            viewPager?.setCurrentItem(position)
        }
    }

    fun putArgument(position: Int, key: String, value: Any?) {
        if (position < 0) {
            return
        }
        // Int, String and Boolean also implement Serializable, so their branches must come first;
        // null and values of any other type are ignored, and a position at or beyond the number of
        // added items makes the list lookup throw.
        when (value) {
            is Int -> {
                itemBuilders[position].putInt(key, value)
            }
            is String -> {
                itemBuilders[position].putString(key, value)
            }
            is Boolean -> {
                itemBuilders[position].putBoolean(key, value)
            }
            is Serializable -> {
                itemBuilders[position].putSerializable(key, value)
            }
            is Parcelable -> {
                itemBuilders[position].putParcelable(key, value)
            }
        }
    }

    fun setTabSize(width: Float, height: Float) {
        tabWidth = width
        tabHeight = height
    }

    fun setupWithViewPager(fragmentManager: FragmentManager,
                           mViewPager: ViewPager?,
                           mTabLayout: UiKitTabLayout?,
                           customTabBody: Int = 0
    ) {
        // Each of these checks returns silently and leaves bound false; setup also needs at least
        // as many fragment classes as titles, since each title index reads fragmentClasses[index].
        if (titles.isEmpty()) {
            return
        }
        if (fragmentClasses.isEmpty()) {
            return
        }

        if (mViewPager == null) {
            return
        }
        if (mTabLayout == null) {
            return
        }
        bound = true
        viewPager = mViewPager
        tabLayout = mTabLayout

        val builder = FragmentPagerItems.with(mContext)
        for (index in titles.indices) {
            // Written after any putArgument calls, so an argument stored under the same key is
            // overwritten with the index.
            itemBuilders[index].putInt(fragmentTypeKey, index)
            builder.add(titles[index], fragmentClasses[index], itemBuilders[index].get())
        }

        pagerAdapter = CustomFragmentPagerAdapter(mContext, fragmentManager, builder.create())
        pagerAdapter?.setOnInitFragmentListener(object : CustomFragmentPagerAdapter.FragmentInitListener {
            override fun onFragmentInit(fragment: Fragment, position: Int) {
                // The page listener is read when each fragment is created, so a listener set after
                // setup is still reached.
                pageListener?.onFragmentInit(fragment, position)
            }
        })
        mViewPager.adapter = pagerAdapter
        mViewPager.offscreenPageLimit = offscreenPageLimit
        // Applies the position and smooth-scroll flag recorded before binding.
        mViewPager.setCurrentItem(currentPosition, smoothScroll)

        mTabLayout.setTabLayoutMode(tabMode)
        // The tab size is passed on only when both width and height have been set to non-zero
        // values.
        if (tabWidth != 0F && tabHeight != 0F) {
            mTabLayout.setTabSize(tabWidth, tabHeight)
        }
        mTabLayout.setDefaultTextColor(defaultTextColor)
        mTabLayout.setSelectedTextColor(selectedTextColor)
        mTabLayout.setViewPager(mContext, mViewPager, titles, customTabBody)

        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                pageListener?.onPageSelected(position)
            }
        })

    }
}
