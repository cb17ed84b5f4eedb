/*
 * A home-tab fragment pairing a horizontal tab list with a ViewPager over two fixed pages, a
 * play-together page at index 0 and a recommended moment feed at index 1. It also wires top-bar
 * buttons that track clicks and navigate through Router2, and it shows a teen-mode overlay.
 * Event-bus messages can switch the page, toggle a mood guide or recheck teen mode. The binding is
 * inflated once in onCreateView and reused afterwards. Registration happens in onCreate and
 * unregistration in onDestroy, so events can arrive while mBinding is still null, which every
 * handler tolerates through safe calls.
 */
package com.cydanix.moment.fragment

import app.event.EmptyEventB
import app.scheduling.MainDispatcher
import app.services.ServiceLocator
import app.guide.DialogDismissListener
import app.resources3.MomentFriendManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.business.moment.databinding.MomentNewTabFragmentBinding
import com.daltavia.business.moment.ui.fragment.RecommendFragment
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.adapter.UikitListTabAdapter
import com.daltavia.core.uikit.bean.UikitTabItem
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.moment.common.adapter.CommonSimplePagerAdapter
import callback.RouterCallback
import com.daltavia.feature.moment.common.bean.MomentRewardBean
import app.moment.tracking.MomentTracker
import app.config6.ConfigManager
import config.DranoLorManager
import session.UserSession
import app.tracking3.TrackEvent
import app.coroutine2.Globals.AppContext as Globals
import app.router.Router2
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.base2.EventBus as EventBusManager
import org.greenrobot.eventbus.ThreadMode
import momentevent.FindSubTabEvent

class NewTabMomentFragment : BaseFragment(true) {

    /**
     * Must equal the position of playmateFragment in the list built by initTabLayout;
     * onPageSelected compares pager positions against this value and INDEX_MOMENT.
     */
    private var INDEX_PLAYMATE = 0;
    private var mBinding: MomentNewTabFragmentBinding?=null;
    private val TAG =  NewTabMomentFragment::class.java.simpleName
    private var TAB_NAME_PLAYMATE = "一起玩"
    /**
     * Created with the fragment instance, so the pager adapter receives these same page objects
     * for as long as the fragment lives.
     */
    private var playmateFragment: Fragment = MomentPlayTogetherFragment()
    private var INDEX_MOMENT = 1
    private var TAB_NAME_MOMENT = "动态"
    private var momentFragment: Fragment = RecommendFragment.newInstance()

    /**
     * Result arrives asynchronously through the router callback. If the route yields no
     * RouterCallback, the cast gives null and nothing changes. The guide is shown only when
     * can_show_pop is exactly 1. Any other value, or a null bean, hides it.
     */
    private fun checkPublishEnterGuide() {
        val apiCall = Router2.navigateUrl("/publish/check/reward_guide") as? RouterCallback<MomentRewardBean?>
        apiCall?.setOnResult { bean ->
            if (bean != null && bean.can_show_pop == 1) {
                mBinding?.enterGuide?.visibility = View.VISIBLE
                mBinding?.enterGuide?.bindData(bean.pop_promote)
                mBinding?.enterGuide?.setGuideListener {
                    // Tapping the guide forwards the reward fields to the preview page;
                    // time_promote is stringified because parameters are passed as text here.
                    Router2.build("/publish/moment/reward_preview")
                        .addParameter("preview_url", bean.award_pic)
                        .addParameter("reward_name", bean.award_name)
                        .addParameter("reward_time", bean.time_promote.toString())
                        .addParameter("reward_desc", bean.promote)
                        .execute()
                }
            } else {
                mBinding?.enterGuide?.visibility = View.GONE
            }
        }
    }

    /**
     * Tab items and pages are added in the same order, so list position N and pager page N refer
     * to the same tab; reordering one without the other desynchronises them.
     */
    private fun initTabLayout() {
        val currentIndex = INDEX_PLAYMATE
        mBinding?.run {
            val tabDatas = ArrayList<UikitTabItem>()
            val tabItem1 = UikitTabItem()
            tabItem1.name = TAB_NAME_PLAYMATE
            tabItem1.tab_selected = true
            tabDatas.add(tabItem1)
            val tabItem2 = UikitTabItem()
            tabItem2.name = TAB_NAME_MOMENT
            tabItem2.tab_selected = false
            tabDatas.add(tabItem2)
            val momentFragmentRecommendList = listOf(playmateFragment, momentFragment)
            // With no context the adapter is null, so the list gets no adapter and no tab-tap
            // listener is attached.
            val uikitListTabAdapter = this@NewTabMomentFragment.context?.let {
                UikitListTabAdapter(
                    it,
                    tabDatas
                )
            }
            listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            listView.setAdapter(uikitListTabAdapter)
            // Tab taps move the pager, and the pager's onPageSelected then highlights the tab, so
            // both inputs end in the same selection path.
            uikitListTabAdapter?.setOnTabSelectedListener { position, _ ->
                viewPager.setCurrentItem(position)
            }
            viewPager.adapter =
                CommonSimplePagerAdapter(childFragmentManager, momentFragmentRecommendList)
            viewPager.setCurrentItem(currentIndex, false)
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Runs for swipes, tab taps and FindSubTabEvent alike. The moment entry button
                // appears only on the moment page, and the tab highlight follows the page.
                override fun onPageSelected(position: Int) {
                    if (position == INDEX_PLAYMATE) {
                        showMomentEnterAndGuide(false)
                    } else if (position == INDEX_MOMENT) {
                        showMomentEnterAndGuide(true)
                    }
                    (mBinding?.listView?.adapter as? UikitListTabAdapter)?.selectTab(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // The page listener is added after the initial setCurrentItem, so the first page's
            // state is applied by hand. With currentIndex 0 this passes false and hides the entry
            // button.
            showMomentEnterAndGuide(currentIndex == INDEX_MOMENT)
        }
    }

    /**
     * Called at view setup and again on every EmptyEventB, so the overlay visibility follows the
     * member's current is_young flag. The click listener is simply replaced on each call.
     */
    private fun initTeenModelLayoutVisible() {
        val member = UserSession.getInstance().member
        val rootView = mBinding?.contentLayout
        if (member.is_young == true) {
            //取消浮层显示
            Router2.build("/destroy/float/view").execute()
            rootView?.visibility = View.VISIBLE
        } else {
            rootView?.visibility = View.GONE
        }
        // The overlay's text leads to the teen password page in close mode, which is how the
        // overlay is meant to be dismissed.
        mBinding?.firstText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router2.build("/member/setting/teen/password")
                        .addParameter("page_mode", "mode_close_teen")
                        .execute()
            }
        })
    }

    private fun initTopButtons() {
        mBinding?.sideImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The backslash escapes Kotlin string templates, so the keys are sent with a
                // literal leading dollar sign.
                val event = TrackEvent("app_click").put("\$title", "public_tab")
                    .put("\$element_content", "search")
                ServiceLocator.getService(MomentTracker::class.java)?.track(event)
                Router2.build("/echo/together_play/search_room").execute()
            }
        })
        mBinding?.fourthImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
               // Without a configured URL the click handler returns early and nothing opens.
               val liveUrl = DranoLorManager.getUrl()?:let{
                    return
                }
                Router2.build("/webview").addParameter("url", liveUrl).execute()
            }
        })
        mBinding?.svgaImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val appConfiguration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
                var ktvRankLink = appConfiguration?.ktv_score?.ktv_week_rank_link
                // Fall back to the built-in rank page when no link is configured
                if(ktvRankLink.isNullOrEmpty()) {
                    // Test mode selects the test-environment copy of the same rank page.
                    ktvRankLink = if (Globals.isTestMode()) "https://h5-test.social-app.example/webview/page/social/view/rank/index.html" else "https://h5.social-app.example/webview/page/social/view/rank/index.html"
                }
                Router2.build("/webview").addParameter("url", ktvRankLink).execute()
            }
        })
        mBinding?.stateLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ServiceLocator.getService(MomentTracker::class.java)?.track(
                    TrackEvent("app_click").put("\$title", "public_tab")
                        .put("\$element_content", "creat_room")
                )
                // Opens room creation with fixed live parameters; the tracking event is sent first
                // so the click is recorded even if navigation fails.
                Router2.build("/live/create")
                    .addParameter("live_params", LiveParamsBean().apply {
                        n_type = 1
                        room_type = 20001
                        enter_type = "self_create_home"
                    })
                    .execute()
            }
        })
    }

    /**
     * Every step dereferences mBinding, so this runs only from onCreateView after inflation.
     */
    private fun initView() {
        initTabLayout()
        initTeenModelLayoutVisible()
        initTopButtons()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before any view exists; handlers reached before onCreateView find mBinding
        // null and do nothing.
        EventBusManager.register(this)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveShowMoodGuide(event: DialogDismissListener?) {
        if (event != null && event.isShow ) {
            mBinding?.moodGuide?.showMoodGuide()
        }else{
            mBinding?.moodGuide?.hideMoodGuide()
        }
    }

    override fun onResume() {
        super.onResume()
        // The create-room button is re-evaluated 500 ms after each resume. A null member or
        // can_create_room false hides it.
        MainDispatcher.postDelayed(500) {
            val member = UserSession.getInstance().member
            mBinding?.stateLayout?.visibility =
                if (member != null && member.can_create_room) View.VISIBLE else View.GONE
        }
        // The rank animation is restarted on every resume.
        mBinding?.svgaImage?.setmLoops(-1)
        mBinding?.svgaImage?.showEffect("echo_top_rank_enter.svga")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is not cleared when the view is destroyed, so later calls return the same
        // root, and initView wiring happens once per fragment instance.
        if (mBinding == null) {
            mBinding = MomentNewTabFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

   @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onTeenModelStateAlert(event: EmptyEventB) {
       initTeenModelLayoutVisible()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onFindSubTab(event: FindSubTabEvent) {
        // subTab is used directly as a pager position, so 0 and 1 map to the two pages; selecting
        // a different page runs onPageSelected.
        mBinding?.viewPager?.setCurrentItem(event.subTab)
    }

    /**
     * Each time the moment page is shown, the click listener is set again and the publish guide is
     * fetched again.
     */
    fun showMomentEnterAndGuide(show: Boolean) {
        mBinding?.run {
            if (show) {
                thirdImage.visibility = View.VISIBLE
                thirdImage.setOnClickListener(object : com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                       MomentFriendManager.openMomentTab()
                    }
                })
                checkPublishEnterGuide()
            } else {
                thirdImage.visibility = View.GONE
            }
        }
    }
}
