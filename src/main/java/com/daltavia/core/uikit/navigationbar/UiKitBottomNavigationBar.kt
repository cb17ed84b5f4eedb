/*
 * Hosts a row of bottom tabs and shows one fragment for the selected tab inside a container the
 * caller names. Tabs are added with addItem, then setup stores the FragmentManager and container
 * id and posts createTabs, which lays the tabs out at equal widths and selects the starting
 * position. Every selection goes through selectTab, which posts selectTabInternal. That method
 * updates currentSelectPosition and lastSelectPosition, drives the tabs' onSelect/onUnSelect and
 * the OnSelectListener, and calls doChangeTab to hide the previous fragment and show or add the
 * new one. The selected index is written into saved state and reselected on restore while no
 * position has been set yet.
 */
package com.daltavia.core.uikit.navigationbar

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.IntRange
import androidx.fragment.app.FragmentManager
import app.log4.Logger2 as LoggerManager
import uikit.R
import app.util.DisplayUtils

open class UiKitBottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) :
    FrameLayout(context, attrs, defStyle) {
    private val TAG = UiKitBottomNavigationBar::class.java.simpleName

    private var mContainerId = 0
    /**
     * List order is tab order: createTabs writes each tab's index into its position, and selection
     * looks tabs up by index in this list.
     */
    private var mTabList: MutableList<UiKitBottomNavigationTab> = ArrayList()
    private var mFragmentManager: FragmentManager? = null
    private var mOnPlaceHolderSelectListener: OnPlaceHolderSelectListener? = null
    private var mSelectListener: OnSelectListener? = null
    /**
     * Index of the selected tab, or -1 while none is chosen. setup and setInitialPosition set it
     * before any tab is selected, and onRestoreInstanceState applies saved state only while it is
     * still -1.
     */
    private var currentSelectPosition = -1
    /**
     * Stays -1 until the first selection runs, which is how selectTabInternal recognises the
     * initial selection.
     */
    private var lastSelectPosition = -1
    /**
     * Checked on every tab click; returning false drops the click. Direct selectTab calls are not
     * gated by it.
     */
    var enableClickFun: () -> Boolean = {
        true
    }

    private var view: View? = null
    private var layoutOverlay: FrameLayout? = null
    private var tabContainer: LinearLayout? = null

    init {
        LoggerManager.d(TAG, "init()")
        // The framework still saves view state only for views that have an id.
        isSaveEnabled = true

        // With attachToRoot true the call returns this bar itself, so the ids below are looked up
        // among its inflated children.
        view = LayoutInflater.from(context).inflate(R.layout.bottom_navigation_layout, this, true)

        layoutOverlay = view?.findViewById(R.id.layout_overlay)
        tabContainer = view?.findViewById(R.id.tab_container)
    }

    /**
     * Carries the selected index across recreation, alongside the state FrameLayout saves itself.
     */
    class UiKitBottomNavigationState : BaseSavedState {
        var selectedPosition = -1
        val parcelable: Parcelable?

        constructor(selectedPosition: Int = -1, parcelable: Parcelable?) : super(parcelable) {
            this.selectedPosition = selectedPosition
            this.parcelable = parcelable
        }

        /**
         * The parcel is read in the order writeToParcel writes it: the super state first, then the
         * index.
         */
        constructor(source: Parcel) : super(source) {
            this.selectedPosition = source.readInt()
            this.parcelable = superState
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(selectedPosition)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UiKitBottomNavigationState> {
                override fun createFromParcel(source: Parcel) = UiKitBottomNavigationState(source)
                override fun newArray(size: Int) = arrayOfNulls<UiKitBottomNavigationState>(size)
            }
        }
    }


    /**
     * An empty list returns before the container is cleared, so any tabs already shown stay in
     * place.
     */
    private fun createTabs() {
        LoggerManager.i(TAG, "createTabs ::")
        if (mTabList.size == 0) return

        tabContainer?.removeAllViews()

        // The container width is split evenly; for example, 1080 px over 4 tabs gives 270 each. An
        // unmeasured container (width 0) falls back to the screen width from DisplayUtils. Integer
        // division drops any remainder.
        val screenWidth = tabContainer?.width ?: 0
        val itemWidth: Int =
            (if (screenWidth != 0) screenWidth else DisplayUtils.screenWidth) / mTabList.size

        for (bottomNavigationTab in mTabList) {
            LoggerManager.v(
                TAG,
                "createTabs :: position = ${bottomNavigationTab.position} tab = ${bottomNavigationTab.tag}"
            )
            val itemParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.MarginLayoutParams.MATCH_PARENT)
            itemParams.width = itemWidth
            bottomNavigationTab.layoutParams = itemParams

            // indexOf returns the first match, so one tab object added twice would get the first
            // position both times.
            bottomNavigationTab.position = mTabList.indexOf(bottomNavigationTab)
            bottomNavigationTab.setOnClickListener {
                if (!enableClickFun()) return@setOnClickListener

                val tab = it as? UiKitBottomNavigationTab ?: return@setOnClickListener

                selectTab(tab.position)
            }
            tabContainer?.addView(bottomNavigationTab)

            // Every tab starts unselected, and the selectTab call below then marks the chosen one.
            bottomNavigationTab.onUnSelect()
        }

        // This goes through post again, so the selection runs on a later pass, after all the tabs
        // are attached.
        selectTab(currentSelectPosition)
    }

    /**
     * The fragment is taken, in order, from the tab's cached instance, then from the
     * FragmentManager by tag, and is only created when neither has it.
     */
    private fun doChangeTab(lastPosition: Int, currentPosition: Int) {
        val currentTab = requireTab(currentPosition)
        val fragmentManager = requireFragmentManager()
        // Once the manager has saved its state, nothing is committed. The highlight and listener
        // calls already made by selectTabInternal stay, but the shown fragment does not change.
        if (fragmentManager.isStateSaved) return

        val ft = fragmentManager.beginTransaction()
        if (lastPosition != -1) {
            val lastTab = requireTab(lastPosition)
            val lastFragment = lastTab.fragmentInstance
            if (lastFragment != null) {
                ft.hide(lastFragment)
            }
        }
        // Fragments the manager restored (after a recreation) for tabs not chosen since are hidden
        // too, so only this tab's page shows.
        mTabList.filter { it !== currentTab && it.fragmentInstance == null }
            .mapNotNull { fragmentManager.findFragmentByTag(it.tag) }.forEach { ft.hide(it) }
        // A fragment the FragmentManager restored under this tab's tag is reused rather than
        // created a second time.
        if (null == currentTab.fragmentInstance) {
            currentTab.fragmentInstance = fragmentManager.findFragmentByTag(currentTab.tag)
        }
        // Built by class name through fragmentFactory and added under the tab's tag, so later
        // findFragmentByTag calls find it. A tab without fragmentClass throws here.
        if (null == currentTab.fragmentInstance) {
            currentTab.fragmentInstance = fragmentManager.fragmentFactory
                .instantiate(
                    context.classLoader, currentTab.fragmentClass?.name
                        ?: throw RuntimeException("fragment classname must not be null")
                )
            val fragment = currentTab.fragmentInstance
            if (fragment != null) {
                ft.add(mContainerId, fragment, currentTab.tag)
            }
        } else {
            val fragment = currentTab.fragmentInstance
            if (fragment != null) {
                ft.show(fragment)
            }
        }
        // The transaction is scheduled, not run at once.
        ft.commitAllowingStateLoss()
    }

    /**
     * Saved state is used only while currentSelectPosition is still -1, that is, before setup or
     * setInitialPosition; a saved position of 0 or more is then reselected through selectTab.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as? UiKitBottomNavigationState)?.takeIf { this.currentSelectPosition == -1 }?.let { savedState ->
            val savedPosition: Int = savedState.selectedPosition
            LoggerManager.d(
                TAG, "onRestoreInstanceState :: before : savedPosition = " +
                        savedPosition + ", currentPosition = " + currentSelectPosition
            )
            super.onRestoreInstanceState(savedState.superState)
            LoggerManager.d(
                TAG, "onRestoreInstanceState :: restore : savedPosition = " + savedPosition +
                        ", currentPosition = " + currentSelectPosition
            )
            if (savedPosition >= 0) {
                LoggerManager.i(TAG, "onRestoreInstanceState :: restore select to $savedPosition")
                selectTab(savedPosition)
            }
        } ?: run {
            // Any other state, including this bar's own state once a position is set, goes whole
            // to FrameLayout; an exception from it is logged and dropped.
            try {
                super.onRestoreInstanceState(state)
            } catch (e: java.lang.Exception) {
                LoggerManager.e(TAG, "onRestoreInstanceState :: catch exception = $e")
            }
        }
    }

    /**
     * The index is -1 when no position has been set yet.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return UiKitBottomNavigationState(currentSelectPosition, superState)
    }

    fun addItem(tab: UiKitBottomNavigationTab): UiKitBottomNavigationBar {
        LoggerManager.i(TAG, "addItem :: tab = $tab")
        mTabList.add(tab)
        return this
    }

    /**
     * Only the list is cleared; tab views already in the container and both selection indices are
     * left as they are.
     */
    fun cleanItems(): UiKitBottomNavigationBar {
        mTabList.clear()
        return this
    }

    /**
     * Tabs with a null tag never match, and with duplicate tags the first one wins.
     */
    fun findTabByTag(tag: String): UiKitBottomNavigationTab? {
        return mTabList.firstOrNull { it.tag != null && it.tag == tag }
    }

    val currentPosition: Int
        get() = currentSelectPosition

    /**
     * Null whenever the index is outside the list, such as -1 before setup.
     */
    val currentTab: UiKitBottomNavigationTab?
        get() {
            val size = mTabList.size
            return if (currentSelectPosition in 0 until size) {
                mTabList[currentSelectPosition]
            } else {
                null
            }
        }

    fun getTabAt(pos: Int): UiKitBottomNavigationTab? {
        return mTabList.getOrNull(pos)
    }

    fun requireFragmentManager(): FragmentManager {
        return mFragmentManager ?: throw RuntimeException("FragmentManager must not be null")
    }

    /**
     * Deferred with post to run on the main thread after the current work; queued calls run in the
     * order they were made.
     */
    fun selectTab(position: Int) {
        post { selectTabInternal(position) }
    }

    /**
     * Stores the index with no range check and selects nothing; setup overwrites it.
     */
    fun setInitialPosition(pos: Int): UiKitBottomNavigationBar {
        currentSelectPosition = pos
        return this
    }

    fun setOnPlaceHolderSelectListener(listener: OnPlaceHolderSelectListener?): UiKitBottomNavigationBar {
        return this
    }

    fun setOnSelectListener(listener: OnSelectListener?): UiKitBottomNavigationBar {
        mSelectListener = listener
        return this
    }

    /**
     * Tabs must be added first, because the range check uses the current count. A position outside
     * 0 until the count becomes 0; for example, 5 with 4 tabs gives 0.
     */
    fun setup(
        fragmentManager: FragmentManager,
        @IdRes containerId: Int,
        @IntRange initialPosition: Int = 0
    ): UiKitBottomNavigationBar {
        LoggerManager.i(
            TAG,
            "setup :: fragmentManager = $fragmentManager, containerId = $containerId, initialPosition =$initialPosition"
        )
        mFragmentManager = fragmentManager
        mContainerId = containerId
        currentSelectPosition =
            if (initialPosition < 0 || initialPosition >= mTabList.size) 0 else initialPosition
        // Posted so that createTabs runs after the current pass, when the container may already
        // have a width; each tab then gets preLoadSvga.
        post {
            createTabs()
            for (bottomNavigationTab in mTabList) {
                bottomNavigationTab.preLoadSvga()
            }
        }
        return this
    }

    private fun requireTab(position: Int): UiKitBottomNavigationTab {
        return mTabList.getOrNull(position) ?: throw RuntimeException("tab not found at $position")
    }

    /**
     * Out-of-range positions are logged and ignored, and a justPlaceHolder tab is ignored without
     * any state change.
     */
    private fun selectTabInternal(position: Int) {
        if (position < 0 || position >= mTabList.size) {
            LoggerManager.e(TAG, "selectTab :: invalid position $position")
            return
        }

        if (requireTab(position).justPlaceHolder) return

        // Example: after setup with 0, the first run gives isInitial true and sets both indices to
        // 0, so doChangeTab(0, 0) finds nothing to hide on tab 0 and adds its fragment.
        val isInitial = lastSelectPosition == -1
        lastSelectPosition = currentSelectPosition
        currentSelectPosition = position

        val lastSelectTab = requireTab(lastSelectPosition)
        val currentSelectTab = requireTab(currentSelectPosition)

        // On the initial selection no tab is unselected and onTabUnselected is not called.
        if (isInitial) {
            currentSelectTab.onSelect()
            mSelectListener?.onTabSelected(position, currentSelectTab.tag)
            doChangeTab(lastSelectPosition, currentSelectPosition)
            LoggerManager.i(
                TAG,
                "selectTab :: INITIAL : position = " + currentSelectPosition + ", fragment = " + currentSelectTab.fragmentClass?.name + ", instance = " + if (currentSelectTab.fragmentInstance != null) currentSelectTab.fragmentInstance.hashCode() else null
            )
        } else if (lastSelectPosition != currentSelectPosition) {
            // Going from 0 to 2: tab 2 gets onSelect and tab 0 gets onUnSelect, onTabSelected(2)
            // fires before onTabUnselected(0), and then the fragments are swapped.
            currentSelectTab.onSelect()
            lastSelectTab.onUnSelect()
            mSelectListener?.onTabSelected(currentSelectPosition, currentSelectTab.tag)
            mSelectListener?.onTabUnselected(lastSelectPosition, lastSelectTab.tag)
            doChangeTab(lastSelectPosition, position)
            LoggerManager.i(
                TAG,
                "selectTab :: SELECT : position = " + currentSelectPosition + ", fragment = " + currentSelectTab.fragmentClass?.name + ", instance = " + if (currentSelectTab.fragmentInstance != null) currentSelectTab.fragmentInstance.hashCode() else null
            )
        } else {
            // Choosing the shown tab again fires only onTabReselected; fragments and tab looks
            // stay unchanged.
            mSelectListener?.onTabReselected(position, currentSelectTab.tag)
            LoggerManager.i(
                TAG,
                "selectTab :: RE-SELECT : position = " + currentSelectPosition + ", fragment = " + currentSelectTab.fragmentClass?.name + ", instance = " + if (currentSelectTab.fragmentInstance != null) currentSelectTab.fragmentInstance.hashCode() else null
            )
        }
    }

    /**
     * Called from selectTabInternal, so from the posted main-thread run, with the position and tag
     * of the affected tab.
     */
    interface OnSelectListener {
        fun onTabUnselected(position: Int, tag: String?)

        fun onTabSelected(position: Int, tag: String?)

        fun onTabReselected(position: Int, tag: String?)
    }

    interface OnPlaceHolderSelectListener
}
