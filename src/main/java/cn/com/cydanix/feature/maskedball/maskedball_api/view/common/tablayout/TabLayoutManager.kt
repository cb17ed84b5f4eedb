/*
 * Collects tab titles, fragment classes and one argument bundle per tab in parallel lists.
 * setupWithViewPager then turns them into pager pages, installs a CustomFragmentPagerAdapter and
 * hands the mode, sizes and colours to ScaleTabLayout. Entries are matched by index, so the n-th
 * title, class and bundle describe the same page. Fragment creation and page selection are
 * forwarded to the TabListener. Tabs, arguments and settings must be set before
 * setupWithViewPager, which reads them once.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.common.tablayout

import android.content.Context
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.utils.v4.Bundler
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import java.io.Serializable

/**
 *  tab 内容管理类
 */
class TabLayoutManager(val context: Context?) {

    interface TabListener {
        fun onPageSelected(position: Int)
        fun onFragmentCreated(fragment: Fragment, position: Int)
    }

    private var pagerAdapter: CustomFragmentPagerAdapter? = null
    private var tabListener: TabLayoutManager.TabListener? = null // 页面监听
    /**
     * currentPosition is the page the pager opens on. tabIndex is passed to
     * ScaleTabLayout.setViewPager as its starting position.
     */
    var currentPosition: Int = 0 // 默认选择位置
    var tabIndex: Int = 0 // 默认显示 tab
    var smoothScroll: Boolean = false // 是否平滑滚动到选择的页面
    var tabMode: String = "scale" // 模式
    var offscreenPageLimit: Int = 0
    /**
     * Leaving either size at 0 keeps ScaleTabLayout's own defaults; see setupWithViewPager.
     */
    var defaultSize: Float = 0f // 默认字体大小
    var selectedSize: Float = 0f // 选中字体大小
    var defaultTextColor: String? = null // 默认颜色
    var selectedTextColor: String? = null // 选中颜色

    /**
     *  tab 的 fragment 类
     */
    private val fragmentClasses: ArrayList<Class<out Fragment>> = arrayListOf()

    // 添加页面
    fun addFragment(fragment: Class<out Fragment>) {
        fragmentClasses.add(fragment)
    }

    /**
     *  tab 标题
     */
    private val tabTitles: ArrayList<String> = arrayListOf()

    // 添加 tab
    fun addTab(itemTitle: String) {
        tabTitles.add(itemTitle)
        // Creating the bundle here keeps tabArguments the same length as tabTitles, so
        // putTabArgument for a tab must come after that tab's addTab.
        addTabArguments()
    }

    // 获取 tab 的 index
    fun indexOfTab(title: String): Int {
        // Returns the first matching index. For example, titles [A, B, A] and "A" give 0, and no
        // match gives -1.
        val size = tabTitles.size
        (0 until size).forEach { index ->
            if (title == tabTitles[index]) {
                return index
            }
        }
        return -1
    }

    /**
     * tab 传递的参数 Bundler
     */
    private val tabArguments: ArrayList<Bundler> = arrayListOf()

    private fun addTabArguments() {
        tabArguments.add(Bundler())
    }

    // 添加 tab 参数
    fun putTabArgument(tabIndex: Int, key: String, value: Any?) {
        // An index at or past the number of added tabs throws IndexOutOfBoundsException. Int,
        // String and Boolean are tested before Serializable because they are Serializable too.
        // Null and any other type are dropped without a call.
        if (tabIndex < 0) return
        if (value is Int) {
            tabArguments[tabIndex].putInt(key, value)
        } else if (value is String) {
            tabArguments[tabIndex].putString(key, value)
        } else if (value is Boolean) {
            tabArguments[tabIndex].putBoolean(key, value)
        } else if (value is Serializable) {
            tabArguments[tabIndex].putSerializable(key, value)
        } else if (value is Parcelable) {
            tabArguments[tabIndex].putParcelable(key, value)
        }
    }

    // 设置页面监听
    fun setOnTabListener(initFragmentListener: TabListener) {
        tabListener = initFragmentListener
    }

    // 设置 tab title 大小
    fun setTabSize(defaultSize: Float, selectedSize: Float) {
        this.defaultSize = defaultSize
        this.selectedSize = selectedSize
    }

    /**
     * 绑定 fragment-tab
     */
    fun setupWithViewPager(
        fragmentManager: FragmentManager,
        pager: ViewPager?,
        layout: ScaleTabLayout?
    ) {
        if (tabTitles.isEmpty()) return
        if (fragmentClasses.isEmpty() || pager == null || layout == null) return
        val creators: FragmentPagerItems.Creator = FragmentPagerItems.with(context)
        val size = tabTitles.size
        // The loop runs over the titles, so fragmentClasses needs at least as many entries as
        // tabTitles, or the index throws.
        for (i in 0 until size) {
            // This is set after the caller's arguments, so it replaces any value put under this
            // key.
            tabArguments[i].putInt("fragment_type", i) // 标记 fragment 类型
            creators.add(tabTitles[i], fragmentClasses[i], tabArguments[i].get())
        }
        val pages = creators.create()
        pagerAdapter = CustomFragmentPagerAdapter(context, fragmentManager, pages).apply {
            // The listener reads tabListener when a fragment is created, so a listener set after
            // setup still gets the callbacks.
            setOnFragmentInitListener(object : CustomFragmentPagerAdapter.OnFragmentInitListener {
                override fun onFragmentInit(fragment: Fragment, position: Int) {
                    tabListener?.onFragmentCreated(fragment, position)
                }
            })
        }
        pager.adapter = pagerAdapter // 设置适配器
        pager.offscreenPageLimit = offscreenPageLimit // 预加载的页面
        pager.setCurrentItem(currentPosition, smoothScroll)
        layout.setTabLayoutMode(tabMode)
        if (defaultSize != 0.0f && selectedSize != 0.0f) {
            layout.setTabSize(defaultSize, selectedSize)
        }
        layout.setDefaultTextColor(defaultTextColor)
        layout.setSelectedTextColor(selectedTextColor)
        layout.setViewPager(context, pager, tabTitles, tabIndex)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                tabListener?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        });
    }
}
