/*
 * Shows the family square screen: a header that either invites the user to join or create a
 * family, or shows a card for the family they already belong to, above two swipeable list pages.
 * onCreateView builds the binding once, then sets up tabs, click listeners and flow collectors.
 * The activity-shared view model pushes the user's own room through roomFlow into
 * bindSelfFamilyData, which switches between the two header layouts. Each resume reloads member
 * info and the view model's list, refreshes both list pages and logs a page view. A horizontal tab
 * list and the ViewPager keep each other in step through their listeners.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.FragmentFamilySquareBinding
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyListTabAdapter
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyTabItem
import com.cydanix.dranolor.dranolor_api.family.dialog.FamilyDialogJoinBenefit
import com.cydanix.dranolor.dranolor_api.family.viewmodel.FamilySquareViewModel
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.view.stateview.StateTextView
import session.UserSession
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent as AnalyticsEvent
import app.family.FamilyRoles
import app.family.FamilyRequestCache
import app.live.cpgift.NavManager
import app.config7.ServerConfig as AppInfo
import app.image2.ImageLoader
import app.text.isNullish
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import router.Router
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FamilySquareFragment : BaseImmersiveFragment() {
    /**
     * Kept across view recreation rather than released when the view is destroyed; it is nullable,
     * so every access goes through safe calls and silently does nothing while it is null.
     */
    private var mBinding: FragmentFamilySquareBinding? = null
    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance and
     * its flows.
     */
    private val mViewModel by activityViewModels<FamilySquareViewModel>()

    // 当前tab位置索引
    private var mCurrentPage = 1
    // fragment集合
    private var mFragmentList = mutableListOf<FragmentFamilyCommonList>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setup runs only on the first call. Later calls, such as when the view is rebuilt on
        // returning from the back stack, reuse the same root, so listeners and flow collectors are
        // not registered a second time.
        if (mBinding == null) {
            mBinding = FragmentFamilySquareBinding.inflate(inflater, container, false)
            initView()
            initListeners()
            observeFlowData()
        }
        return mBinding?.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // 清空缓存
        FamilyRequestCache.seenKeys.clear()
    }

    override fun onResume() {
        super.onResume()
        refreshSelfFamily()
        // initTab fills this list with both pages during the first onCreateView, so on a normal
        // resume both pages are asked to reload.
        if (!mFragmentList.isNullOrEmpty()) {
            mFragmentList.forEach {
                it.refreshList()
            }
        }
        // 数据收集
        val eventBuild = AnalyticsEvent("cydanix_page_view").put("\$title", "family_square")
            .put("\$is_login_id", UserSession.isLoggedIn())
        // If no tracker service is registered, getService yields null and the event is dropped
        // without error.
        ServiceLocator.getService(MomentTracker::class.java)?.track(eventBuild)
    }

    private fun initView() {
        initTab()
    }

    private fun observeFlowData() {
        // Three collectors run as children of the fragment's lifecycleScope. They stop only when
        // the fragment itself is destroyed, not when its view is destroyed, which matches the
        // binding being kept alive.
        lifecycleScope.launch {
            launch {
                mViewModel.roomFlow.collect { myRoom ->
                    bindSelfFamilyData(myRoom)
                }
            }
            launch {
                mViewModel.applyResultFlow.collect { applyResult ->
                    ToastUtils.showText("申请成功")
                    // Every emission shows the toast, but only a result whose state is -1 waits
                    // one second and then reloads the header data.
                    if (applyResult?.state == -1) {
                        delay(1000L)
                        refreshSelfFamily()
                    }
                }
            }
            launch {
                // A false emission is ignored, with no toast and no refresh.
                mViewModel.randomJoinFlow.collect { isSuccess ->
                    if (isSuccess) {
                        ToastUtils.showText("加入成功")
                        refreshSelfFamily()
                    }
                }
            }

        }
    }

    /**
     * Public, so other code can force a reload. Both requests are fired without waiting on them,
     * and the member-info callback is empty, so nothing here depends on when they finish. The
     * arguments are passed through unchanged.
     */
    fun refreshSelfFamily() {
        UserSession.getMemberStore().fetchMemberInfo { }
        mViewModel.loadFamilySquareList(1, 0, true)
    }

    /**
     * 点击埋点
     */
    private fun sensorClick(elementContent: String) {
        // Uses a separate event name from the page view. The only element contents passed in this
        // class are random_entry_family and create_family.
        val eventBuild = AnalyticsEvent("mutual_click_template").put("\$title", "family_square")
            .put("\$element_content", elementContent)
        ServiceLocator.getService(MomentTracker::class.java)?.track(eventBuild)
    }

    /**
     * 绑定自己是否有家族的数据
     */
    fun bindSelfFamilyData(room: DranoLorRoom?) {
        // A null room means the user has no family. Each bind installs new click listeners that
        // replace any set by an earlier bind.
        if (room == null) {
            mBinding?.bottomLayout?.visibility = View.VISIBLE
            mBinding?.cardLayout?.visibility = View.GONE
            // 没有家族
            ImageLoader.loadUrl(mBinding?.cpCpInviteAvatar, UserSession.getInstance().user.avatar, circle = true)
            mBinding?.tvCpName?.text =
                UserSession.getInstance().user.nickname + "，您还未加入家族"
            mBinding?.imShare?.setOnClickListener(object : NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    NavManager.showDialog(FamilyDialogJoinBenefit())
                }

            })
            mBinding?.imClose?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // This only hides the share image. No code in this class makes it visible
                    // again.
                    mBinding?.imShare?.visibility = View.GONE
                }
            })
            mBinding?.rlBase?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    mViewModel.randomJoinFamily()
                    sensorClick("random_entry_family")
                }
            })
            mBinding?.rlPublic?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    NavManager.showDialog(SelfCreateFamilyConditionDialog())
                    sensorClick("create_family")
                }
            })
        } else {
            // Non-null room: the no-family bottom bar is hidden and the family card is filled in.
            mBinding?.bottomLayout?.visibility = View.GONE
            mBinding?.cardLayout?.visibility = View.VISIBLE
            // 有家族
            // 背景图
            mBinding?.cpCpInviteBg?.setImageResource(getBgResByPackageName())
            // 头像
            ImageLoader.loadUrl(mBinding?.imMember, room.family_avatar_url)
            // 家族名
            mBinding?.tvBGlName?.text = room.title_theme ?: ""
            // 宣言
            mBinding?.tvTitleE?.text = room.slogan ?: "欢迎加入家族，一起来玩吧~"
            // 等级背景
            mBinding?.imTitle?.setImageResource(
                FamilyRoles.levelToResId(room.ext?.family_grade?.grade ?: 1)
            )
            // 成员数 X/X
            val curMemberCount = room.ext?.family_grade?.cur_member_count ?: 0
            val upMemberCount = room.ext?.family_grade?.up_member_count ?: 0
            // For example, 12 current and 50 allowed members show as 12/50. Missing counts show as
            // 0.
            mBinding?.tvNumber?.text = "$curMemberCount/$upMemberCount"
            val curEmpirical = room.ext?.family_grade?.cur_empirical ?: 0
            // Zero or negative experience hides the level text entirely instead of showing 0.
            mBinding?.tvLevel?.visibility =
                if (curEmpirical > 0) View.VISIBLE else View.GONE
            mBinding?.tvLevel?.text = formatNumber(curEmpirical)

            // 标签
            val subTagsBeanList = room.ext?.game_card?.sub_tags?.getOrNull(0)?.tags
            // Children at index 0 and 1 are never touched here; from index 2 on, child i shows tag
            // i-2 of the first sub-tag group, so child 2 shows tag 0. A child with
            // no matching tag is hidden, so stale tags from an earlier bind do not stay visible.
            mBinding?.cohostAvatarLayout?.children?.forEachIndexed { index, child ->
                if (index != 0 && index != 1) {
                    // 此时index从2开始
                    val tags = subTagsBeanList?.getOrNull(index - 2)?.name
                    if (tags.isNullish()) {
                        child?.visibility = View.GONE
                    } else {
                        child?.visibility = View.VISIBLE
                        (child as? StateTextView)?.text = tags
                    }
                }
            }
            // 权益
            val privileges = room.ext?.game_card?.privileges
            // A null or empty privilege list hides the whole privilege block, so both slots are
            // covered.
            if (privileges.isNullOrEmpty()) {
                // 没有权功能
                mBinding?.chatStateLayout?.visibility = View.GONE
            } else {
                mBinding?.chatStateLayout?.visibility = View.VISIBLE
                // 第一个权益
                privileges.getOrNull(0)?.let {
                    // The first privilege fills the icon and text pair, and its elvis branch hides
                    // that pair when no first privilege exists.
                    mBinding?.imMsg?.visibility = View.VISIBLE
                    mBinding?.tvTag?.visibility = View.VISIBLE
                    ImageLoader.loadUrl(mBinding?.imMsg, it.icon)
                    mBinding?.tvTag?.text = it.description
                } ?: let {
                    mBinding?.imMsg?.visibility = View.GONE
                    mBinding?.tvTag?.visibility = View.GONE
                }
                // 第二个权益
                privileges.getOrNull(1)?.let {
                    // Same pattern for the second slot. With exactly one privilege, only the first
                    // pair stays visible.
                    mBinding?.imChairList?.visibility = View.VISIBLE
                    mBinding?.tvCpNum?.visibility = View.VISIBLE
                    ImageLoader.loadUrl(mBinding?.imChairList, it.icon)
                    mBinding?.tvCpNum?.text = it.description
                } ?: let {
                    mBinding?.imChairList?.visibility = View.GONE
                    mBinding?.tvCpNum?.visibility = View.GONE
                }
            }
            // 家族详情
            mBinding?.tvDetail?.visibility = View.VISIBLE
            mBinding?.tvDetail?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The room is the one captured at this bind, so the route reflects the data as
                    // it was then. Rooms whose ext is missing take the public route.
                    val isSelfFamily = room.ext?.isSelfCreateFamily() ?: false
                    val route =
                        if (isSelfFamily) "/self/create/family/info" else "/public/live/family/info"
                    Router.build(route)
                        .addParameter("room_id", room.id)
                        .execute()
                }
            })
        }
    }

    private fun formatNumber(number: Int): String {
        // Below 10000 the raw number is shown, so 9999 gives 9999. From 10000 upward the value is
        // shown in units of ten thousand with one decimal: 12345 becomes 1.2w and 15000 becomes
        // 1.5w. String.format uses the default locale, so the decimal separator can be a comma.
        return if (number < 10000) number.toString() else String.format("%.1fw", number / 10000.0)
    }

    /**
     * 根据包名获取背景图
     */
    private fun getBgResByPackageName(): Int {
        // A null context, for example after detach, falls through to 0. The primary, quaternary
        // and quinary packages share the same background.
        return when (context?.packageName) {
            AppInfo.packageNames.primary() -> ResourceIds.familySquareBg
            AppInfo.packageNames.secondary() -> ResourceIds.familySquareBgAlt
            AppInfo.packageNames.tertiary() -> ResourceIds.familySquareBgVariant
            AppInfo.packageNames.quaternary() -> ResourceIds.familySquareBg
            AppInfo.packageNames.quinary() -> ResourceIds.familySquareBg
            else -> 0
        }
    }

    /**
     * Every header button uses NoDoubleClickListener, so rapid repeat taps do not trigger the same
     * action twice.
     */
    private fun initListeners() {
        // 返回
        mBinding?.imBack?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                NavManager.popBackStack()
            }
        })
        // 排行榜
        mBinding?.imPage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Test or production page is chosen at each click from AppContext.isTestMode, not
                // once at setup.
                val url = if (AppContext.isTestMode)
                    "https://h5-test.app.example/webview/page/social/view/rank/index.html?tab=3"
                else
                    "https://h5.app.example/webview/page/social/view/rank/index.html?tab=3"
                Router.build("/webview")
                    .addParameter("url", url)
                    .execute()
            }
        })
        // 家族规则
        mBinding?.imHelp?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val url = if (AppContext.isTestMode)
                    "https://h5-test.app.example/webview/page/social/view/league_data/family_rule/index.html"
                else
                    "https://h5.app.example/webview/page/social/view/league_data/family_rule/index.html"
                Router.build("/webview")
                    .addParameter("url", url)
                    .execute()
            }
        })
        // 搜索家族
        mBinding?.imSearch?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Each tap creates a new search fragment instance.
                NavManager.navigate(FamilySearchFragment())
            }
        })
    }

    /**
     * Tab order matches pager order. The second tab starts selected, which agrees with
     * mCurrentPage = 1 opening the pager on the second page.
     */
    private fun initTab() {
        // 数据源
        val tabItemList = mutableListOf(
            FamilyTabItem().apply {
                this.name = "招募中"
                this.tab_selected = false
            },
            FamilyTabItem().apply {
                this.name = "热门"
                this.tab_selected = true
            }
        )
        val mContext = context
        mBinding?.rvMessages?.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        // Without a context there is no adapter, so the tab list stays empty and tab clicks never
        // reach the pager.
        val adapter = mContext?.let { FamilyListTabAdapter(it, tabItemList) }
        mBinding?.rvMessages?.adapter = adapter
        adapter?.setOnTabSelectedListener { position, _ ->
            mBinding?.viewPages?.currentItem = position
        }
        // Cleared first so the list holds exactly the two pages created below, in pager order.
        mFragmentList.clear()
        FragmentFamilyCommonList().let {
            // Each page is bound with its own pager index, 0 or 1.
            it.bindData(0, false)
            mFragmentList.add(it)
        }
        FragmentFamilyCommonList().let {
            it.bindData(1, false)
            mFragmentList.add(it)
        }
        mBinding?.viewPages?.adapter =
            SimplePagerAdapter(childFragmentManager, mFragmentList)
        // Must come after the adapter is set, because ViewPager ignores a current item that is set
        // while it has no adapter.
        mBinding?.viewPages?.currentItem = mCurrentPage
        mBinding?.viewPages?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps the tab highlight in step when the user swipes instead of tapping a tab.
                adapter?.selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }
}
