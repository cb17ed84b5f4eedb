/*
 * Hosts the match tab and the room tab in one pager, and keeps the heart-match switch icon in step
 * with EchoMatchService. The service's LiveData observer is added in onCreateView, and every
 * emission redraws the icon from the service's current state. Tapping the icon opens a confirm
 * dialog, and confirming writes a new status back to the service. The page callback and EventBus
 * scroll events both toggle paging on the same CustomViewPager. The fragment registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.base.BaseCommonFragment
import com.cydanix.feature.echo.echo_api.other.tablayout.TabLayoutManager
import com.cydanix.feature.echo.echo_api.view.CustomTextHintDialog
import com.cydanix.feature.echo.echo_api.view.CustomViewPager
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.log4.Logger2
import app.coroutine2.Globals.ToastUtils as ToastUtil
import com.cydanix.feature.echo.echo_api.data.service.EchoMatchService
import scroll.DisableScrollEvent as ScrollDisableEvent
import lib.echo.feature.base.module.track.EchoTracker as TrackHelper
import app.base2.EventBus as EventBusHelper
import app.coroutine2.SceneManager
import com.cydanix.feature.echo.echo_api.ui.BoxAndCardFragment as YoungUserMatchMainFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 贴贴首页，包含匹配和房间两个tab
 */
class CydanixTabFragment : BaseCommonFragment(true) {

    /**
     * Log tag for the scroll-event handler below.
     */
    val TAG: String = "CydaNixTabFragment"
    //匹配tab标题
    private var mFindCpTitle: String = "贴贴"
    //房间tab标题
    private var mRoomTitle: String = "房间"
    //匹配tab位置
    private var mFindCpPosition: Int = -1
    //房间tab位置
    private var mRoomPosition: Int = -1
    //匹配tab-实例
    private var mFindCpFragment: YoungUserMatchMainFragment? = null
    //房间tab-实例
    private var mRoomFragment: YoungUserRoomListFragment? = null
    //tab容器
    private var mTabLayoutManager: TabLayoutManager? = null

    /**
     * One service per fragment; it supplies the match LiveData and the switch state, and loads and
     * changes both.
     */
    private val service: EchoMatchService = EchoMatchService()

    /**
     * The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed. It
     * ignores the emitted value and rereads isHeartMatchOn() in initHeartMatchSetting.
     */
    private fun addDataObserver() {
        service.heartMatchLiveData().observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                initHeartMatchSetting()
            }

        })
    }

    /**
     * Only a true result shows the "on" drawable; false or null shows "off". The click listener is
     * replaced on every call and reads the state again at tap time, so the dialog always reflects
     * the latest value.
     */
    private fun initHeartMatchSetting() {
        requireView().findViewById<ImageView>(R.id.iv_heart_match_setting)?.setImageResource(
            if (service.isHeartMatchOn() == true) {
                R.drawable.echo_heart_match_switch_on
            } else {
                R.drawable.echo_heart_match_switch_off
            }
        )
        requireView().findViewById<ImageView>(R.id.iv_heart_match_setting)?.setOnClickListener {
            showSettingDialog(service.isHeartMatchOn() == true)
        }
    }

    override fun layoutId() = R.layout.echo_fragment_tab_cydanix

    /**
     * Tabs are built before the switch icon is set up; both steps look views up through
     * requireView().
     */
    override fun initView() {
        super.initView()
        initTabView()
        initHeartMatchSetting()
    }

    /**
     * tab初始化
     */
    private fun initTabView() {
        // The match tab is added before the room tab, each title paired with its fragment class.
        mTabLayoutManager = TabLayoutManager(requireContext())
        //构造tab
        mTabLayoutManager?.addTab(mFindCpTitle)
        mTabLayoutManager?.addFragment(YoungUserMatchMainFragment::class.java)
        mTabLayoutManager?.addTab(mRoomTitle)
        mTabLayoutManager?.addFragment(YoungUserRoomListFragment::class.java)

        // Positions are found by title rather than fixed indexes, and the listener below compares
        // against them.
        mFindCpPosition = mTabLayoutManager?.indexOfTitle(mFindCpTitle) ?: -1
        mRoomPosition = mTabLayoutManager?.indexOfTitle(mRoomTitle) ?: -1

        mTabLayoutManager?.setListener(object : TabLayoutManager.FragmentInitListener {
            override fun onFragmentInit(fragment: Fragment?, position: Int) {
                //保存各tab的fragment实例
                if (position == mFindCpPosition) {
                    // A safe cast, so a fragment of another type leaves mFindCpFragment null and
                    // topic editing does nothing.
                    mFindCpFragment = fragment as? YoungUserMatchMainFragment
                } else if (position == mRoomPosition) {
                    mRoomFragment = fragment as YoungUserRoomListFragment
                }
            }

            // The match tab shows both header icons. The room tab hides them and re-enables
            // paging, so a lock set through onDisableScrollEvent does not carry over to it.
            override fun onPageSelected(position: Int) {
                if (position == mFindCpPosition) {
                    requireView().findViewById<ImageView>(R.id.iv_heart_match_setting).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_edit_want_talk_topics).visibility =
                        View.VISIBLE
                } else if (position == mRoomPosition) {
                    requireView().findViewById<ImageView>(R.id.iv_heart_match_setting).visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_edit_want_talk_topics).visibility =
                        View.GONE
                    requireView().findViewById<CustomViewPager>(R.id.viewPage)?.isPagingEnabled = true
                }
            }

        })
        //设置tab
        mTabLayoutManager?.setOffscreenPageLimit(2)
        //默认选中项
        mTabLayoutManager?.setCurrentItem(mFindCpPosition)
        //指示器样式
        mTabLayoutManager?.setTabMode("scale")
        //指示器高度
        mTabLayoutManager?.setDefaultTabIndex(12)
        //tab选中颜色
        mTabLayoutManager?.setSelectedTextColor("#ffffff")
        //tab文字大小
        mTabLayoutManager?.setTabSize(15f, 20f)
        // Called after all tab settings, binding the tabs to the child fragment manager and the
        // layout's pager and tab views.
        mTabLayoutManager?.setup(
            childFragmentManager,
            requireView().findViewById(R.id.viewPage),
            requireView().findViewById(R.id.tabLayout)
        )
        // Taps count once per 1000 ms window. While the "ECHO_SCENE_MINI" scene is active, the tap
        // only shows a toast and returns; otherwise the match fragment loads the topic data.
        requireView().findViewById<ImageView>(R.id.iv_edit_want_talk_topics).setOnClickListener(
            object : NoDoubleClickListener(1000L) {
                override fun onNoDoubleClick(v: View?) {
                    TrackHelper.trackEvent("edit_topic")
                    if (SceneManager.isInScene("ECHO_SCENE_MINI")) {
                        ToastUtil.showToast("您已经在匹配中了~")
                        return
                    }
                    mFindCpFragment?.loadWantToTalkTopicsData()

                }
            })
        // Starts the service's data load once the tabs and listeners exist.
        service.loadMatchData()

    }

    /**
     * All texts follow the current state: when isOpen is true the dialog warns about turning off,
     * offers "关闭" and keeps "保持开启" as cancel.
     */
    private fun showSettingDialog(isOpen: Boolean) {

        val content = if (isOpen) {
            "关闭后，你将错过附近的TA发来的心动信号哦"
        } else {
            "开启后，你将收到附近的TA发来的心动信号哦"
        }
        val positive = if (isOpen) {
            "关闭"
        } else {
            "开启"
        }
        val negative = if (isOpen) {
            "保持开启"

        } else {
            "保持关闭"
        }
        CustomTextHintDialog(requireContext())
            .setTitleText(content)
            .setNegativeText(negative)
            .setPositiveText(positive)
            .setOnClickListener(object : CustomTextHintDialog.OnDialogClickListener {
                override fun onConfirmClick(dialog: CustomTextHintDialog) {
                    // Sends 2 when the switch is on (turning it off) and 1 when it is off. The
                    // icon changes only when heartMatchLiveData emits.
                    service.setHeartMatchStatus(if (isOpen) 2 else 1)

                }

                override fun onCancelClick(dialog: CustomTextHintDialog) {
                    // Only cancel dismisses the dialog here.
                    dialog.dismiss()
                }

            })
            .show()
    }


    /**
     * Paired with unregister in onDestroy, so events reach this fragment across its whole
     * lifetime, not just while a view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen is tracked again.
        setLightStatus(false)
        TrackHelper.trackPage("cydanix_home")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflate timing wraps super.onCreateView. The observer is added before inflation,
        // using viewLifecycleOwner.
        AsmActivityHelper.recordFragmentInflateStart()
        addDataObserver()
        val view = super.onCreateView(inflater, container, savedInstanceState)
        AsmActivityHelper.recordFragmentInflateEnd("${CydanixTabFragment::class.java.name}")
        return view
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread. A null event or one with isDisabled() false enables paging;
     * isDisabled() true locks the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDisableScrollEvent(event: ScrollDisableEvent?) {
        Logger2.info(TAG, "onDisableScrollEvent::DisableParentScrollEvent::$event")
        requireView().findViewById<CustomViewPager>(R.id.viewPage)
            ?.isPagingEnabled = event == null || !event.isDisabled()
    }
}
