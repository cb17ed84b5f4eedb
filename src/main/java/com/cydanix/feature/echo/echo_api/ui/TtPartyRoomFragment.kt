/*
 * Hosts a tabbed screen of two room-list pages, together with a banner, a teen-mode title bar and
 * shortcut buttons for search, a web page, a rank page and room creation. onCreateView inflates
 * the binding only once and then wires the tabs, banner, teen bar and click listeners against it,
 * so later calls return the same root. The horizontal tab strip and the ViewPager drive each
 * other: picking a tab moves the pager, and a page change reselects the tab. The fragment is on
 * the EventBus from onCreate until onDestroy, so each EmptyEventB refreshes the teen bar. onResume
 * schedules a delayed create-room visibility check and restarts the rank animation.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.ads.popup.AppAdManager
import app.analytics2.AnalyticsTracker
import app.config6.ConfigManager
import config.DranoLorManager
import app.coroutine2.Globals.AppContext as Globals
import app.base2.EventBus
import app.event.EmptyEventB
import app.moment.tracking.MomentTracker
import app.live.cpgift.NavManager
import app.router.Router2
import app.router.init
import app.scheduling.MainDispatcher
import app.services.ServiceLocator
import app.tracking3.TrackEvent
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.echo.echo_api.adapter.CommonSimplePagerAdapter
import com.cydanix.feature.echo.echo_api.databinding.EchoFragmentTabPartyTtBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.adapter.UikitListTabAdapter
import com.daltavia.core.uikit.bean.UikitTabItem
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode

class TtPartyRoomFragment : BaseImmersiveFragment() {

    private val TAG = "TtPartyRoomFragment"

    /**
     * Kept for the whole fragment lifetime, not cleared when the view is destroyed, so
     * onCreateView can hand back the same root; every helper reads it through a null-safe call.
     */
    private var mBinding: EchoFragmentTabPartyTtBinding? = null

    /**
     * Both list pages are built with the fragment; in initTabLayout they become pager index 0 and
     * 1, matching the first and second tab.
     */
    private var familyFragment = TtPartyRoomListFragment.newInstance(22)
    private var partyFragment = TtPartyRoomListFragment.newInstance(25)

    private fun initBanner() {
        AppAdManager.requestTertiaryAd { adsBean ->
            mBinding?.run {
                val partyPage = adsBean?.partyPage
                if (partyPage.isNullOrEmpty()) {
                    scrollerView.visibility = View.GONE
                } else {
                    scrollerView.visibility = View.VISIBLE
                    scrollerView.setData(partyPage)
                }
            }
        }
    }

    private fun initListeners() {
        mBinding?.secondImage?.setOnClickListener(object : NoDoubleClickListener() {

            override fun onNoDoubleClick(v: View) {
                AnalyticsTracker.trackAppClick("public_tab", "search")
                NavManager.navigate(TogetherPlaySearchFragment.createFragment())
            }
        })

        mBinding?.thirdImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val url = DranoLorManager.getUrl()
                // With no URL the click does nothing.
                if (url == null) return
                Router2.build3("/webview").init("url", url).execute()
            }
        })

        mBinding?.firstSvg?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val configuration =
                    ConfigManager.getModuleConfigPref().get() as AppConfiguration?
                var link = configuration?.ktv_score?.ktv_week_rank_link
                // When the configuration, its ktv_score or the link is missing or empty, a
                // built-in rank page is used, with the host chosen by Globals.isTestMode.
                if (link.isNullOrEmpty()) {
                    link = if (Globals.isTestMode())
                        "https://h5-test.partyapp.example/webview/page/social/view/rank/index.html"
                    else "https://h5.partyapp.example/webview/page/social/view/rank/index.html"
                }
                Router2.build3("/webview").init("url", link).execute()
            }
        })

        mBinding?.llTabByState?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {

                // 创建房间
                ServiceLocator.getService(MomentTracker::class.java)?.track(
                    TrackEvent("app_click")
                        .put("\$title", "public_tab")
                        .put("\$element_content", "creat_room")
                )

                // 创建房间
                val liveParamsBean = LiveParamsBean()
                // These fixed values describe a room started from this button and travel to the
                // /live/create route under the key live_params.
                liveParamsBean.n_type = 1
                liveParamsBean.room_type = 20001
                liveParamsBean.enter_type = "self_create_home"
                Router2.build3("/live/create").init("live_params", liveParamsBean)
                    .execute()
            }
        })
    }

    private fun initTabLayout() {
        mBinding?.run {

            UserSession.getInstance().getMember()

            val tabList = ArrayList<UikitTabItem>()
            // Only the second tab starts selected, to agree with pageVp opening on index 1 below.
            tabList.add(UikitTabItem().apply {
                name = "家族"
                tab_selected = false
            })
            tabList.add(UikitTabItem().apply {
                name = "派对"
                tab_selected = true
            })


            val fragments = listOf(familyFragment, partyFragment)
            // If the fragment has no context yet, tabAdapter is null, so the strip gets no adapter
            // and no tab listener.
            val tabAdapter = context?.let {
                UikitListTabAdapter(it, tabList)
            }
            partyRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            partyRecyclerView.adapter = tabAdapter

            // Selection syncs both ways: tapping the first tab sets page 0, whose
            // onPageSelected(0) then calls selectTab(0) on the strip.
            tabAdapter?.setOnTabSelectedListener { position, tabItem ->
                pageVp.setCurrentItem(position)
            }

            // childFragmentManager keeps the two list pages as nested children of this fragment.
            pageVp.adapter = CommonSimplePagerAdapter(childFragmentManager, fragments)
            pageVp.setCurrentItem(1, false)
            pageVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageSelected(position: Int) {
                    // The adapter is read back from the binding, and the type check skips the call
                    // when it is null or of another type.
                    val adapter = mBinding?.partyRecyclerView?.adapter
                    if (adapter is UikitListTabAdapter) {
                        adapter.selectTab(position)
                    }
                }

            })
        }
    }

    private fun initTeenModelLayoutVisible() {
        val member = UserSession.getInstance().getMember()
        val relativeLayout = mBinding?.llTitle
        // A null is_young counts as false. For teen users the /destroy/float/view route runs and
        // the title bar is shown; otherwise the bar is hidden.
        if (member.is_young == true) {
            Router2.build3("/destroy/float/view").execute()
            relativeLayout?.visibility = View.VISIBLE
        } else {
            relativeLayout?.visibility = View.GONE
        }

        // Opens the teen password page in close mode; since this method also runs on every
        // EmptyEventB, each event sets a fresh listener of the same kind.
        mBinding?.titleFlower?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                Router2.build3("/member/setting/teen/password").init("page_mode", "mode_close_teen").execute()
            }
        })
    }


    private fun initView() {
        initTeenModelLayoutVisible()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The guard makes the init helpers run once per binding; initTabLayout comes first so the
        // pager and tabs exist before listeners are set.
        if (mBinding == null) {
            mBinding = EchoFragmentTabPartyTtBinding.inflate(inflater, container, false)
            initTabLayout()
            initBanner()
            initView()
            initListeners()
        }
        return mBinding?.root
    }

    /**
     * Delivered on the main thread because the handler changes view visibility.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onTeenModelStateAlert(event: EmptyEventB) {
        initTeenModelLayoutVisible()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // After 500 ms the member is read again and the create-room button is shown only when a
        // member exists and can_create_room is true; a missing binding makes this a no-op.
        MainDispatcher.postDelayed(500L) {
            val currentMember = UserSession.getInstance().getMember()
            mBinding?.llTabByState?.visibility = if (currentMember != null && currentMember.can_create_room) View.VISIBLE else View.GONE
        }

        // The rank-entry animation is set up again on every resume, not only at creation.
        mBinding?.firstSvg?.setmLoops(-1)
        mBinding?.firstSvg?.showEffect("echo_top_rank_enter.svga")
    }

}
