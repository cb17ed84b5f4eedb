/*
 * Builds the signed-in user's own profile page. It has a collapsing header with the avatar,
 * nickname, IDs, partner, mount and float effects, plus a tab strip that drives a ViewPager of
 * sub-pages. onCreateView inflates the binding only once and keeps it. addDataObserver subscribes
 * to the MemberMineViewModel LiveData streams again for each new view lifecycle. onResume asks the
 * view model to refetch everything, and each result arrives through those observers. The mine-info
 * observer calls initSubTabs first and then the notify renderers in a fixed order. The fragments
 * list is built once and shared by the tab strip, the pager and event-bus navigation.
 */
package com.cydanix.main.member.fragment

import session.UserSession
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.coroutine2.Globals.AppContext as AppHolder
import app.coroutine2.ChannelStore
import app.coroutine2.Globals.ToastUtils as ToastUtil
import app.base2.EventBus as EventBusManager
import com.google.android.material.appbar.AppBarLayout
import com.cydanix.ChannelConfigProvider as ChannelConfigManager
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.hide as gone
import com.cydanix.member.api.databinding.FragmentMemberMineTtBinding
import com.cydanix.member.api.fragment.FacilitateRelationFragment
import com.cydanix.member.api.viewmodel.MemberMineViewModel
import com.cydanix.member.common.adapter.MemberNewTagAdapter
import com.cydanix.member.common.ui.BigPictureFragment
import com.cydanix.member.edit.fragment.EditProfileFragment
import com.cydanix.member.setting.fragment.MemberSettingFragment
import com.cydanix.member.shitu.ShituManager
import com.cydanix.member.shitu.ShituTabFragment
import com.cydanix.show as visible
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.common.kotlin_ext.launchSafe as safeLaunch
import com.daltavia.core.uikit.adapter.UikitListTabAdapter
import com.daltavia.core.uikit.bean.UikitTabItem
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import app.config6.ConfigManager
import app.config3.ScoreLevels
import app.gift.GiftDownloader
import app.event.UnreadApplyEvent as ApplyUnReadEvent
import mainevent.NavSubTabEvent as NavToSubTabEvent
import graphics.ColorHelper
import app.track2.TrackerFacade as PageStat
import app.image2.ImageLoader
import app.log4.Logger2 as LogUtil
import mainres.R
import memberres.R as MemberR
import app.util.dpToPx as dp2pxInt
import apm.sdk.ApmSdk
import app.live.cpgift.NavManager
import org.greenrobot.eventbus.ThreadMode
import app.gift2.FenraRiaUtil
import router.Router
import app.common.ScreenUtils2
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.text.StringUtils as StringUtil
import scheduling.postDelayed
import bririrex.BririRexService

/**
 * The fragment registers with the event bus from onCreate to onDestroy, not only while a view
 * exists. This means navToSubTab can arrive before any view or tab has been built.
 */
class TtMemberMineFragment : BaseFragment(true) {

    private val TAG = "MemberMineFragment"

    /**
     * The binding is created once in onCreateView and never set back to null, so the same view
     * tree is returned after onDestroyView. Every access is null-safe because event callbacks can
     * run before the first inflation.
     */
    var mBinding: FragmentMemberMineTtBinding? = null
    private var mMineViewModel: MemberMineViewModel? = null
    /**
     * Holds the latest member from the mine stream. isOfficialMember and the wallet click read
     * this field, so both see null until the first emission.
     */
    private var mMember: Member? = null

    /**
     * Inflated lazily from a ViewStub on the first non-empty float id and reused after that. It
     * stays null if inflation threw.
     */
    private var mMemberEffectLayout: ViewGroup? = null
    /**
     * Looked up again inside the effect layout on every float update. It is stopped in
     * onDestroyView and released in onDestroy.
     */
    private var mMemberEffectMp4View: GiftTransparentVideoViewV2? = null

    /**
     * Pager pages in tab order, so index i here matches tab i in rvTabs and page i in bannerPager.
     * initSubTabs fills it once, and an empty list means the tabs are not built yet.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    // 是否优先显示师徒tab
    private var mNavToShitu = false

    /**
     * Handles a request to show the page whose type is ShituTabFragment; any other subTab value is
     * ignored. If tabs exist, it jumps there without animation, and nothing happens when no such
     * page is in the list. Before the tabs exist, the request is stored in mNavToShitu and
     * replayed at the end of initSubTabs.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun navToSubTab(event: NavToSubTabEvent) {
        if (event.subTab == "tab_shitu") {
            if (fragments.isNotEmpty()) {
                val index = fragments.indexOfFirst { it is ShituTabFragment }
                if (index != -1) {
                    mBinding?.bannerPager?.setCurrentItem(index, false)
                }
            } else {
                mNavToShitu = true
            }
        }
    }

    /**
     * Page observation and event-bus registration sit here rather than in onCreateView because the
     * view can be recreated while the fragment lives on. Unregistration is paired with this in
     * onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetPageUtil.observePage(this, "main_mine_page")
        EventBusManager.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.i(TAG, "onCreateView")
        // A ViewModelProvider scoped to this fragment returns the same instance on later lookups,
        // so this check only avoids repeating the lookup.
        if (mMineViewModel == null) {
            mMineViewModel = ViewModelProvider(this).get(MemberMineViewModel::class.java)
        }
        // The binding, the listeners and the initial loads run only on the first view creation.
        // Later calls reuse the old root, so this setup is not repeated.
        if (mBinding == null) {
            mBinding = FragmentMemberMineTtBinding.inflate(inflater, container, false)
            initView()
            initClickListeners()
            getLocalData()
            loadTaskInfo()
        }
        // Observers are bound to viewLifecycleOwner, which ends at onDestroyView. They must
        // therefore be added again every time a view is created, even though the binding is
        // reused.
        addDataObserver()
        return mBinding?.root
    }

    /**
     * Connects four view-model streams to the UI: mine info, unread applies, bill and profile.
     * Every write goes through mBinding, so an emission is simply dropped if no binding exists.
     */
    private fun addDataObserver() {
        LogUtil.d(TAG, "addDataObserver :: mMineViewModel  $mMineViewModel")
        mMineViewModel?.getMineLiveData()?.observeLiveData(false, viewLifecycleOwner) {
            LogUtil.d(TAG, "addDataObserver :: mine:: floatId =  ${it.float_id}")
            // mMember is set before initSubTabs runs, so isOfficialMember, called inside it, sees
            // the new member.
            mMember = it
            // initSubTabs returns early after the first build, so later emissions only refresh
            // content through notifyMineInfo.
            initSubTabs(mMember)
            notifyMineInfo(it)
            ShituManager.updateMember(it)
        }
        mMineViewModel?.getApplyUnReadLiveData()?.observeLiveData(false, viewLifecycleOwner) {
            // The unread result is rebroadcast on the event bus before the local badge is updated.
            // Listeners elsewhere receive every value, including zero.
            EventBusManager.post(ApplyUnReadEvent(it))
            // A null count counts as zero. Counts from 1 to 99 show as digits and anything from
            // 100 up shows as 99+; for example, 150 becomes "99+". The dot sits on tab index 2,
            // and an empty string clears it.
            val apply = it.intimacy_apply_unread ?: 0
            if (apply > 0) {
                val count = if (apply < 100) apply.toString() else "99+"
                (mBinding?.rvTabs?.getAdapter() as? UikitListTabAdapter)?.updateDot(2, count, dp2pxInt(40))
            } else {
                (mBinding?.rvTabs?.getAdapter() as? UikitListTabAdapter)?.updateDot(2, "", dp2pxInt(40))
            }
        }
        mMineViewModel?.getBillLiveData()?.observeLiveData(false, viewLifecycleOwner) {
            // A null bill leaves the wallet row as it was after the previous emission.
            if (it == null) return@observeLiveData
            val config = ChannelConfigManager.getChannelSetting()
            val showWallet = config?.wallet?.switch ?: false
            // The wallet row shows only when the server flag is true and the channel wallet switch
            // is off or absent. A young member hides it anyway, because the check that follows
            // overrides this one.
            mBinding?.layoutWallet?.visibility = if (it.show_wallet == true && !showWallet) View.VISIBLE else View.GONE
            val isYoung = UserSession.getMember().is_young == true
            if (isYoung) {
                mBinding?.layoutWallet?.visibility = View.GONE
            }
        }
        mMineViewModel?.getProfileLiveData()?.observeLiveData(false, viewLifecycleOwner) { data ->
            mBinding?.textFollowCount?.text = (data?.count_follow ?: 0).toString()
            mBinding?.textFansCount?.text = (data?.count_be_followed ?: 0).toString()
            mBinding?.tvVisitorCount?.text = (data?.count_visitor_all ?: 0).toString()
            val countVisitor = data?.count_visitor_new
            if (!StringUtil.isEmpty(countVisitor)) {
                mBinding?.tvNewVisitorCount?.visibility = View.VISIBLE
                mBinding?.tvNewVisitorCount?.text = countVisitor
            } else {
                mBinding?.tvNewVisitorCount?.visibility = View.GONE
            }
            mBinding?.tvFriendCount?.text = (data?.count_both_follow ?: 0).toString()
            // Each emission that has cards sets a new layout manager and a new adapter, replacing
            // the previous ones.
            if (data?.cards.isNullOrEmpty()) {
                mBinding?.recyclerTags?.visibility = View.GONE
            } else {
                mBinding?.recyclerTags?.visibility = View.VISIBLE
                mBinding?.recyclerTags?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                val adapter = context?.let { MemberNewTagAdapter(it) }
                mBinding?.recyclerTags?.adapter = adapter
                adapter?.setData(data?.cards)
            }
        }
    }

    override fun onResume() {
        LogUtil.d(TAG, "onResume")
        super.onResume()
        setLightStatus(false)
        // Refetches all four streams on every resume. The results then flow back through the
        // observers added in addDataObserver.
        mMineViewModel?.fetchMineInfo()
        mMineViewModel?.fetchApplyUnRead()
        mMineViewModel?.fetchWallet()
        mMineViewModel?.fetchMemberProfile(UserSession.getUserId())
        // Two page-view events, under two page names, are sent on every resume.
        PageStat.trackPageView("my_page", UserSession.isLoggedIn())
        PageStat.trackPageView("personal_page_new", UserSession.isLoggedIn())
    }

    private fun initView() {
        mBinding?.imageSettings?.setOnClickListener {
            NavManager.navigateWithDefaults(MemberSettingFragment.create())
        }
        mBinding?.ivFeedback?.setOnClickListener {
            Router.build("/setting/feedback/page").withParam("source", "personal_page")
                .navigate()
        }

        // 动态获取状态栏高度
        val statusBarHeight = ScreenUtils2.getStatusBarHeight(context)
        // Falls back to 25dp when the reported status bar height is zero or negative.
        mBinding?.statusBarView?.layoutParams?.height = if (statusBarHeight > 0) statusBarHeight else dp2pxInt(25)

        mBinding?.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (isAdded) {
                val percent = kotlin.math.abs(verticalOffset)
                // The collapse threshold is two fifths of the scroll range, using integer
                // division. With a 500px range the threshold is 200px. At offset -100 the alpha
                // fraction passed is 100/200 = 0.5 and the dark icons stay. From -200 onward the
                // nickname title appears, the icons turn white and the toolbar gets the full
                // color. A range of 0 gives a threshold of 0, so only the else branch runs.
                val totalScrollRange = appBarLayout.totalScrollRange * 2 / 5
                if (percent < totalScrollRange) {
                    // Multiplying by 1.0f makes the division floating point; the divisor is the
                    // same integer threshold.
                    mBinding?.toolbar?.setBackgroundColor(ColorHelper.applyAlpha(ContextCompat.getColor(context as Activity, R.color.mine_title_bar_bg), ((kotlin.math.abs(verticalOffset * 1.0f) / (appBarLayout.totalScrollRange * 2 / 5)))))
                    UserSession.getMember()
                    mBinding?.tvTitleNickname?.visibility = View.GONE
                    mBinding?.imageSettings?.setImageResource(R.drawable.ic_member_settings)
                    mBinding?.ivFeedback?.setImageResource(R.drawable.ic_feedback)
                } else {
                    mBinding?.tvTitleNickname?.visibility = View.VISIBLE
                    mBinding?.imageSettings?.setImageResource(R.drawable.ic_member_settings_white)
                    mBinding?.ivFeedback?.setImageResource(R.drawable.ic_feedback_white)
                    mBinding?.toolbar?.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.mine_title_bar_bg, context?.theme))
                }
            }
        })

        // The listener removes itself on its first call, so only the first inset dispatch is
        // forwarded to the toolbar. If the binding is gone, the insets are returned unchanged.
        mBinding?.root?.setOnApplyWindowInsetsListener { _, insets ->
            mBinding?.root?.setOnApplyWindowInsetsListener(null)
            mBinding?.toolbar?.dispatchApplyWindowInsets(insets) ?: insets
        }

    }

    private fun initClickListeners() {
        mBinding?.layoutFollow?.setOnClickListener {
            // The follow, fans and friend rows open the same route with enter_index 1, 2 and 0
            // respectively.
            Router.build("/moment/close_friend/invite").withParam("enter_index", 1).navigate()
        }
        mBinding?.layoutFans?.setOnClickListener {
            Router.build("/moment/close_friend/invite").withParam("enter_index", 2).navigate()
        }
        mBinding?.layoutVisitor?.setOnClickListener {
            Router.build("/member/visitors").navigate()
        }
        mBinding?.layoutFriend?.setOnClickListener {
            Router.build("/moment/close_friend/invite").withParam("enter_index", 0).navigate()
        }
        // The coin and recharge rows run the same steps: tracking, writing both ChannelStore
        // fields with the same page name, routing, then the click stat. ChannelStore is written
        // before navigation starts.
        mBinding?.layoutCoin?.setOnClickListener {
            BririRexService.track("member", "click-recharge", block = MineRechargeTrack)
            ChannelStore.channel = "my_page"
            ChannelStore.userId = "my_page"
            Router.build("/pay/recharge").navigate()
            PageStat.trackClick("my_page", "coin")
        }
        mBinding?.layoutRecharge?.setOnClickListener {
            BririRexService.track("member", "click-recharge", block = MineRechargeTrack)
            ChannelStore.channel = "my_page"
            ChannelStore.userId = "my_page"
            Router.build("/pay/recharge").navigate()
            PageStat.trackClick("my_page", "coin")
        }
        mBinding?.layoutWallet?.setOnClickListener {
            // The young check reads UserSession at click time, not mMember. mMember's id can still
            // be null before the first emission, and it is passed on as it is.
            val isYoung = UserSession.getMember().is_young == true
            if (isYoung) {
                ToastUtil.show("未成年人不允许使用此功能")
                return@setOnClickListener
            }
            Router.build("/member/my_wallet").withParam("member_id", mMember?.id).navigate()
        }
        mBinding?.layoutDressUp?.setOnClickListener {
            Router.build("/member/dress_up/mine").navigate()
        }
        mBinding?.btnPublishMoment?.setOnClickListener {
            Router.build("/moment/publish")
                .withParam("creat_moment_refer_page", "member_moment")
                .withParam("type", "photo")
                .navigate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
        // Release waits for onDestroy because the effect view belongs to the binding, which
        // outlives individual views.
        mMemberEffectMp4View?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only stops playback; the view and its layout are kept for reuse by the next view
        // lifecycle.
        mMemberEffectMp4View?.stop()
    }

    private fun getLocalData() {
        mMineViewModel?.loadLocalData()
    }

    // 加载 ViewStub，失败时返回 null
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> inflateFromViewStub(viewStub: ViewStub?): T? {
        // Returns null when the stub is null or when inflate throws. ViewStub.inflate throws once
        // the stub has already been inflated and removed from its parent, so the caller must keep
        // the first result.
        return try {
            viewStub?.inflate() as? T
        } catch (e: Exception) {
            null
        }
    }

    private fun loadTaskInfo() {
        mMineViewModel?.loadTaskInfo()
    }

    /**
     * Each renderer receives the same member. The top background gets only the first
     * friends-circle picture path, or null when there is none. notifyMemberInfoCard depends on
     * initSubTabs having created the card page, which the observer does just before this call.
     */
    private fun notifyMineInfo(mine: Member) {
        LogUtil.d(TAG, "notifyMineInfo")
        notifyCheckStatus(mine)
        notifyTitleBar(mine)
        notifyTopBackground(mine.friends_circle?.pictures?.firstOrNull()?.path)
        notifyBaseInfo(mine)
        notifyMemberMenu(mine)
        notifyIntimacyInfo(mine)
        notifyMount(mine)
        notifyMemberEffect(mine)
        notifyMemberTitle(mine)
        notifyMemberInfoCard(mine)
        initButtonsByData(mine)
    }

    /**
     * Reads from two sources. The avatar, nickname and IDs come from the member passed in. The
     * signature, honor star, age, credit level, constellation, official badge, IP area and copied
     * ID come from UserSession.getMember().
     */
    private fun notifyBaseInfo(mine: Member?) {
        // 头像
        val svgaName = mine?.brand?.svga_name
        val svgaFilePath = FenraRiaUtil.resolveSvgaPath(context, svgaName)
        val avatarView = mBinding?.avatarView
        // Without a local SVGA frame path, the avatar gets 2dp padding and a static border. When a
        // path exists, the padding is zero.
        if (svgaFilePath.isNullOrEmpty()) {
            avatarView?.setPadding(dp2pxInt(2), dp2pxInt(2))
            avatarView?.setStaticAvatarBorder()
        } else {
            avatarView?.setPadding(dp2pxInt(0), dp2pxInt(0))
        }
        // A frame that has a name but no local file is requested for download. This render still
        // goes ahead with the empty path.
        if (!svgaName.isNullOrEmpty() && svgaFilePath.isNullOrEmpty()) {
            FenraRiaUtil.checkDownloadAvatarRes(svgaName)
        }
        mBinding?.avatarView?.svgaAvatarView?.setmEnableCacheKey(false)
        mBinding?.avatarView?.showAvatarWithPath(mine?.avatar ?: "", svgaFilePath)
        // 上报头像展示信息
        ApmSdk.getCollector().report("showAvatar", hashMapOf("svgaName" to (svgaName ?: ""), "svgaFilePath" to (svgaFilePath ?: ""), "avatarUrl" to (mine?.avatar ?: "")))
        // 昵称
        mBinding?.textGradientTitle?.text = mine?.nickname
        // Colors are set twice: first the nick colors, or white as a fallback, then the nick
        // colors again when present. A member without nick colors therefore ends up white.
        mBinding?.textGradientTitle?.setCustomTextColors(mine?.brand?.getNickColors()?.toIntArray()
            ?: intArrayOf(android.graphics.Color.WHITE))
        mine?.brand?.getNickColors()?.let {
            mBinding?.textGradientTitle?.setCustomTextColors(it.toIntArray())
        }
        // ID
        mBinding?.tvMemberId?.text = "ID：" + mine?.member_id
        // The pretty ID row is hidden when the value is null, empty or the string "0".
        if (mine?.pretty_id.isNullOrEmpty() || mine?.pretty_id == "0") {
            mBinding?.layoutPrettyId?.visibility = View.GONE

        } else {
            mBinding?.layoutPrettyId?.visibility = View.VISIBLE
            mBinding?.tvPrettyId?.text = mine?.pretty_id.toString()
        }

        val member = UserSession.getMember()
        // 未成年人不显示爱情宣言
        mBinding?.textSignature?.visibility = if (member.is_young == true) View.GONE else View.VISIBLE
        // 爱情宣言
        val love = if (StringUtil.isEmpty(member.love?.pledge)) "Hi~新人报道！" else member.love?.pledge
        mBinding?.textSignature?.text = love
        mBinding?.textSignature?.setOnClickListener {
            if (StringUtil.isEmpty(member.love?.pledge)) {
                NavManager.navigateWithDefaults(EditProfileFragment.newInstance())
            }
        }
        // 荣誉星
        mBinding?.ivHonorStar?.let {
            if (member.isHonorStar) {
                it.visibility = View.VISIBLE
                it.setImageResource(if (member.isMale) MemberR.drawable.ttmember_bg_honor_male else MemberR.drawable.ttmember_bg_honor_female)
            } else {
                it.visibility = View.GONE
            }
        }
        // 荣誉徽章
        mBinding?.layoutHonorBadge?.setVisibility(View.GONE)
        // 年龄
        mBinding?.textAge?.text = member.age_str
        val drawable = BitmapDrawable(context?.resources, BitmapFactory.decodeResource(context?.resources, if (member.isFemale) MemberR.drawable.icon_female else MemberR.drawable.icon_male))
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        mBinding?.textAge?.setCompoundDrawables(drawable, null, null, null)
        // 信用分
        val levelText = ScoreLevels.levelNames[member.credit_level]
        val labelVisible = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.credit_score_label_visible
                ?: false
        if (StringUtil.isEmpty(levelText) || !labelVisible) {
            mBinding?.layoutCreditLevel?.setVisibility(View.GONE)
            mBinding?.textGradientTitle?.setMaxWidth(dp2pxInt(130))
            mBinding?.textGradientTitle?.setTextSize(18f)
        } else {
            mBinding?.layoutCreditLevel?.setVisibility(View.VISIBLE)
            mBinding?.tvCreditLevel?.text = levelText
            // Passes resource id 0 when the level has no icon entry.
            mBinding?.ivCreditLevel?.setImageResource(ScoreLevels.levelIcons[member.credit_level] ?: 0)
            if ((member.nickname?.length ?: 0) >= 7) {
                mBinding?.textGradientTitle?.setMaxWidth(dp2pxInt(95))
                mBinding?.textGradientTitle?.setTextSize(16f)
            } else {
                mBinding?.textGradientTitle?.setMaxWidth(dp2pxInt(130))
                mBinding?.textGradientTitle?.setTextSize(18f)
            }

        }
        if (member.constellation.isNullOrEmpty()) {
            mBinding?.tvConstellation?.setVisibility(View.GONE)
        } else {
            mBinding?.tvConstellation?.setVisibility(View.VISIBLE)
            mBinding?.tvConstellation?.text = member.constellation.toString()
        }
        // isOfficialMember compares mMember's id with the configured encrypted_id, and it is
        // evaluated twice here.
        mBinding?.ivOfficial?.setVisibility(if (isOfficialMember()) View.VISIBLE else View.GONE)
        if (isOfficialMember()) {
            val imgUrl = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.official_certification_account?.img_url
            if (!imgUrl.isNullOrEmpty()) {
                mBinding?.layoutOfficialCert?.setVisibility(View.VISIBLE)
                ImageLoader.load(mBinding?.ivOfficialCert, imgUrl)
                // The certificate tap reads the config again at click time. A non-empty nav scheme
                // takes precedence over the web URL, and when both are empty nothing happens.
                mBinding?.ivOfficialCert?.setOnClickListener {
                    val configuration = ConfigManager.getModuleConfigPref().get() as? AppConfiguration
                    if (configuration?.official_certification_account != null) {
                        val navPageScheme = configuration.official_certification_account?.nav_page_scheme
                        val url = configuration.official_certification_account?.web_url
                        if (!navPageScheme.isNullOrEmpty()) {
                            Router.build(navPageScheme).navigate()
                        } else if (!url.isNullOrEmpty()) {
                            Router.build("/webview")
                                .withParam("url", url)
                                .navigate()
                        }
                    }
                }
            }
        } else {
            mBinding?.layoutOfficialCert?.setVisibility(View.GONE)
        }
        if (StringUtil.isEmpty(member.ip_area)) {
            mBinding?.textLocation?.setVisibility(View.GONE)
        } else {
            mBinding?.textLocation?.setVisibility(View.VISIBLE)
            mBinding?.textLocation?.text = "IP属地：" + member.ip_area
        }
        mBinding?.avatarView?.setOnClickListener {
            NavManager.navigateWithDefaults(BigPictureFragment.newInstance(arrayListOf(member.avatar ?: "")))
        }
        // Tapping the ID text runs the copy icon's click handler.
        mBinding?.tvMemberId?.setOnClickListener {
            mBinding?.imageIconTwo?.performClick()
        }
        // Copies show_member_id from the session member, not the member_id shown in the text.
        // Clipboard errors are caught, so the lock below still applies. The icon switches to its
        // selected image and ignores clicks for 3000 ms, then reverts.
        mBinding?.imageIconTwo?.setOnClickListener {
            mBinding?.imageIconTwo?.setImageResource(R.drawable.ttmember_bg_copy_select)
            try {
                val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboardManager?.setText(member.show_member_id)
                ToastUtil.show("已复制账户ID")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mBinding?.imageIconTwo?.setClickable(false)
            // 3 秒后恢复可点击
            postDelayed(3000L) {
                mBinding?.imageIconTwo?.setImageResource(R.drawable.ttmember_bg_copy)
                mBinding?.imageIconTwo?.setClickable(true)
            }
        }
        mBinding?.layoutInfoEntry?.setOnClickListener {
        }
    }

    /**
     * Returns false when mMember or its id is null or empty. Otherwise it returns true only when
     * the id equals the configured encrypted_id, and a missing config gives null, which never
     * equals a non-empty id.
     */
    private fun isOfficialMember(): Boolean {
        if (mMember?.id.isNullOrEmpty()) return false
        val settingConfig = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val checkEncryptedId = settingConfig?.official_certification_account?.encrypted_id
        return checkEncryptedId == mMember?.id
    }

    // 资料审核状态
    private fun notifyCheckStatus(mine: Member) {
        // The banner shows when any of the avatar, nickname or pledge status equals 1. For
        // example, statuses 0, 1, 0 show it, and 0, 0, 2 hide it.
        val show = mine.avatar_status != 1 && mine.nickname_status != 1 && mine.pledge_status != 1
        mBinding?.layoutCheckStatus?.setVisibility(if (show) View.GONE else View.VISIBLE)
    }

    // 情侣亲密度
    @SuppressLint("SetTextI18n")
    private fun notifyIntimacyInfo(mine: Member) {
        val binding = mBinding ?: return
        // Without a partner member, the block becomes INVISIBLE rather than GONE, so it keeps its
        // layout space.
        if (mine.cp == null || mine.cp?.member == null) {
            binding.layoutCp.setVisibility(View.INVISIBLE)
            binding.svgaEffect.stopEffect()
        } else {
            binding.layoutCp.setVisibility(View.VISIBLE)
            // 伴侣头像
            ImageLoader.load(
                binding.ivCpAvatar,
                mine.cp?.member?.avatar_url,
                isCircle = true
            )
            // 亲密度标签
            val intimacyScoreIcon2 = mine.cp?.intimacy_score_icon2
            // When there is no tag icon URL, a default image view shows in its place.
            if (StringUtil.isEmpty(intimacyScoreIcon2)) {
                binding.ivIntimacyIcon.setVisibility(View.GONE)
                binding.ivIntimacyDefault.setVisibility(View.VISIBLE)
            } else {
                ImageLoader.load(binding.ivIntimacyIcon, intimacyScoreIcon2)
                binding.ivIntimacyIcon.setVisibility(View.VISIBLE)
                binding.ivIntimacyDefault.setVisibility(View.GONE)
            }
            val giftImageUrl = mine.cp?.gift?.icon_url
            if (StringUtil.isEmpty(giftImageUrl)) {
                binding.ivCpGift.setVisibility(View.GONE)
            } else {
                ImageLoader.load(
                    binding.ivCpGift,
                    mine.cp?.gift?.icon_url
                )
                binding.ivCpGift.setVisibility(View.VISIBLE)
            }
            // The effect loops endlessly (-1) only when the dialog switch is not true and the AB
            // switch is on. The other two cases stop and hide it. A tap on the looping effect
            // opens the ranking URL, which is read again at click time, and only when that URL is
            // non-empty.
            val cpSpaceCfgBean = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.cp_space_cfg
            if (cpSpaceCfgBean?.dialog_cp_space_switch != true) {
                val regularSwitch = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.ab_cp_space_switch?.is_switch_on == true
                if (regularSwitch) {
                    binding.svgaEffect.setmLoops(-1)
                    binding.svgaEffect.showEffect("cp_checkin.svga", null)
                    binding.svgaEffect.setOnClickListener {
                        val meritRankingUri =
                            (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.cp_space_cfg?.merit_ranking_uri
                        if (!meritRankingUri.isNullOrEmpty()) {
                            Router.build("/webview").withParam("url", meritRankingUri).navigate()
                        }
                    }
                } else {
                    binding.svgaEffect.stopEffect()
                    binding.svgaEffect.setVisibility(View.INVISIBLE)
                }

            } else {
                binding.svgaEffect.stopEffect()
                binding.svgaEffect.setVisibility(View.INVISIBLE)
            }
            // The listener captures this emission's member, and the next emission replaces it.
            binding.layoutCp.setOnClickListener {
                Router.build("/relationship/center/main")
                    .withParam("tab", "cp")
                    .withParam("member", mine.id)
                    .navigate()
            }
        }
    }

    // 未成年人隐藏充值入口
    private fun notifyMemberMenu(mine: Member) {
        val member = UserSession.getMember()
        // The recharge row depends only on the session member's young flag, not on the member
        // passed in.
        mBinding?.layoutRecharge?.visibility = if (member.is_young == true) View.GONE else View.VISIBLE
    }

    // 骑行座驾特效
    private fun notifyMount(mine: Member) {
        val binding = mBinding ?: return
        // playMount chooses between playing the video and showing the placeholder. With no mount,
        // both views are hidden.
        if (mine.cp?.mount != null) {
            playMount(mine.cp?.mount!!)
        } else {
            binding.imageBackground.visibility = View.GONE
            binding.giftVideoView.visibility = View.GONE
        }
    }

    // 会员特效
    private fun notifyMemberEffect(mine: Member) {
        // A float id that is null, empty or "0" hides the layout. Otherwise the layout is inflated
        // once and made visible again on each update, so a layout hidden at the end of playback
        // replays on the next emission. If the file is not local, a download is requested and the
        // method returns without touching the video view.
        val floatId = mine.float_id
        if (floatId.isNullOrEmpty() || floatId == "0") {
            mMemberEffectLayout?.gone()
        } else {
            if (mMemberEffectLayout == null) {
                mMemberEffectLayout = inflateFromViewStub(mBinding?.viewStubEmpty?.viewStub)
            }
            mMemberEffectLayout?.visible()
            mMemberEffectMp4View = mMemberEffectLayout?.findViewById<GiftTransparentVideoViewV2>(MemberR.id.gtvv_member_effect)
            // Runs on every update. It sets a fixed margin, so repeated calls do not add up.
            setMp4OffsetInSomeOppoDevices(mMemberEffectMp4View)

            val fileName = GiftDownloader.downloaderInstance.getFenraRiaPath(floatId.toString())
            //如果本地存在这个文件，就播放
            val targetPath = FenraRiaUtil.resolveFilePath(AppHolder.getContext(), fileName)
            if (targetPath.isNullOrEmpty()) {
                //如果本地不存在，就下载
                GiftDownloader.downloaderInstance.downSingleFenraRiaById(floatId, true)
                return
            } else {
                // 显示并播放特效
                mMemberEffectMp4View?.visible()
                // The video source and the end listener are set inside a lifecycleScope coroutine
                // started through safeLaunch. When playback ends, the whole effect layout is
                // hidden.
                lifecycleScope.safeLaunch {
                    mMemberEffectMp4View?.setVideoFromUri(AppHolder.getContext(), Uri.parse(targetPath))
                    // 动画结束则隐藏动画控件
                    mMemberEffectMp4View?.setOnVideoEndedListener {
                        mMemberEffectLayout?.gone()
                    }
                }
            }
        }
    }

    // 用户等级
    private fun notifyMemberTitle(mine: Member?) {
        // An empty decorate URL hides the badge. A tap opens tab "1" for rank 1 and tab "2" for
        // any other rank, including null.
        val title = mine?.title
        val decorate = title?.decorate
        if (decorate.isNullOrEmpty()) {
            mBinding?.ivMemberTitle?.gone()
        } else {
            mBinding?.ivMemberTitle?.visible()
            ImageLoader.load(mBinding?.ivMemberTitle, title?.decorate)
            mBinding?.ivMemberTitle?.setOnClickListener {
                Router.build("/wealth/main")
                    .withParam("tab", if (title?.rank == 1) "1" else "2")
                    .navigate()
            }
        }
    }

    private fun notifyMemberInfoCard(mine: Member?) {
        if (mine != null) {
            // The card is page 0 once the tabs exist. Before that, no card is found and nothing is
            // bound.
            val b = fragments.firstOrNull { it is MemberSelfInfoCardFragment }
            if (b is MemberSelfInfoCardFragment) {
                b.bindUiWithData(mine)
            }
        }
    }

    // 顶部title bar
    private fun notifyTitleBar(mine: Member) {
        mBinding?.tvTitleNickname?.text = mine.nickname
        // The feedback icon follows show_customer_entrance on each emission.
        mBinding?.ivFeedback?.visibility = if (mine.show_customer_entrance) View.VISIBLE else View.GONE
    }

    // 更新顶部背景
    private fun notifyTopBackground(url: String?) {
        LogUtil.d(TAG, "notifyTopBackground :: $url")
        // The mask is always shown. When the URL is empty, a blank drawable replaces any earlier
        // image.
        mBinding?.ivTopMask?.visibility = View.VISIBLE
        if (!StringUtil.isEmpty(url)) {
            ImageLoader.load(mBinding?.ivTopBg, url ?: "")
        } else {
            mBinding?.ivTopBg?.setImageResource(R.drawable.ttmember_bg_blank)
        }
    }

    /**
     * The league entry shows for a league leader, or for family_role 4 with a family whose ext fty
     * is 0 or 2. For example, role 4 with fty 1 is hidden. A tap opens the league board for
     * leaders and the family board for everyone else.
     */
    private fun initButtonsByData(mine: Member?) {
        val member = mine

        // 联盟管理入口：联盟主，或有家族且身份为联盟管家时显示
        val leagueManage = mBinding?.layoutLeagueManage
        if (leagueManage != null) {
            val showLeague = member?.let { m ->
                val isLeader = m.is_league_leader == true
                val isSteward = m.family != null && (m.family_role == 4) && (m.family?.ext?.fty == 0 || m.family?.ext?.fty == 2)
                if (isLeader) true else isSteward
            } ?: false
            leagueManage.visibility = if (showLeague) View.VISIBLE else View.GONE
        }
        mBinding?.layoutLeagueManage?.setOnClickListener {
            if (member?.is_league_leader == true) openLeagueDataWeb() else openFamilyDataWeb()
        }

    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the selected page resumed. The adapter
     * holds the same list object as the fragment, and getItem hands back existing instances rather
     * than creating pages.
     */
    class SimplePagerAdapter(fm: FragmentManager, fragments: List<Fragment>) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        val fragments: List<Fragment> = fragments
        val TAG: String = SimplePagerAdapter::class.java.simpleName

        /**
         * Returns the index of the fragment that is the given object; otherwise
         * POSITION_UNCHANGED, so pages are not recreated on notifyDataSetChanged.
         */
        override fun getItemPosition(obj: Any): Int {
            // Fragment.equals is identity, so the lookup matches only the very instance stored in
            // the list.
            return fragments.firstOrNull { it == obj }?.let { fragments.indexOf(it) } ?: PagerAdapter.POSITION_UNCHANGED
        }

        override fun getPageTitle(position: Int): CharSequence {
            // The title is the page's class simple name; the visible tab labels live in rvTabs.
            return fragments[position].javaClass.simpleName
        }


        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            LogUtil.d(TAG, "getItem :: position = $position")
            return fragments[position]
        }
    }

    /**
     * Builds the tabs only once, when the list is empty. Pages and tab items are appended in pairs
     * so their indexes line up. The card always comes first and is selected. The moment and friend
     * pages come from the router and are added only when it returns a Fragment. The friend page is
     * skipped for official accounts. The relation page is added for family_role 5 or 4. A role-4,
     * non-official member with both routes gets card, moment, friend and relation at indexes 0 to
     * 3.
     */
    private fun initSubTabs(mine: Member?) {
        mine?.family?.ext?.isMarkSelfCreateFamily()
        if (fragments.isNotEmpty()) return
        ShituManager.fetchConfig {}
        val momentFragment = Router.build("route://moment/moment_fragment")
            .withParam("target_id", UserSession.getUserId())
            .withParam("create_momentbtn_visible", false)
            .withParam("member_detail_moment", false)
            .navigate() as? Fragment
        val ralrirelFriendFragment = Router.build("route://moment/ralrirel_friend_fragment")
            .withParam("target_id", UserSession.getUserId())
            .navigate() as? Fragment
        val tabList = mutableListOf<UikitTabItem>()
        fragments.clear()
        fragments.add(MemberSelfInfoCardFragment())
        tabList.add(UikitTabItem().apply {
            name = "资料卡"
            tab_selected = true
        })
        if (momentFragment != null) {
            fragments.add(momentFragment)
            tabList.add(UikitTabItem().apply {
                name = "动态"
                tab_selected = false
            })
        }

        if (!isOfficialMember() && ralrirelFriendFragment != null) {
            fragments.add(ralrirelFriendFragment)
            tabList.add(UikitTabItem().apply {
                name = "密友"
                tab_selected = false
            })
        }

        // 联盟主或联盟管家显示“我促成的关系”
        val role = mine?.family_role
        val showLeagueData = when (role) {
            5 -> {
                // 联盟主
                true
            }

            4 -> {
                // 联盟管家
                true
            }

            else -> false
        }
        if (showLeagueData) {
            fragments.add(FacilitateRelationFragment())
            tabList.add(UikitTabItem().apply {
                name = "我促成的关系"
                tab_selected = false
            })
        }
        // The adapter is null when the fragment has no context, and then tab taps have no
        // listener. A tap scrolls the pager with animation, and a page change selects the matching
        // tab, which keeps the two in step.
        val adapter = context?.let { UikitListTabAdapter(it, tabList) }
        mBinding?.rvTabs?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding?.rvTabs?.adapter = adapter
        adapter?.setOnTabSelectedListener { i: Int, item: UikitTabItem? ->
            mBinding?.bannerPager?.setCurrentItem(i)
        }

        // childFragmentManager nests the pages inside this fragment, so their lifecycle follows
        // it.
        mBinding?.bannerPager?.adapter = SimplePagerAdapter(childFragmentManager, fragments)

        // The pager is set to page 0 without animation, matching the tab marked as selected.
        mBinding?.bannerPager?.setCurrentItem(0, false)
        mBinding?.bannerPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                (mBinding?.rvTabs?.getAdapter() as? UikitListTabAdapter)?.selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // Replays a jump that navToSubTab stored before the tabs existed.
        if (mNavToShitu) {
            val index = fragments.indexOfFirst { it is ShituTabFragment }
            if (index != -1) {
                mBinding?.bannerPager?.setCurrentItem(index, false)
            }

        }
    }

    // 联盟看板
    internal fun openLeagueDataWeb() {
        // AppHolder.isTestEnv picks the test host or the production host. The two boards differ
        // only in the isLeagueRole query flag, which is true here and false below.
        val env = if (AppHolder.isTestEnv()) "https://h5-test.app.example/webview/page/social/view/league_data/index.html?isLeagueRole=true" else
            "https://h5.app.example/webview/page/social/view/league_data/index.html?isLeagueRole=true"

        Router.build("/webview")
            .withParam("url", env)
            .navigate()
    }

    // 家族数据看板
    internal fun openFamilyDataWeb() {
        val env = if (AppHolder.isTestEnv()) "https://h5-test.app.example/webview/page/social/view/league_data/index.html?isLeagueRole=false" else
            "https://h5.app.example/webview/page/social/view/league_data/index.html?isLeagueRole=false"
        Router.build("/webview")
            .withParam("url", env)
            .navigate()
    }

    private fun playMount(mount: Gift) {
        // The video is muted, made non-looping and stopped before a new source is chosen. If the
        // file is missing, the placeholder image shows and a download is requested. Otherwise the
        // source is set in a coroutine and the placeholder is hidden afterwards.
        val binding = mBinding ?: return
        binding.giftVideoView.mute()
        binding.giftVideoView.setVisibility(View.VISIBLE)
        binding.giftVideoView.stop()
        binding.giftVideoView.setLooping(false)
        val localFilePath = GiftDownloader.downloaderInstance.getFenraRiaPath(mount.id.toString()).let {
            FenraRiaUtil.resolveFilePath(AppHolder.getContext(), it)
        }
        if (StringUtil.isEmpty(localFilePath)) {
            // 如果本地不存在，就显示占位图并下载
            binding.giftVideoView.setVisibility(View.GONE)
            binding.imageBackground.setVisibility(View.VISIBLE)
            GiftDownloader.downloaderInstance.downSingleFenraRiaById(mount.id.toString(), true)
        } else {
            lifecycleScope.safeLaunch {
                //playback of the mount video
                binding.giftVideoView.setVideoFromUri(AppHolder.getContext(), Uri.parse(localFilePath))
                binding.imageBackground.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Sets a -16dp end margin only when Build.MODEL exactly matches an entry in the configured
     * special device list. When that list is absent, it returns early and changes nothing. The
     * margin is fixed, so repeated calls give the same result.
     */
    private fun setMp4OffsetInSomeOppoDevices(view: View?) {
        val model = Build.MODEL
        LogUtil.d(TAG, "setMp4OffsetInSomeOppoDevices::model:$model")
        val list = ConfigManager.getConfigPref().get()?.tt_ab_switch?.special_device_list_for_mp4
            ?: return
        val isNeed = list.any { it == model }
        LogUtil.d(
            TAG,
            "setMp4OffsetInSomeOppoDevices::isNeed:$isNeed," +
                    "list=${ConfigManager.getConfigPref().get()?.tt_ab_switch?.special_device_list_for_mp4}"
        )

        if (isNeed) {
            val layoutParams = view?.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.marginEnd = -dp2pxInt(16)
            view?.layoutParams = layoutParams
        }
    }
}
