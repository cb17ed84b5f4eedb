/*
 * Renders a family's detail page from a FamilyInfoBean: the header stats, rank and asset links,
 * the upgrade entry, the join button, the one-key callback button and a pager of sub-pages.
 * onCreateView inflates the binding once, creates FamilyMainPresenter with this fragment and runs
 * initView with no data yet. It then calls refreshInfo, and results come back through the
 * FamilyMentorCallback overrides. onFetchFamilyInfo stores the bean and reruns initView, so every
 * init step must tolerate repeated calls. The steps share mBinding, mFamilyInfoBean,
 * mFamilyUpgradeCondition, mFragmentList and flags in KvStoreManager's not-clear store.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.cydanix.core.common.data.member.MemberMentorState
import com.daltavia.feature.webview.ui.WebViewFragment
import com.cydanix.dranolor.dranolor_api.ColorIds as ColorResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.FragmentNewFamilyInfoBinding
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyListTabAdapter
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInfoBean
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyTabItem
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyUpgradeConditionBean
import com.cydanix.dranolor.dranolor_api.family.dialog.FamilyDialogUpgradeNew
import com.cydanix.dranolor.dranolor_api.family.dialog.FamilyOneKeyCallbackDialog
import com.cydanix.dranolor.dranolor_api.family.dialog.FamilyWelcomeJoinDialog
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.family.callback.FamilyMainCallback
import app.family.callback.FamilyMentorCallback
import app.family3.FamilyMainPresenter
import app.family.FamilyRequestCache
import app.family.FamilyRoles
import family.api.SelvoFenHolder
import app.util.dpToPx as dp2pxInt
import app.scheduling.MainDispatcher
import app.tracking3.TrackEvent
import app.moment.tracking.MomentTracker
import app.storage4.KvStoreManager
import app.live.cpgift.NavManager
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import router.Router
import app.image2.ImageLoader
import app.config6.ConfigManager
import session.UserSession
import app.services.ServiceLocator
import graphics.ColorHelper

/**
 * Implements FamilyMentorCallback so the presenter it creates can report results back. All view
 * work goes through the nullable mBinding, so each step does nothing before the view exists.
 */
class NewFamilyInfoFragment : BaseImmersiveFragment(), FamilyMentorCallback {
    /**
     * Room id sent with refreshInfo, checkUpdateCondition, the one-key callback and page tracking;
     * this class never assigns it.
     */
    var mRoomId: String? = null
    /**
     * Created in onCreateView on first inflation and released through its own onDestroy in
     * onDestroy. Calls made before it exists are skipped by the safe calls.
     */
    internal var mPresenter: FamilyMainCallback? = null
    private val TAG = NewFamilyInfoFragment::class.java.simpleName
    /**
     * Pages for the view pager, built once in initSubTabs. Once the list is non-empty, later data
     * only rebinds the member list page.
     */
    private val mFragmentList = mutableListOf<Fragment>()
    /**
     * Kept after the first inflation, so onCreateView returns the same root on later calls instead
     * of rebuilding the view.
     */
    private var mBinding: FragmentNewFamilyInfoBinding? = null
    private var mFamilyInfoBean: FamilyInfoBean? = null
    private var mFamilyUpgradeCondition: FamilyUpgradeConditionBean? = null
    /**
     * initTitleBar runs on every initView, and this flag lets it register the app bar offset
     * listener only once.
     */
    private var mOffsetListenerAdded: Boolean = false

    /**
     * Sets up actionStateText for the one-key callback. It hides the view, then installs either a
     * dimmed listener that only shows a toast or a full-alpha listener that opens
     * FamilyOneKeyCallbackDialog.
     */
    private fun checkCallbackCanClick() {
        mBinding?.actionStateText?.visibility = View.GONE
        val key = "last_click_family_callback_at"
        val lastClickTime = KvStoreManager.getNotClearStore().getLong(key, 0L)
        // The one-key callback can only be used once every five minutes
        val canClick = System.currentTimeMillis() - lastClickTime >= 300000
        // For example, a last click 200000 ms ago fails the 300000 ms check and takes the dimmed
        // branch; a stored 0 always passes.
        if (!canClick) {
            mBinding?.actionStateText?.alpha = 0.6f
            mBinding?.actionStateText?.setOnClickListener(CheckCallbackClickListener())
        } else {
            mBinding?.actionStateText?.alpha = 1.0f
            class OneKeyNoDoubleClickListener(private val f: NewFamilyInfoFragment) : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: android.view.View?) {
                    // The timestamp is saved when the dialog opens, before any result. The next
                    // run of this check, as in onSummonMembers, therefore switches to the dimmed
                    // listener.
                    KvStoreManager.getNotClearStore().putLong(key, System.currentTimeMillis())
                    FamilyOneKeyCallbackDialog().apply {
                        // RoomIdSubmitter forwards the dialog's string together with mRoomId to
                        // the presenter's onFamilyDetailLoaded.
                        setPositiveAction(RoomIdSubmitter(f))
                    }.let {
                        NavManager.instance.showDialog(it)
                    }
                }
            }
            mBinding?.actionStateText?.setOnClickListener(OneKeyNoDoubleClickListener(this))
        }
    }

    private var mHasCheckNeedShowWelcomeDialog: Boolean = false
    /**
     * Runs once per fragment unless force is true; the task guide's finish listener forces it. It
     * asks the presenter to refresh only when AppContext.isTargetPackage() is true, the task guide
     * was shown, this room's welcome flag is unset and the current member is in member_list.
     */
    private fun checkNeedShowWelcomeDialog(force: Boolean = false) {
        if (mHasCheckNeedShowWelcomeDialog && !force) {
            return
        }
        mHasCheckNeedShowWelcomeDialog = true
        val hasShowTaskGuide = KvStoreManager.getNotClearStore().getBoolean("has_show_family_task_guide")
        val familyRoomId = mFamilyInfoBean?.room?.id
        // This is a per-room key. showWelcomeDialog sets the same key, so once the dialog has
        // appeared for a room this check stops triggering.
        val hasShowWelcome = KvStoreManager.getNotClearStore().getBoolean("family_welcome_dialog_has_show_${familyRoomId}", false)
        val isFamilyMember = mFamilyInfoBean?.member_list?.any { it.id == UserSession.getCurrentMemberId() } ?: false
        if (AppContext.isTargetPackage() && hasShowTaskGuide && !hasShowWelcome && isFamilyMember) {
            mPresenter?.onRefresh()
        }
    }

    /**
     * Queries SelvoFenHolder with mRoomId and keeps the result. The footer upgrade entry shows
     * only when the result casts to FamilyUpgradeConditionBean, has a benefit and the current
     * member is in member_list.
     */
    internal fun checkUpdateCondition() {
        SelvoFenHolder.selvoFen.queryFamilyById(mRoomId, { _, data ->
            mFamilyUpgradeCondition = data as? FamilyUpgradeConditionBean
            val memberInfo = if (mFamilyUpgradeCondition?.benefit != null) {
                mFamilyInfoBean?.member_list?.firstOrNull { it.id == UserSession.getCurrentMemberId() }
            } else {
                null
            }
            mBinding?.footerStateText?.visibility = if (memberInfo != null) View.VISIBLE else View.GONE
        })
    }

    /**
     * Only users whose current member has no family see titleStateText. Its label depends on
     * whether a join request id exists and on family_join_limit, where a limit of 1 picks the
     * first label.
     */
    private fun initApplyJoin() {
        val userFamily = UserSession.accountManager().getCurrentMember().family
        if (userFamily == null) {
            mBinding?.titleStateText?.visibility = View.VISIBLE
            val requestApply = mFamilyInfoBean?.room?.ext?.request_join_id
            if (requestApply != null) {
                // A pending request makes the label non-clickable; onApplyJoin sets the same state
                // after a successful apply.
                mBinding?.titleStateText?.isClickable = false
                mBinding?.titleStateText?.text = "已申请"
            } else {
                mBinding?.titleStateText?.isClickable = true
                val limit = mFamilyInfoBean?.room?.family_join_limit
                mBinding?.titleStateText?.text = if (limit == 1) "申请加入" else "立即加入"
            }
            class TitleClickListener(private val f: NewFamilyInfoFragment) : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: android.view.View?) {
                    // The click hands the family room id to the presenter's onFamilyError.
                    f.mPresenter?.onFamilyError(f.mFamilyInfoBean?.room?.id)
                }
            }
            mBinding?.titleStateText?.setOnClickListener(TitleClickListener(this))
        } else {
            mBinding?.titleStateText?.visibility = View.GONE
        }
    }

    private fun initBg() {
        // The grade defaults to 1 and the config map is keyed by the grade as a string, so grade 3
        // looks up "3". A missing entry falls back to the fixed image.
        val level = mFamilyInfoBean?.room?.ext?.family_grade?.grade ?: 1
        val config = ConfigManager.getActiveConfigPref().get()
        val bgUrl = config?.new_family_config?.family_bg_level_res?.get(level.toString())
            ?: "https://img.family-app.example/upload/files/20250402/grade2.png"
        ImageLoader.load(mBinding?.badgeImage, bgUrl)
    }

    private fun initFamilyInfo() {
        // Only room_status 1 shows the live badge.
        val roomStatusOpen = mFamilyInfoBean?.room?.room_status == 1
        mBinding?.liveStatusView?.visibility = if (roomStatusOpen) View.VISIBLE else View.GONE

        ImageLoader.load(mBinding?.coverImage, mFamilyInfoBean?.room?.family_avatar_url)
        mBinding?.scoreText?.text = mFamilyInfoBean?.room?.title_theme
        mBinding?.rankText?.text = "ID:" + mFamilyInfoBean?.room?.id
        mBinding?.tagText?.text = mFamilyInfoBean?.room?.ext?.family_nameplates

        val fightingLvl = mFamilyInfoBean?.room?.ext?.family_grade?.fighting_level ?: 1
        // The nameplate is keyed by fighting level as a string, defaulting to 1. A null or empty
        // name_plate falls back to the bundled defaultNameplate.
        val icon = ConfigManager.getActiveConfigPref().get()?.family_app_config?.family_fighting_level_res?.get(fightingLvl.toString())?.name_plate
        if (!icon.isNullOrEmpty()) {
            ImageLoader.load(mBinding?.iconImage, icon)
        } else {
            mBinding?.iconImage?.setImageResource(ResourceIds.defaultNameplate)
        }

        mBinding?.subtitleText?.visibility = View.VISIBLE
        mBinding?.subtitleText?.text = mFamilyInfoBean?.room?.slogan ?: "欢迎加入家族，一起来玩吧~"

        val dayRank = mFamilyInfoBean?.room?.ext?.family_rank_day ?: 0
        val weekRank = mFamilyInfoBean?.room?.ext?.family_rank_week ?: 0
        // A rank of 0, or a missing one, shows "-". For example, day rank 0 and week rank 7 show
        // "-" and "7".
        mBinding?.emailText?.text = if (dayRank == 0) "-" else dayRank.toString()
        mBinding?.priceText?.text = if (weekRank != 0) weekRank.toString() else "-"
        val assets = mFamilyInfoBean?.room?.ext?.family_assets ?: 0L
        mBinding?.countText?.text = assets.toString()

        // The title label forwards its click to the value text, so both use the day-rank handler
        // below.
        mBinding?.websiteText?.setOnClickListener {
            mBinding?.emailText?.performClick()
        }

        // Opens the day-rank web page only when family_h5_can_jump is set and the user is a
        // member. The URL adds tab=3, the room id and data=1; WeekRankClick uses data=2 with the
        // week-rank base.
        class EmailClick(private val f: NewFamilyInfoFragment) : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: android.view.View?) {
                val jump = ConfigManager.getActiveConfigPref().get()?.family_app_config?.family_h5_can_jump ?: false
                if (!jump) return
                // The Elvis return works as a membership check: if no member matches, the click
                // ends here.
                f.mFamilyInfoBean?.member_list?.firstOrNull { it.id == UserSession.getCurrentMemberId() } ?: return
                val baseUrl = ConfigManager.getActiveConfigPref().get()?.family_app_config?.family_h5?.family_day_rank
                if (baseUrl != null) {
                    val finalUrl = "$baseUrl?tab=3&room_id=${f.mFamilyInfoBean?.room?.id}&data=1"
                    Router.build("/webview").withParam("url", finalUrl).navigate()
                }
            }
        }

        mBinding?.emailText?.setOnClickListener(EmailClick(this))

        mBinding?.weekRankTitleText?.setOnClickListener {
            mBinding?.priceText?.performClick()
        }

        class WeekRankClick(private val f: NewFamilyInfoFragment) : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: android.view.View?) {
                val jump = ConfigManager.getActiveConfigPref().get()?.family_app_config?.family_h5_can_jump ?: false
                if (!jump) return
                f.mFamilyInfoBean?.member_list?.firstOrNull { it.id == UserSession.getCurrentMemberId() } ?: return
                val baseUrl = ConfigManager.getActiveConfigPref().get()?.family_app_config?.family_h5?.family_week_rank
                if (baseUrl != null) {
                    val finalUrl = "$baseUrl?tab=3&room_id=${f.mFamilyInfoBean?.room?.id}&data=2"
                    Router.build("/webview").withParam("url", finalUrl).navigate()
                }
            }
        }

        mBinding?.priceText?.setOnClickListener(WeekRankClick(this))

        // Members get the arrow drawable, which matches AssetsClick navigating only for members;
        // both branches set the same text.
        val currentMember = mFamilyInfoBean?.member_list?.firstOrNull { it.id == UserSession.getCurrentMemberId() }
        if (currentMember != null) {
            mBinding?.assetsTitleText?.text = "家族资产"
            mBinding?.assetsTitleText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIds.assetsArrow, 0)
        } else {
            mBinding?.assetsTitleText?.text = "家族资产"
            mBinding?.assetsTitleText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        mBinding?.assetsTitleText?.setOnClickListener {
            mBinding?.countText?.performClick()
        }

        class AssetsClick(private val f: NewFamilyInfoFragment) : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: android.view.View?) {
                f.mFamilyInfoBean?.member_list?.firstOrNull { it.id == UserSession.getCurrentMemberId() } ?: return
                // A missing asset URL ends the click; otherwise the asset total, or 0, is appended
                // as value.
                val baseUrl = ConfigManager.getActiveConfigPref().get()?.family_app_config?.family_h5?.family_asset ?: return
                val assetsValue = f.mFamilyInfoBean?.room?.ext?.family_assets ?: 0L
                Router.build("/webview").withParam("url", "$baseUrl?value=$assetsValue").navigate()
            }
        }

        mBinding?.countText?.setOnClickListener(AssetsClick(this))

        // The grade badge defaults to grade 0 here, while initBg defaults to 1.
        mBinding?.gradeImage?.setImageResource(FamilyRoles.levelToResId(mFamilyInfoBean?.room?.ext?.family_grade?.grade ?: 0))
        mBinding?.curEmpiricalText?.text = (mFamilyInfoBean?.room?.ext?.family_grade?.cur_empirical ?: 0).toString()
        mBinding?.upEmpiricalText?.text = "/" + (mFamilyInfoBean?.room?.ext?.family_grade?.up_empirical ?: 0)
        val upEmpirical = mFamilyInfoBean?.room?.ext?.family_grade?.up_empirical ?: 0
        // Progress is cur divided by up as a truncated percentage, so cur 30 and up 120 give 25.
        // An up of 0 or less skips the division and shows 0.
        mBinding?.gradeProgressBar?.progress = if (upEmpirical > 0) {
            val curEmpirical = mFamilyInfoBean?.room?.ext?.family_grade?.cur_empirical ?: 0
            (curEmpirical.toFloat() / (mFamilyInfoBean?.room?.ext?.family_grade?.up_empirical ?: 0) * 100).toInt()
        } else 0

        class UpdateClick(private val f: NewFamilyInfoFragment) : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: android.view.View?) {
                // Nothing opens until checkUpdateCondition has stored a condition.
                // UpdateResultCallback re-queries the condition and refreshes the page on a true
                // result.
                val cond = f.mFamilyUpgradeCondition ?: return
                FamilyDialogUpgradeNew().apply {
                    bindData(true, f.mFamilyInfoBean, cond, UpdateResultCallback(f))
                }.let {
                    NavManager.instance.showDialog(it)
                }
            }
        }
        mBinding?.footerStateText?.setOnClickListener(UpdateClick(this))

        // Both rerun on every initView, so the callback button and the footer follow the newest
        // data.
        checkCallbackCanClick()
        checkUpdateCondition()
    }

    /**
     * For members, shows the task guide once after a 300 ms delay, placing it from the on-screen y
     * positions of the tab list and the info layout. The delay runs the measuring after the
     * current main-thread work, once layout can have placed the views. The shown flag is saved
     * right after display.
     */
    private fun initGuideView() {
        if (mFamilyInfoBean != null) {
            MainDispatcher.postDelayed(300) {
                val isFamilyMember = mFamilyInfoBean?.member_list?.firstOrNull { it.id == UserSession.getCurrentMemberId() }
                if (isFamilyMember != null) {
                    val hasShowTaskGuide = KvStoreManager.getNotClearStore().getBoolean("has_show_family_task_guide")
                    if (!hasShowTaskGuide) {
                        val locations = mBinding?.recyclerView?.let { loc ->
                            IntArray(2).also { loc.getLocationOnScreen(it) }
                        } ?: IntArray(2)
                        val locationsPad = mBinding?.stateLayoutInfo?.let { loc ->
                            IntArray(2).also { loc.getLocationOnScreen(it) }
                        } ?: IntArray(2)
                        // The offsets are dp converted to px. With the tab list at y 800 px and 1
                        // dp = 3 px, start is 800 + 90 − 339 = 551 and end is 800 + 510 − 339 =
                        // 971.
                        val start = (locations.getOrNull(1) ?: 0) + dp2pxInt(30) - dp2pxInt(113)
                        val end = (locations.getOrNull(1) ?: 0) + dp2pxInt(170) - dp2pxInt(113)
                        val top = (locationsPad.getOrNull(1) ?: 0) - dp2pxInt(113)
                        mBinding?.taskGuideView?.showGuide(start, end, top)
                        KvStoreManager.getNotClearStore().putBoolean("has_show_family_task_guide", true)
                    }
                }
            }
        }
        // Set on every call. Finishing the guide forces the welcome check even if it already ran.
        mBinding?.taskGuideView?.setOnGuideFinishListener { checkNeedShowWelcomeDialog(true) }
    }

    /**
     * The first call that has data builds the tabs and pages. Later calls only rebind the member
     * list page, so the tabs stay as first built even if membership changes.
     */
    private fun initSubTabs() {
        if (mFamilyInfoBean == null) {
            return
        }
        if (mFragmentList.isNotEmpty()) {
            val fragment = mFragmentList.firstOrNull { it is FragmentFamilyMemberList } as? FragmentFamilyMemberList
            fragment?.apply {
                bindDataAndInitView(mFamilyInfoBean) {
                    if (it) {
                        refreshInfo()
                    }
                }
            }
        } else {
            val isFamilyMember = mFamilyInfoBean?.member_list?.firstOrNull { it.id == UserSession.getCurrentMemberId() } != null
            val tabs = mutableListOf<FamilyTabItem>()
            // Members get a first, preselected task tab; non-members start on the party tab.
            if (isFamilyMember) {
                tabs.add(FamilyTabItem().apply {
                    name = "任务"
                    tab_selected = true
                })
            }
            tabs.addAll(listOf(
                FamilyTabItem().apply {
                    name = "家族派对"
                    tab_selected = !isFamilyMember
                },
                FamilyTabItem().apply {
                    name = "家族成员"
                    tab_selected = false
                },
                FamilyTabItem().apply {
                    name = "商店"
                    tab_selected = false
                }
            ))

            mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = context?.let { FamilyListTabAdapter(it, tabs) }
            mBinding?.recyclerView?.adapter = adapter
            // Tab clicks move the pager, and SubTabPageChangeListener moves the highlight on
            // swipes, keeping both in step by position.
            adapter?.setOnTabSelectedListener { position, _ ->
                mBinding?.viewPager?.setCurrentItem(position)
            }

            mFragmentList.clear()
            if (isFamilyMember) {
                // Test mode picks the test host, and the room id is appended to the query.
                val url = mFamilyInfoBean?.room?.id.let { roomId ->
                    (if (AppContext.isTestMode()) 
                        "https://h5-test.family-app.example/webview/page/social/view/league_data/family_task/index.html?showTopBar=0&room_id="
                    else 
                        "https://h5.family-app.example/webview/page/social/view/league_data/family_task/index.html?showTopBar=0&room_id=") + roomId
                }
                // The web view comes from the router; if the result is not a WebViewFragment, no
                // task page is added.
                val webViewFragment = Router.build("route://webview").withParam("url", url).navigate() as? WebViewFragment
                if (webViewFragment != null) {
                    mFragmentList.add(FamilyTaskH5Fragment().apply {
                        bindData(mFamilyInfoBean?.room?.id, webViewFragment)
                    })
                }
            }
            mFragmentList.add(FamilyPartyRoomFragment().apply {
                bindData(mFamilyInfoBean?.room?.id)
            })
            mFragmentList.add(FragmentFamilyMemberList().apply {
                // The member list passes true to ask for a refresh of the whole page.
                bindData(mFamilyInfoBean) {
                    if (it) {
                        refreshInfo()
                    }
                }
            })
            mFragmentList.add(FragmentFamilyShop().apply {
                // The shop is told whether room_status is 1.
                bindData(mFamilyInfoBean?.room?.room_status == 1)
            })

            mBinding?.viewPager?.adapter = SimplePagerAdapter(childFragmentManager, mFragmentList)
            mBinding?.viewPager?.addOnPageChangeListener(SubTabPageChangeListener(adapter))
        }
    }

    private fun initTitleBar() {
        // Returning true consumes every touch on the collapsing toolbar.
        mBinding?.collapsingToolbar?.setOnTouchListener { _, _ -> true }
        mBinding?.avatarImage?.setOnClickListener {
            NavManager.instance.popBackStack()
        }
        mBinding?.leftIcon?.setOnClickListener {
            NavManager.instance.popBackStack()
        }

        // Only members see the share icon, which opens the manage page with the room id as
        // family_id.
        val isFamilyMember = mFamilyInfoBean?.member_list?.firstOrNull { it.id == UserSession.getCurrentMemberId() }
        if (isFamilyMember == null) {
            mBinding?.shareIcon?.visibility = View.GONE
        } else {
            mBinding?.shareIcon?.visibility = View.VISIBLE
            mBinding?.shareIcon?.setOnClickListener {
                Router.build("/public/live/family/manage_new").withParam("family_id", mFamilyInfoBean?.room?.id).navigate()
            }
        }

        // Fade the title bar in while the header collapses
        val addOffsetListener = !mOffsetListenerAdded
        // The flag is set before registering, so repeated initView calls skip the registration.
        mOffsetListenerAdded = true
        if (addOffsetListener) mBinding?.appBarLayout?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (isAdded) {
                    // The threshold is two fifths of the scroll range in integer math. A range of
                    // 500 gives 200, and an offset of −100 then gives alpha 0.5 while the toolbar
                    // stays hidden. A range of 0 always takes the else branch, so the division
                    // never runs with 0.
                    if (Math.abs(verticalOffset) < appBarLayout.totalScrollRange * 2 / 5) {
                        mBinding?.toolbar?.setBackgroundColor(
                            ColorHelper.applyAlpha(
                                ContextCompat.getColor(context as Activity, ColorResourceIds.primaryId),
                                Math.abs(verticalOffset * 1.0f) / (appBarLayout.totalScrollRange * 2 / 5)
                            )
                        )
                        mBinding?.toolbar?.visibility = View.GONE
                        mBinding?.leftIcon?.visibility = View.GONE
                        mBinding?.statusText?.visibility = View.GONE
                    } else {
                        mBinding?.toolbar?.setBackgroundColor(
                            ResourcesCompat.getColor(
                                this@NewFamilyInfoFragment.getResources(),
                                ColorResourceIds.primaryId,
                                context?.theme
                            )
                        )
                        mBinding?.toolbar?.visibility = View.VISIBLE
                        mBinding?.leftIcon?.visibility = View.VISIBLE
                        mBinding?.statusText?.visibility = View.VISIBLE
                    }
                }
            }
        )
    }

    /**
     * Steps run in order: title bar, background, info, tabs, join button, guide. Each reads
     * mFamilyInfoBean and runs both on first inflation with no data and after each successful
     * fetch.
     */
    private fun initView() {
        initTitleBar()
        initBg()
        initFamilyInfo()
        initSubTabs()
        initApplyJoin()
        initGuideView()
    }

    /**
     * Asks the presenter via onTabSelected with mRoomId. The member list, upgrade results and join
     * handling all trigger a refresh through here.
     */
    internal fun refreshInfo() {
        mPresenter?.onTabSelected(mRoomId)
    }

    override fun onApplyJoin(success: Boolean, joinLimit: Int) {
        if (success) {
            mBinding?.titleStateText?.isClickable = false
            mBinding?.titleStateText?.text = "已申请"
            if (joinLimit == 1) {
                // A join limit of 1 records the room id in FamilyRequestCache.seenKeys; member
                // info is then fetched again.
                FamilyRequestCache.seenKeys.add(mFamilyInfoBean?.room?.id ?: "")
            }
            UserSession.memberStore.fetchMemberInfo { }
        } else {
            ToastUtils.showText("申请失败")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation and initialisation happen only once, while refreshInfo runs on every view
        // creation.
        if (mBinding == null) {
            mBinding = FragmentNewFamilyInfoBinding.inflate(inflater, container, false)
            mPresenter = FamilyMainPresenter(this)
            initView()
        }
        refreshInfo()
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }

    /**
     * A failed fetch leaves the old bean and views unchanged. On success the whole view is
     * reinitialised, and the welcome check runs unless it already ran.
     */
    override fun onFetchFamilyInfo(familyInfoBean: FamilyInfoBean?, success: Boolean) {
        if (success) {
            mFamilyInfoBean = familyInfoBean
            initView()
            checkNeedShowWelcomeDialog()
        }
    }

    override fun onHandleApplyJoin(roomId: String?, userId: String?, agree: Boolean, success: Boolean) {
        if (success) {
            refreshInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        val eventName = "family_main_page"
        // The tab property depends on whether the current member has any family, not on this room.
        val familyTab = if (UserSession.accountManager().getCurrentMember().family != null) "entered_family" else "not_entered_family"
        val trackEvent = TrackEvent("cydanix_page_view")
            .put("\$title", eventName)
            .put("tab", familyTab)
            .put("\$is_login_id", UserSession.isLoggedIn())
            .put("\$element_content", mRoomId)
        ServiceLocator.getService(MomentTracker::class.java)?.track(trackEvent)
    }

    override fun onSummonMembers(success: Boolean) {
        if (success) {
            ToastUtils.showText("召回成功")
            // The recheck picks up the timestamp stored on click, so the button becomes dimmed.
            checkCallbackCanClick()
        }
    }

    /**
     * Shows the welcome dialog only for a marked-family student without a teacher. It first
     * records the per-room flag that checkNeedShowWelcomeDialog reads.
     */
    override fun showWelcomeDialog(memberMentorState: MemberMentorState?) {
        if (memberMentorState != null &&
            memberMentorState.is_mark_family &&
            memberMentorState.is_student &&
            !memberMentorState.have_teacher
        ) {
            KvStoreManager.getNotClearStore().putBoolean("family_welcome_dialog_has_show_" + mFamilyInfoBean?.room?.id, true)
            FamilyWelcomeJoinDialog().apply {
                NavManager.instance.showDialog(this)
            }
        }
    }

    /**
     * Listener for the dimmed state; it only shows a toast.
     */
    class CheckCallbackClickListener : NoDoubleClickListener() {
        override fun onNoDoubleClick(view: android.view.View?) {
            ToastUtils.showText("一键召回5分钟前已使用过")
        }
    }

    /**
     * Passed to FamilyDialogUpgradeNew. A true result re-queries the upgrade condition and
     * refreshes the page.
     */
    class UpdateResultCallback(private val f: NewFamilyInfoFragment) : (Boolean) -> Unit {

        override fun invoke(updated: Boolean) {
            if (updated) {
                f.checkUpdateCondition()
                f.refreshInfo()
            }
        }

        fun onResult(success: Boolean, data: Any?) {
            if (success) {
                f.refreshInfo()
            }
        }
    }

    /**
     * Positive action of the one-key callback dialog; it is skipped when the presenter is null.
     */
    class RoomIdSubmitter(private val f: NewFamilyInfoFragment) : (String) -> Unit {

        override fun invoke(value: String) {
            val presenter = f.mPresenter
            if (presenter != null) {
                presenter.onFamilyDetailLoaded(f.mRoomId, value)
            }
        }

        /**
         * On success with a FamilyIdCallbackBean carrying result_data, shows the result dialog for
         * this family's room id.
         */
        fun onResult(success: Boolean, data: Any?) {
            if (success) {
                data?.let {
                    val bean = it as? FamilyIdCallbackBean
                    val resultData = bean?.result_data
                    if (resultData != null) {
                        FamilyOneKeyCallbackResultDialog().apply {
                            setRoomId(f.mFamilyInfoBean?.room?.id.toString())
                            setResultData(resultData)
                        }.let {
                            NavManager.instance.showDialog(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the pager's selected page to the tab highlight; a null adapter makes it a no-op.
     */
    class SubTabPageChangeListener(private val adapter: FamilyListTabAdapter?) : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
        override fun onPageScrollStateChanged(state: Int) = Unit
        override fun onPageSelected(position: Int) {
            adapter?.selectTab(position)
        }
    }
}
