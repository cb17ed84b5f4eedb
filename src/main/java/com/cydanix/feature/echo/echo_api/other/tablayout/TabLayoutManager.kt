/*
 * Collects tab titles, fragment classes and per-tab arguments, then wires a ViewPager and a
 * ScaleTabLayout in one setup call. Most setters only store values that setup applies, so they
 * belong before it; setCurrentItem also acts at once after setup. setup builds FragmentPagerItems,
 * wraps them in CustomFragmentPagerAdapter and attaches that to the pager. It then pushes style to
 * the tab layout and binds it. Fragment creation and page selection are reported through
 * FragmentInitListener.
 */
package com.cydanix.feature.echo.echo_api.other.tablayout

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.ogaclejapan.smarttablayout.utils.v4.Bundler

class TabLayoutManager(private val context: Context) {

    /**
     * Parallel lists matched by index: tab i uses tabTitles[i], fragmentClasses[i] and
     * tabItems[i], so fragments must be added in tab order and number at least as many as titles.
     */
    private val fragmentClasses = arrayListOf<Class<out Fragment>>()
    private val tabTitles = arrayListOf<String>()
    private val tabItems = arrayListOf<Bundler>()

    private var defaultTabIndex: Int = 0
    private var tabLayout: ScaleTabLayout? = null
    private var viewPager: ViewPager? = null

    private var smoothScroll = false
    private var currentPosition = 0
    private var offscreenPageLimit = 0

    private var defaultTextColor: String? = null
    private var selectedTextColor: String? = null
    /**
     * Zero means unset; setup forwards sizes only when both are nonzero, otherwise the tab layout
     * keeps its own defaults.
     */
    private var defaultSize = 0f
    private var selectedSize = 0f
    private var tabMode = ScaleTabLayout.SCALE
    private var adapter: CustomFragmentPagerAdapter? = null
    private var attached = false
    private var listener: FragmentInitListener? = null

    fun addFragment(fragment: Class<out Fragment>) {
        fragmentClasses.add(fragment)
    }

    fun addTab(title: String) {
        tabTitles.add(title)
        addTabItem()
    }

    /**
     * Adds an argument holder without a title; setup reads tabItems only up to the number of
     * titles.
     */
    fun addTabItem() {
        tabItems.add(Bundler())
    }

    /**
     * Returns the first matching index, or -1 when no title is equal.
     */
    fun indexOfTitle(title: String): Int {
        for (i in 0 until tabTitles.size) {
            if (title == tabTitles[i]) return i
        }
        return -1
    }

    fun setDefaultTextColor(color: String?) {
        defaultTextColor = color
    }

    fun setSelectedTextColor(color: String?) {
        selectedTextColor = color
    }

    /** Puts [value] into the arguments the fragment of tab [tabIndex] is created with. */
    fun putTabArgument(tabIndex: Int, key: String, value: Any?) {
        // tabIndex must also be below the number of added tabs, or indexing throws. Branch order
        // matters: Int, String and Boolean are Serializable too, so their typed puts catch them
        // first. A Parcelable reaches its branch only when it is not Serializable. Null or any
        // other type is ignored.
        if (tabIndex < 0) return
        when (value) {
            is Int -> tabItems[tabIndex].putInt(key, value)
            is String -> tabItems[tabIndex].putString(key, value)
            is Boolean -> tabItems[tabIndex].putBoolean(key, value)
            is java.io.Serializable -> tabItems[tabIndex].putSerializable(key, value)
            is android.os.Parcelable -> tabItems[tabIndex].putParcelable(key, value)
        }
    }

    fun setTabSize(defaultSize: Float, selectedSize: Float) {
        this.defaultSize = defaultSize
        this.selectedSize = selectedSize
    }

    fun setDefaultTabIndex(index: Int) {
        defaultTabIndex = index
    }

    fun setTabMode(tabMode: String) {
        this.tabMode = tabMode
    }

    fun setOffscreenPageLimit(limit: Int) {
        offscreenPageLimit = limit
    }

    /**
     * Before setup the index is only stored and applied there; after setup the pager moves at
     * once.
     */
    fun setCurrentItem(index: Int, smoothScroll: Boolean) {
        if (index < 0) return
        currentPosition = index
        this.smoothScroll = smoothScroll
        if (attached) viewPager?.currentItem = index
    }

    /**
     * Reuses the smoothScroll flag from the last two-argument call, false by default.
     */
    fun setCurrentItem(index: Int) {
        if (index < 0) return
        setCurrentItem(index, smoothScroll)
    }

    fun setListener(listener: FragmentInitListener) {
        this.listener = listener
    }

    fun setup(fragmentManager: FragmentManager, viewPager: ViewPager?, tabLayout: ScaleTabLayout?) {
        // If any check fails nothing is wired and attached stays false, so setCurrentItem keeps
        // only storing.
        if (!tabTitles.isNullOrEmpty() && !fragmentClasses.isNullOrEmpty() && viewPager != null && tabLayout != null) {
            attached = true
            this.viewPager = viewPager
            this.tabLayout = tabLayout
            val builder = FragmentPagerItems.with(context)
            for (i in tabTitles.indices) {
                // Written last, so it overwrites any putTabArgument value under the same key.
                tabItems[i].putInt("fragment_type", i)
                builder.add(tabTitles[i], fragmentClasses[i], tabItems[i].get())
            }
            adapter = CustomFragmentPagerAdapter(context, fragmentManager, builder.create())
            // The inner callback reads listener at each fragment creation, so a listener set after
            // setup is still used.
            adapter?.setInitFragment(object : CustomFragmentPagerAdapter.FragmentInitCallback {
                override fun onFragmentInit(fragment: Fragment, position: Int) {
                    listener?.onFragmentInit(fragment, position)
                }
            })
            viewPager.adapter = adapter
            viewPager.offscreenPageLimit = offscreenPageLimit
            viewPager.setCurrentItem(currentPosition, smoothScroll)
            tabLayout.setTabLayoutMode(tabMode)
            if (defaultSize != 0f && selectedSize != 0f) tabLayout.setTabSize(defaultSize, selectedSize)
            tabLayout.setDefaultTextColor(defaultTextColor)
            tabLayout.setSelectedTextColor(selectedTextColor)

            // Comes after the adapter is attached and style is pushed, because ScaleTabLayout
            // reads both when it builds its transformer; defaultTabIndex is passed as the dot
            // index.
            tabLayout.setViewPager(
                    context,
                    viewPager,
                    tabTitles,
                    defaultTabIndex
            )

            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Only selection is forwarded; scroll callbacks are left empty.
                override fun onPageSelected(position: Int) {
                    listener?.onPageSelected(position)
                }
            })
        }
    }

    interface FragmentInitListener {
        fun onFragmentInit(fragment: Fragment?, position: Int)
        fun onPageSelected(position: Int)
    }

}
