/*
 * Hosts the tourist moment tabs in two ViewPager and tab-layout pairs. The normal pair holds a
 * recommendation page and a close-friend page, and the second pair holds only a close-friend page.
 * Which pair is visible depends on the member's is_young flag, checked again whenever a teen-mode
 * event arrives. The fragment listens on the event bus from onCreate to onDestroy to switch tabs,
 * rename the first tab and show a one-time bubble guide. Page views are reported when a page is
 * selected and on every resume after the first.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import login.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewpager.widget.ViewPager
import com.daltavia.business.moment.databinding.TouristMomentTabFragmentBinding
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.common.adapter.CommonSimplePagerAdapter
import app.util.dpToPx
import app.scheduling.MainDispatcher
import app.base2.EventBus as EventBusManager
import app.storage4.KvStoreManager
import com.daltavia.core.base.event.guide.BubbleGuideEvent
import momentevent.TabTextUpdateEvent
import app.resources3.MomentLogs
import org.greenrobot.eventbus.ThreadMode
import router.Router
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import tabevent.MomentTabEvent
import app.event.EmptyEventB as WelvoMexStateEvent
import app.analytics.EventTracker

class TouristTabMomentFragment : BaseFragment(true) {
    private val TAG = TouristTabMomentFragment::class.java.simpleName
    /**
     * Nothing here sets this back to null, so a recreated view reuses the same binding and
     * initView runs once per fragment instance.
     */
    private var mBinding: TouristMomentTabFragmentBinding? = null
    /**
     * Skips page-view reporting on the first onResume, because the setCurrentItem(1) in
     * initNormalTabLayout has already reported one during setup.
     */
    private var isFirst = true
    private var mCurrentMember = UserSession.getMember()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts for the whole fragment lifetime, not just the view's, so handlers
        // guard every view access with mBinding?.
        EventBusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = TouristMomentTabFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onTeenModelStateAlert(event: WelvoMexStateEvent) {
        initTabLayoutVisible()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onMomentTabChanged(event: MomentTabEvent?) {
        // A null event is ignored, and the index is applied only to the normal pager, even while
        // that pager is invisible in teen mode.
        event?.let {
            val tabIndex: Int = it.tabIndex
            mBinding?.pager?.currentItem = tabIndex
        }
    }

    override fun onResume() {
        super.onResume()
        setLightStatus(true)
        if (!isFirst) {
            // Position is null when there is no binding, so neither branch reports.
            val position = mBinding?.pager?.currentItem
            if (position == 0) {
                EventTracker.reportPageView("moment_page", Analytics.isGuest())
            } else if (position == 1) {
                EventTracker.reportPageView("friends_moment", Analytics.isGuest())
            }
        }
        isFirst = false
        // Calling it with the default null event re-reads the stored tab style on each resume.
        updateTabLayoutText()
    }

    private fun initView() {
        initTabLayout()
        initListener()
        mBinding?.searchImage?.visibility = View.GONE
    }

    private fun initTabLayout() {
        initNormalTabLayout()
        initTabLayoutVisible()
    }

    private fun initTabLayoutVisible() {
        // This reads the session member afresh rather than mCurrentMember, and a null is_young
        // counts as not young. INVISIBLE keeps both pairs laid out in the same space.
        if (UserSession.getMember().is_young == true) {
            mBinding?.pager?.visibility = View.INVISIBLE
            mBinding?.tabLayout?.visibility = View.INVISIBLE
            mBinding?.secondPager?.visibility = View.VISIBLE
            mBinding?.secondTabLayout?.visibility = View.VISIBLE
            // Runs on every teen-mode event as well as at setup; secondPager is set up only the
            // first time, so its adapter and page listener are added once.
            if (mBinding?.secondPager?.adapter == null) {
                initTeenModelTabLayout()
            }
        } else {
            mBinding?.pager?.visibility = View.VISIBLE
            mBinding?.tabLayout?.visibility = View.VISIBLE
            mBinding?.secondPager?.visibility = View.INVISIBLE
            mBinding?.secondTabLayout?.visibility = View.INVISIBLE
        }
    }

    private fun initNormalTabLayout() {
        val list = listOf(
            TouristRecommendMomentFragment.newInstance(true),
            TouristNewCloseFriendMomentListFragment()
        )

        // The value defaults to 1 when the key is absent. The value 1 selects the first title, and
        // any other value, such as 0, selects the second.
        val tabNameStyle = KvStoreManager.getNotClearStore().getInt("tourist_app_recommendation_switch", 1)
        val titles = listOf(if (tabNameStyle == 1) "推荐" else "世界", "密友")
        mBinding?.pager?.let { pager ->
            pager.adapter = CommonSimplePagerAdapter(childFragmentManager,
                list)
        }
        mBinding?.pager?.setCurrentItem(0, false)
        mBinding?.tabLayout?.setViewPager(requireContext(),
            mBinding?.pager,
            titles,
            dpToPx(4))
        mBinding?.tabLayout?.setTabLayoutMode("scale")

        // Both pairs' listeners drive the same backImage. Here it is hidden on the recommendation
        // page and shown on the close-friend page.
        mBinding?.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        mBinding?.backImage?.visibility = View.GONE
                        EventTracker.reportPageView(
                            "moment_page",
                            Analytics.isGuest()
                        )
                    }

                    1 -> {
                        mBinding?.backImage?.visibility = View.VISIBLE
                        EventTracker.reportPageView(
                            "friends_moment",
                            Analytics.isGuest()
                        )
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // The listener is already attached, so moving from 0 to 1 fires onPageSelected(1). That
        // shows backImage and reports friends_moment, so the normal pair opens on the close-friend
        // tab.
        mBinding?.pager?.setCurrentItem(1)
    }

    private fun initTeenModelTabLayout() {
        val list = listOf(TouristNewCloseFriendMomentListFragment())
        val titles = listOf("密友")
        mBinding?.secondPager?.let {
            it.adapter =
                CommonSimplePagerAdapter(
                    childFragmentManager,
                    list
                )
        }
        mBinding?.secondPager?.setCurrentItem(0, false)
        mBinding?.secondTabLayout?.setViewPager(
            requireContext(),
            mBinding?.secondPager,
            titles,
            dpToPx(4)
        )
        mBinding?.secondTabLayout?.setTabLayoutMode("scale")

        mBinding?.secondPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The adapter has a single page, so only position 0 can occur. The invite button stays
            // visible in teen mode.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        mBinding?.backImage?.visibility = View.VISIBLE
                        EventTracker.reportPageView(
                            "friends_moment",
                            Analytics.isGuest()
                        )
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        mBinding?.secondPager?.setCurrentItem(0)
    }

    private fun initListener() {
        mBinding?.backImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // When needLogin returns true, the click ends before any tracking or navigation.
                if (Analytics.needLogin("登录后即可邀请密友")) {
                    return
                }

                EventTracker.reportAppClick("friends_moment", "invite")
                // The invite flow is reached only by logged-in users who pass the double-click
                // guard.
                Router.build("/moment/close_friend/invite").navigate()
            }
        })
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun notifyShowBubbleGuide(event: BubbleGuideEvent) {
        // The flag lives in the store that is not cleared and is set before the image is shown.
        // Later events therefore do nothing once the guide has appeared.
        val showBubbleGuide = KvStoreManager.getNotClearStore()
            .getBoolean("widget_bubble_guide_show", false)
        if (!showBubbleGuide) {
            MomentLogs.logger.i(TAG, "onResume :: ")
            KvStoreManager.getNotClearStore()
                .putBoolean("widget_bubble_guide_show", true)
            mBinding?.moreImage?.visibility = View.VISIBLE
            // The image is hidden again after 6000 ms. The posted lambda holds the fragment until
            // it runs.
            MainDispatcher.postDelayed(6000L) {
                mBinding?.moreImage?.visibility = View.GONE
            }
        }
    }

    /**
     * 监听事件，修改tab名称
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun updateTabLayoutText(event: TabTextUpdateEvent? = null) {
        // This uses the same key and rule as initNormalTabLayout. Changing the stored value and
        // posting TabTextUpdateEvent renames tab 0 without rebuilding the adapter. The teen-mode
        // tab layout is not touched.
        val tabNameStyle = KvStoreManager.getNotClearStore().getInt("tourist_app_recommendation_switch", 1)
        mBinding?.tabLayout?.setTabText(0, if (tabNameStyle == 1) "推荐" else "世界")
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras
}
