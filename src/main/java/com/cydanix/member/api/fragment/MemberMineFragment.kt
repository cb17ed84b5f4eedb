/*
 * Shows the signed-in user's own profile page: avatar, nickname, IDs, family card, interest cards,
 * partner block, balances, entry effects and a tabbed pager of moment, friend-wall and skill
 * pages. onCreateView makes the view model and, only while no binding exists, inflates the layout
 * and runs the one-time setup; it then registers the LiveData observers every time. onResume asks
 * the view model to refetch member info, gift and rose counts and unread applies. The observers
 * then fill the views, mostly through notifyMineInfo, which runs one notify step per part of the
 * page. mMember holds the latest member for isOfficialMember and the wallet click, and the lazily
 * inflated effect views are stopped in onDestroyView and released in onDestroy.
 */
package com.cydanix.member.api.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.CpInfo
import com.cydanix.core.common.data.member.GameCard
import com.cydanix.core.common.data.member.Member
import com.cydanix.ChannelConfigProvider
import com.cydanix.hide
import com.cydanix.show
import com.cydanix.member.api.databinding.FragmentMemberMineBinding
import com.cydanix.member.api.viewmodel.MemberMineViewModel
import com.cydanix.member.edit.dialog.MineAvatarEditDialog
import com.cydanix.member.edit.fragment.EditProfileFragment
import com.cydanix.member.icard.adapter.ICardAdapter
import com.cydanix.member.setting.fragment.MemberSettingFragment
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2

import session.UserSession
import app.coroutine2.Globals.AppContext
import app.coroutine2.ChannelStore
import app.coroutine2.Globals.ToastUtils
import app.tracking.AvatarCheckTracker
import baseres.R
import graphics.ColorHelper
import app.track2.TrackerFacade
import app.config6.ConfigManager.getModuleConfigPref as getAppConfig
import app.config6.ConfigManager.getModuleConfigPref as getAppConfigProvider
import app.config6.ConfigManager.getActiveConfigPref as getConfigActive
import app.util.DisplayUtils
import app.event.UnreadApplyEvent
import app.base2.EventBus
import app.gift.GiftDownloader
import app.gift2.FenraRiaUtil
import image.loadImage
import app.log4.Logger2.info as logInfo
import app.logging3.LoggerProvider as MemberModule
import app.util.dpToPx as dp2pxInt
import memberres.R as MemberR
import app.live.cpgift.NavManager
import router.Router
import app.text.isNullish
import kotlin.math.abs

/**
 * The true passed to BaseFragment is kept as given; its meaning is defined by BaseFragment.
 */
class MemberMineFragment : BaseFragment(true) {

    private val TAG = "MemberMineFragment"

    /**
     * Created once in onCreateView, and only when null, so a view recreated for this same fragment
     * reuses the same view model.
     */
    private var mMineViewModel: MemberMineViewModel? = null
    /**
     * Kept across onDestroyView, so the one-time setup in onCreateView runs only once while this
     * fragment instance lives, and later views reuse the same root.
     */
    private var mBinding: FragmentMemberMineBinding? = null

    /**
     * Latest member from the mine LiveData, or the session member if initMoments runs before any
     * update arrives.
     */
    private var mMember: Member? = null

    /**
     * Lazily inflated from the view stub by notifyMemberEffect and then reused, because a ViewStub
     * can only be inflated once.
     */
    private var mMemberEffectLayout: ViewGroup? = null
    /**
     * Looked up again in the effect layout on every member update that has a float id, and stopped
     * or released by the lifecycle methods below.
     */
    private var mMemberEffectMp4View: GiftTransparentVideoViewV2? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetPageUtil.observePage(this, "main_mine_page")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "onCreateView")

        // The null check keeps the first view model when the view is recreated.
        if (null == mMineViewModel)
            mMineViewModel = ViewModelProvider(this)[MemberMineViewModel::class.java]

        // When the binding already exists, its root is returned again, so listeners, the pager and
        // local data from the first run stay in place.
        if (mBinding == null) {
            mBinding =
                FragmentMemberMineBinding.inflate(inflater, container, false)

            initView()
            initClickListeners()
            getLocalData()
            initMoments()
            //加载入口信息
            loadTaskInfo()
        }
        // Runs on every onCreateView, outside the binding check, because observers bound to
        // viewLifecycleOwner are removed when the view is destroyed and a new owner exists for
        // each new view.
        addDataObserver()
        return mBinding?.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the entry-effect video when the view goes away; release is left to onDestroy,
        // because the kept binding may be shown again.
        mMemberEffectMp4View?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMemberEffectMp4View?.release()
    }

    override fun onResume() {
        logInfo(TAG, "onResume")
        super.onResume()
        setLightStatus(false)
        // These three requests run on every resume, so the page is refreshed each time it returns
        // to the foreground; their results arrive through the observers from addDataObserver.
        mMineViewModel?.fetchMineInfo()
        mMineViewModel?.loadGiftRose()
        mMineViewModel?.fetchApplyUnRead()

        TrackerFacade.trackPageView("my_page", UserSession.isLoggedIn())

        TrackerFacade.trackPageView("personal_page_new", UserSession.isLoggedIn())

    }

    private fun getLocalData() {
        mMineViewModel?.loadLocalData()
    }


    /**
     * Registers four observers on viewLifecycleOwner: the member, gift and rose counts, unread
     * applies and the wallet or bill info.
     */
    private fun addDataObserver() {
        logInfo(TAG, "addDataObserver :: mMineViewModel  $mMineViewModel")

        //观察数据
        mMineViewModel?.getMineLiveData()?.observeLiveData(false, viewLifecycleOwner) {
            logInfo(TAG, "addDataObserver :: mine:: floatId =  ${it.float_id}")
            // Stored before the views are updated, so isOfficialMember, which reads mMember, sees
            // this member during notifyMineInfo.
            mMember = it
            notifyMineInfo(it)
        }

        //观察数据
        mMineViewModel?.giftRoseLiveData?.observeLiveData(
            false, viewLifecycleOwner
        ) {
            // Values above 999999 are capped in the text; for example 1200000 shows "999999+" and
            // 500 shows "500". textViewQ is also written by notifyRose from the member's
            // rose_count, so whichever update arrives last sets the shown text.
            mBinding?.textViewM?.text =
                if ((it.piglet_num ?: 0L) > 999999) "999999+" else it.piglet_num.toString()
            mBinding?.textViewQ?.text =
                if (it.total_count > 999999) "999999+" else it.total_count.toString()
        }

        //观察数据
        mMineViewModel?.getApplyUnReadLiveData()?.observeLiveData(
            false, viewLifecycleOwner
        ) {
            // A null count counts as 0, and the event is posted before the badge is updated,
            // whatever the count.
            val num: Int = it.intimacy_apply_unread ?: 0
            EventBus.post(UnreadApplyEvent(it))
            if (num > 0) {
                // For example 7 shows "7", 99 shows "99" and 120 shows "99+"; a count of 0 or less
                // hides the badge instead.
                val numStr: String = if (num < 100) {
                    "${num}"
                } else {
                    "99+"
                }
                // The badge is on the tab at index 1, the second tab built in initMoments.
                mBinding?.tabLayout?.getTabAt(1)?.findViewById<TextView>(R.id.layout_tab_txt)
                    ?.let { tableLayoutTxt ->
                        tableLayoutTxt.visibility = View.VISIBLE
                        tableLayoutTxt.text = "$numStr"
                    }
            } else {
                mBinding?.tabLayout?.getTabAt(1)?.findViewById<TextView>(R.id.layout_tab_txt)
                    ?.let { tableLayoutTxt ->
                        tableLayoutTxt.visibility = View.GONE
                    }
            }
        }

        //观察我的钱包
        mMineViewModel?.getBillLiveData()?.observeLiveData(false, viewLifecycleOwner) { billInfo ->
            billInfo?.also {
                // The button is shown only if a group leader id is present and not "0", and the
                // configured family task reward URL is not blank.
                val showP = billInfo.group_leader_id != null && billInfo.group_leader_id != "0"
                        && !getAppConfig().get()?.tt_ab_switch?.anchor_settlement_set?.family_task_reward_url.isNullOrBlank()
                if (showP) {
                    mBinding?.imageViewP?.visibility = View.VISIBLE
                } else {
                    mBinding?.imageViewP?.visibility = View.GONE
                }
                // A wallet switch of true hides the wallet entry and null is read as false; the
                // entry is then shown only when show_wallet is true.
                ChannelConfigProvider.getChannelSetting()?.wallet?.switch.let {
                    val hide = it ?: false
                    mBinding?.frameLayoutD?.isVisible =
                        ((billInfo.show_wallet == true) && !hide)
                }
                // This runs after the check above, so for young users the wallet entry is always
                // hidden, whatever the bill info says.
                if (UserSession.getMember().is_young == true) {
                    mBinding?.frameLayoutD?.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Builds a rounded 16dp rectangle filled with the member's current_state color; if that color
     * is null or does not parse, the catch falls back to the fixed translucent color.
     */
    private fun drawableBg(member: Member?): Drawable {
        return try {
            GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                setCornerRadius(16.dp2pxInt().toFloat())
                setColor(Color.parseColor(member?.current_state?.color))
            }
        } catch (e: Exception) {
            //颜色无法解析时使用默认背景色
            GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                setCornerRadius(16.dp2pxInt().toFloat())
                setColor(Color.parseColor("#0f000000"))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> inflateFromViewStub(viewStub: ViewStub?): T? {
        return try {
            viewStub?.inflate() as? T
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Picks the credit-score icon from configured thresholds, defaulting to 70 and 36: a score of
     * 80 gets the healthy icon, 50 the warning icon and 20 the danger icon. It then sets the label
     * and click listener on the given view.
     */
    private fun initAnchorScore(score: Int, view: TextView?) {
        val settlementSet = getAppConfig().get()?.tt_ab_switch?.anchor_settlement_set
        //信誉分图标：健康、异常、危险
        val iconRes = if (score >= (settlementSet?.credit_score_healthy ?: 70)) {
            R.drawable.ic_credit_score_healthy
        } else if (score >= (settlementSet?.credit_score_exception ?: 36)) {
            R.drawable.ic_credit_score_warning
        } else {
            R.drawable.ic_credit_score_danger
        }
        // With no attached context the drawable is null and only the text and listener are set.
        val drawable = context?.let { ContextCompat.getDrawable(it, iconRes) }
        if (drawable != null && view != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
        view?.text = "信誉分：$score"
        view?.setOnClickListener(AnchorScoreClickListener())
    }


    /**
     * 观察数据返回，处理UI更改
     */
    private fun notifyBaseInfo(it: Member) {
        val svgaFileName = it.brand?.svga_name

        // An empty result means the avatar frame file is not on the device yet, whether there is
        // no frame name or the frame has not been downloaded.
        val filePath = FenraRiaUtil.resolveSvgaPath(context, svgaFileName)
        // Without a frame file the avatar gets a 2dp padding and a static border; with one,
        // padding is 0 so the frame can fill the space.
        if (filePath.isNullOrEmpty()) {
            mBinding?.avatarView?.setPadding(2.dp2pxInt(), 2.dp2pxInt())
            mBinding?.avatarView?.setStaticAvatarBorder()
        } else {
            mBinding?.avatarView?.setPadding(0.dp2pxInt(), 0.dp2pxInt())
        }
        //如果svga资源缺失，触发下载
        if (!svgaFileName.isNullOrEmpty()) {
            // A download is started only when a frame name exists and its file is missing; the
            // frame then appears on a later member update once the file is present.
            if (filePath.isNullOrEmpty()) {
                FenraRiaUtil.checkDownloadAvatarRes(svgaFileName)
            }
        }
        //设置用户头像和头像Svga
        mBinding?.avatarView?.svgaAvatarView?.setmEnableCacheKey(false)
        mBinding?.avatarView?.also { avatarView ->
            avatarView.showAvatarWithPath(
                it.avatar ?: "",
                filePath
            )
        }
        // Logs the frame name, resolved path and avatar URL under "showAvatar", with empty strings
        // in place of nulls.
        val avatarMap = HashMap<String, String>()
        avatarMap["svgaName"] = svgaFileName ?: ""
        avatarMap["svgaFilePath"] = filePath ?: ""
        avatarMap["avatarUrl"] = it.avatar ?: ""
        AvatarCheckTracker.trackAvatarCheck("showAvatar", avatarMap)
        mBinding?.gradientTextView?.text = it.nickname

        // White is used when the brand has no nickname colors; the block below sets the same brand
        // colors again when they exist.
        mBinding?.gradientTextView?.also { gradientTextView ->
            val nickNameColor =
                it.brand?.getNickColors()?.toIntArray()
                    ?: intArrayOf(Color.WHITE)
            gradientTextView.setCustomTextColors(nickNameColor)
        }
        it.brand?.also { brand ->
            brand.getNickColors()?.also { nickColor ->
                val nickNameColor = nickColor.toIntArray()
                mBinding?.gradientTextView?.setCustomTextColors(nickNameColor)
            }
        }
        mBinding?.textViewR?.text = "ID：${it.member_id}"

        // A pretty id that is null, empty or "0" hides this label.
        mBinding?.stateTextView?.also { tv ->
            if (it.pretty_id.isNullOrEmpty() || it.pretty_id == "0") {
                tv.visibility = View.GONE
            } else {
                tv.visibility = View.VISIBLE
                tv.text = "${it.pretty_id}"
            }
        }


        // The rows below read the session member rather than the member passed in, so the
        // signature, age, sign and IP area come from UserSession.
        UserSession.getMember().let { user ->
            //签名为空时跳转到“编辑个人资料页”
            mBinding?.textViewN?.isVisible = user.is_young != true
            // An empty signature shows the placeholder prompt, and only in that case does a tap
            // open the profile editor.
            mBinding?.textViewN?.text =
                if (isNullish(user.love?.pledge)) {
                    "填写个人简介，更快贴到有趣的人"
                } else {
                    user.love?.pledge
                }
            mBinding?.textViewN?.setOnClickListener {
                if (isNullish(user.love?.pledge)) {
                    NavManager.navigateWithDefaults(EditProfileFragment.newInstance())
                }
            }

            //荣誉勋章
            if (user.isHonorStar) {
                mBinding?.imageViewE?.visibility = View.VISIBLE
                mBinding?.imageViewE?.setImageResource(
                    if (user.isMale) MemberR.drawable.ic_honor_star_male else MemberR.drawable.ic_honor_star_female
                )
            } else {
                mBinding?.imageViewE?.visibility = View.GONE
            }
            mBinding?.frameLayoutE?.isVisible = false

            //年龄
            mBinding?.textViewA?.text = user.age_str
            //设置Drawable样式
            val drawable = BitmapDrawable(
                context?.resources,
                BitmapFactory.decodeResource(
                    context?.resources,
                    if (user.isFemale) MemberR.drawable.ic_sex_female else MemberR.drawable.ic_sex_male
                )
            )
            // setCompoundDrawables needs explicit bounds, so they are set to the decoded bitmap's
            // intrinsic size.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight);
            mBinding?.textViewA?.setCompoundDrawables(drawable, null, null, null)
            //星座
            if (user.constellation.isNullOrEmpty()) {
                mBinding?.textViewB?.visibility = View.GONE
            } else {
                mBinding?.textViewB?.visibility = View.VISIBLE
                mBinding?.textViewB?.text = "${user.constellation}"
            }
            //官方认证
            mBinding?.imageViewM?.isVisible = isOfficialMember()
            // The certificate row becomes visible only when the member is official and the config
            // has a non-empty image URL; in any other official case its visibility is left as it
            // was.
            if (isOfficialMember()) {
                val config = getAppConfig().get()?.official_certification_account
                if (config?.img_url?.isNotEmpty() == true) {
                    mBinding?.frameLayoutC?.visibility = View.VISIBLE
                    loadImage(mBinding?.imageViewL, config?.img_url)
                    mBinding?.imageViewL?.setOnClickListener(
                        OfficialAccountClickListener()
                    )
                }
            } else {
                mBinding?.frameLayoutC?.visibility = View.GONE
            }
            //IP地址
            if (!isNullish(user.ip_area)) {
                mBinding?.textViewL?.visibility = View.VISIBLE
                "IP属地：${user.ip_area}".also { mBinding?.textViewL?.text = it }
            } else {
                mBinding?.textViewL?.visibility = View.GONE
            }
            // For members without a family the credit score is shown here; members with a family
            // get it inside the family card from notifyFamilyInfo. A negative score hides it in
            // both places.
            if (user.family == null && (user.anchor_credit_score >= 0)) {
                mBinding?.linearLayoutD?.visibility = View.VISIBLE
                initAnchorScore(user.anchor_credit_score, mBinding?.textViewP)
            } else {
                mBinding?.linearLayoutD?.visibility = View.GONE
            }

            mBinding?.avatarView?.setOnClickListener {
                NavManager.showDialog(MineAvatarEditDialog.newInstance())
            }

            // Tapping the ID text does the same as tapping the copy icon.
            mBinding?.textViewR
                ?.setOnClickListener {
                    mBinding?.imageViewA?.performClick()
                }

            mBinding?.imageViewA?.setOnClickListener {
                try {
                    (context?.getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as? ClipboardManager)?.let {
                        // Copies show_member_id, which may differ from the member_id shown in the
                        // ID text.
                        it.text = user.show_member_id
                    }
                    ToastUtils.showToast("已复制账户ID")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            //编辑个人资料触发器
            mBinding?.linearLayoutE?.setOnClickListener(EditProfileClickListener())
        }
    }


    /**
     * The review-status header is hidden only when none of the avatar, nickname and signature
     * statuses equals 1; any one of them at 1 shows it.
     */
    private fun notifyCheckStatus(it: Member) {
        mBinding?.headerLinearLayout?.also { button ->
            if (it.avatar_status != 1 && it.nickname_status != 1 && it.pledge_status != 1) {
                button.visibility = View.GONE
            } else {
                button.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Hides the whole family card when there is no family, and returns before any family field is
     * read.
     */
    private fun notifyFamilyInfo(it: Member) {
        if (it.family == null) {
            mBinding?.constraintLayoutA?.visibility = View.GONE
            return
        }
        mBinding?.constraintLayoutA?.visibility = View.VISIBLE

        mBinding?.textViewF?.text = it.family?.title_theme

        //添加身份显示
        val role: Int? = it.family_role
        // The role label comes from a router call with the role number, where null becomes 0; when
        // the call returns no String the fallback label is used.
        var roleName = Router.build("/friend/live/get/family_role")
            .addParameter("role", role ?: 0)
            .execute() as? String ?: "成员"

        mBinding?.textViewK?.text = roleName

        mBinding?.textViewG?.also { tv ->
            val memberCount = it.family?.ext?.family_grade?.cur_member_count ?: 0
            tv.text = memberCount.toString()
        }
        mBinding?.textViewI?.also { tv ->
            val rankWeek = it.family?.ext?.family_rank_week ?: 0
            tv.text = rankWeek.toString()
        }
        // A missing level defaults to 1, and the level is looked up as a string key, for example
        // level 3 uses key "3". Without a nameplate URL the built-in default image is shown.
        val level = it.family?.ext?.family_grade?.fighting_level ?: 1
        val familyGrade = getConfigActive().get()?.family_app_config?.family_fighting_level_res?.get(
            level.toString()
        )
        val imgUrl = familyGrade?.name_plate
        if (!imgUrl.isNullOrEmpty()) {
            loadImage(mBinding?.imageViewG, imgUrl)
        } else {
            mBinding?.imageViewG?.setImageResource(MemberR.drawable.ic_family_name_plate_default)
        }
        //从家族的nameplates字段取
        val nameplates = it.family?.ext?.nameplates
        if (!isNullish(nameplates)) {
            mBinding?.frameLayoutB?.visibility = View.VISIBLE
            mBinding?.textViewE?.text = nameplates
        } else {
            mBinding?.frameLayoutB?.visibility = View.GONE
        }

        mBinding?.constraintLayoutA?.setOnClickListener(FamilyInfoClickListener(it))
        if (it.anchor_credit_score >= 0) {
            mBinding?.textViewO?.visibility = View.VISIBLE
            initAnchorScore(it.anchor_credit_score, mBinding?.textViewO)
        } else {
            mBinding?.textViewO?.visibility = View.GONE
        }
    }

    /**
     * Builds the horizontal card list from the session member: first all game cards, then each
     * intimacy card that has tags, wrapped as a GameCard with only its last argument set.
     */
    private fun notifyAlteNia(it: Member) {
        val user = UserSession.getMember()

        val cards = ArrayList<GameCard>()
        val gameCards = user.interest_cards?.game_card ?: ArrayList()
        cards.addAll(gameCards)
        val intimacyCards = user.intimacy_cards ?: ArrayList()
        for (card in intimacyCards) {
            if (card.tags.isNullOrEmpty()) {
                continue
            }
            cards.add(GameCard(null, null, null, card))
        }
        mBinding?.recyclerView?.isVisible = user.is_young != true
        mBinding?.recyclerView?.also { recyclerView ->
            if (recyclerView.adapter == null) {
                recyclerView.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
                val iCardAdapter = ICardAdapter(requireContext(), cards)
                mBinding?.recyclerView?.adapter = iCardAdapter
            } else {
                (recyclerView.adapter as? ICardAdapter)?.setCards(cards)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun notifyIntimacyInfo(it: Member) {
        mBinding?.also { binding ->
            val cpInfo: CpInfo? = it.cp
            // The partner block is shown only when a partner and the partner's member both exist;
            // otherwise it is hidden and its animation is stopped.
            if (cpInfo == null || cpInfo.member == null) {
                binding.constraintLayoutC.visibility = View.GONE
                binding.svgImageView.stopEffect()
            } else {
                binding.constraintLayoutC.visibility = View.VISIBLE
                //亲密度对象对象头像
                loadImage(binding.imageViewF, it.cp?.member?.avatar_url, circleCrop = true)
                // Shows the score icon when one is given, and the text view in its place when it
                // is not.
                if (isNullish(it.cp?.intimacy_score_icon2)) {
                    binding.imageViewB.visibility = View.GONE
                    binding.textViewC.visibility = View.VISIBLE
                } else {
                    loadImage(binding.imageViewB, it.cp?.intimacy_score_icon2)
                    binding.imageViewB.visibility = View.VISIBLE
                    binding.textViewC.visibility = View.GONE
                }
                if (isNullish(it.cp?.gift?.icon_url)) {
                    binding.imageViewO.visibility = View.GONE
                } else {
                    loadImage(binding.imageViewO, it.cp?.gift?.icon_url)
                    binding.imageViewO.visibility = View.VISIBLE
                }
                // The space entry animation plays only when the dialog switch is off and the A/B
                // space switch is on; in every other case it is stopped and hidden.
                val dialogSwitch: Boolean = getAppConfig().get()?.cp_space_cfg?.dialog_cp_space_switch ?: false
                if (!dialogSwitch) {
                    //满足条件，显示空间入口
                    if (getAppConfig().get()?.tt_ab_switch?.ab_cp_space_switch?.is_switch_on == true) {
                        // -1 is passed as the loop count before the effect file is started.
                        binding.svgImageView.setmLoops(-1)
                        binding.svgImageView.showEffect("cp_checkin.svga", null)
                        binding.svgImageView.setOnClickListener(CpSpaceClickListener(true, it))
                    } else {
                        binding.svgImageView.stopEffect()
                        binding.svgImageView.visibility = View.GONE
                    }
                } else {
                    //停止效果并关闭入口
                    binding.svgImageView.stopEffect()
                    binding.svgImageView.visibility = View.GONE
                }
                // Tapping the block opens the same listener type with false, while the animated
                // entry above passes true.
                binding.constraintLayoutC.setOnClickListener(CpSpaceClickListener(false, it))
            }
        }
    }


    /**
     * Plays the member's entry-effect video from float_id, and hides the effect layout when there
     * is no id or the id is "0".
     */
    private fun notifyMemberEffect(it: Member) {
        val floatId = it.float_id
        if (floatId.isNullOrEmpty() || floatId == "0") {
            mMemberEffectLayout?.hide()
            return
        }

        if (mMemberEffectLayout == null) {
            // Inflates the stub only on the first call; later calls reuse the stored layout.
            mMemberEffectLayout = inflateFromViewStub<ViewGroup>(mBinding?.viewStubProxy?.viewStub)
        }
        mMemberEffectLayout?.show()

        mMemberEffectMp4View =
            mMemberEffectLayout?.findViewById(MemberR.id.gtvv_member_effect)
        setMp4OffsetInSomeOppoDevices(mMemberEffectMp4View)
        //资源未下载时触发下载
        val downloader = GiftDownloader.instance
        // Maps the float id to a file name through the downloader, then resolves it to a local
        // path.
        val giftFileName = downloader.downloaderInstance.getFenraRiaPath(floatId)
        val giftFilePath = FenraRiaUtil.resolveFilePath(
            AppContext.applicationContext,
            giftFileName
        )
        // If the file is missing, a download is started and the method returns with the layout
        // shown but no video set; a later member update plays it once the file exists.
        if (giftFilePath.isNullOrEmpty()) {
            downloader.downloaderInstance.downSingleFenraRiaById(floatId, true)
            return
        } else {
            mMemberEffectMp4View?.show()
        }
        // The video is set in a coroutine on lifecycleScope, and when it ends the whole effect
        // layout is hidden again.
        lifecycleScope.launchSafe {
            mMemberEffectMp4View?.setVideoFromUri(
                AppContext.applicationContext,
                Uri.parse(giftFilePath)
            )
            mMemberEffectMp4View?.setOnVideoEndedListener {
                mMemberEffectLayout?.hide()
            }
        }
    }

    /**
     * The title image is shown and made clickable only when the title has a decorate URL;
     * otherwise it is hidden.
     */
    private fun notifyMemberTitle(it: Member) {
        val decorate: String? = it.title?.decorate
        if (decorate.isNullOrEmpty()) {
            mBinding?.imageViewJ?.hide()
        } else {
            mBinding?.imageViewJ?.show()
            loadImage(mBinding?.imageViewJ, it.title?.decorate)
            mBinding?.imageViewJ?.setOnClickListener(MemberTitleClickListener(it.title))
        }
    }

    /**
     * Calls each part's update in this order for every member update; each step only touches its
     * own views, apart from textViewQ, which notifyRose shares with the gift observer.
     */
    private fun notifyMineInfo(it: Member) {
        logInfo(TAG, "notifyMineInfo")
        notifyCheckStatus(it)
        notifyTitleBar(it)
        notifyRose(it.rose_count)
        notifyTopBackground(it.friends_circle?.pictures?.firstOrNull()?.path)
        notifyBaseInfo(it)
        notifyFamilyInfo(it)
        notifyAlteNia(it)
        notifyIntimacyInfo(it)
        notifyMount(it)
        notifyMemberEffect(it)
        notifyMemberTitle(it)
    }

    /**
     * A mount is shown only through the partner's data; with no partner or no mount, both the
     * static mount image and the video view are hidden.
     */
    private fun notifyMount(it: Member) {
        mBinding?.also { binding ->
            val mount: Gift? = it.cp?.mount
            if (mount != null) {
                playMount(mount)
            } else {
                binding.imageViewK.visibility = View.GONE
                binding.giftVideoView.visibility = View.GONE
            }
        }
    }

    private fun notifyRose(roseCount: Int) {
        logInfo(TAG, "notifyRose :: roseCount $roseCount")
        // A count of 0 or less hides the label, and a positive count shows it only for non-young
        // users; the capped text is set in both cases.
        if (roseCount <= 0) {
            mBinding?.textViewQ?.visibility = View.GONE
        } else {
            val user = UserSession.getMember()
            mBinding?.textViewQ?.isVisible = user.is_young != true
        }
        mBinding?.textViewQ?.text = if (roseCount > 999999) "999999+" else roseCount.toString()
    }

    private fun notifyTitleBar(it: Member) {
        mBinding?.textViewS?.text = it.nickname
    }

    /**
     * Uses the first picture of the friends circle as the header image, and the built-in default
     * when there is none.
     */
    private fun notifyTopBackground(path: String?) {
        logInfo(TAG, "notifyTopBackground :: $path")
        mBinding?.imageViewC?.visibility = View.VISIBLE
        if (!isNullish(path)) {
            loadImage(mBinding?.avatarBackgroundImage, path ?: "")
        } else {
            mBinding?.avatarBackgroundImage?.setImageResource(R.drawable.bg_mine_top_default)
        }
    }

    /**
     * Prepares the mount video muted, stopped and not looping before a new file is set.
     */
    private fun playMount(gift: Gift) {
        mBinding?.also { binding ->
            binding.giftVideoView.mute()
            binding.giftVideoView.visibility = View.VISIBLE
            binding.giftVideoView.stop()
            binding.giftVideoView.setLooping(false)
            val downloader = GiftDownloader.instance
            // The file name is looked up by the gift id as a string, the same way
            // notifyMemberEffect uses the float id.
            val mountFileName = downloader.downloaderInstance.getFenraRiaPath(gift.id.toString())
            val mountFilePath = FenraRiaUtil.resolveFilePath(
                AppContext.applicationContext,
                mountFileName
            )
            // If the file is missing, the static mount image is shown in place of the video, a
            // download is started and no video is set.
            if (isNullish(mountFilePath)) {
                binding.giftVideoView.visibility = View.GONE
                binding.imageViewK.visibility = View.VISIBLE
                downloader.downloaderInstance.downSingleFenraRiaById(gift.id.toString(), true)
                return
            }
            lifecycleScope.launchSafe {
                binding.giftVideoView.setVideoFromUri(
                    AppContext.applicationContext,
                    Uri.parse(mountFilePath)
                )
            }
        }
    }

    /**
     * Moves the effect view 16dp past its end edge on devices whose Build.MODEL exactly equals an
     * entry of the configured list; with no list configured it returns right away.
     */
    private fun setMp4OffsetInSomeOppoDevices(view: View?) {
        val model: String = Build.MODEL
        logInfo(TAG, "setMp4OffsetInSomeOppoDevices::model:$model")
        val deviceList =
            getAppConfigProvider()?.get()?.tt_ab_switch?.special_device_list_for_mp4 ?: return
        val isNeed: Boolean = deviceList.any { it == model }
        logInfo(
            TAG,
            "setMp4OffsetInSomeOppoDevices::isNeed:$isNeed,list=${
                getAppConfigProvider()?.get()?.tt_ab_switch?.special_device_list_for_mp4
            }"
        )
        if (isNeed) {
            // Only views whose layout params are MarginLayoutParams get the negative end margin.
            val layoutParams = view?.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.marginEnd = -(16.dp2pxInt())
            view?.layoutParams = layoutParams
        }
    }

    private fun loadTaskInfo() {
        mMineViewModel?.loadTaskInfo()
    }

    private fun initClickListeners() {
        //玫瑰购买
        mBinding?.textViewQ?.setOnClickListener {
            ChannelStore.channel = "my_page"
            ChannelStore.userId = "my_page"
            Router.build(
                "/pay/buy_rose"
            ).execute()
            TrackerFacade.trackClick(
                "my_page",
                "coin",
            )
        }
        mBinding?.textViewM?.setOnClickListener(TransactionClickListener())
        mBinding?.linearLayoutG?.setOnClickListener {
            Router.build("/moment/publish").addParameter(
                "creat_moment_refer_page", "member_moment"
            ).addParameter(
                "type", "photo"
            ).execute()
        }
    }

    private fun isOfficialMember(): Boolean {
        return !mMember?.id.isNullOrEmpty() && getAppConfig().get()?.official_certification_account?.encrypted_id == mMember?.id
    }

    private fun initMemberButtons() {
        mBinding?.frameLayoutD?.setOnClickListener {
            if (UserSession.getMember().is_young == true) {
                ToastUtils.showToast("未成年人不允许使用此功能")
                return@setOnClickListener
            }
            Router.build(
                "/member/my_wallet"
            )
                .addParameter("member_id", mMember?.id)
                .execute()
        }
        mBinding?.imageViewP?.setOnClickListener(MemberButtonsClickListener())
    }


    /**
     * Wires the settings button, sizes the status-bar spacer, sets up the toolbar fade on scroll
     * and forwards the first window insets to the toolbar.
     */
    private fun initView() {
        //设置
        mBinding?.imageViewI?.setOnClickListener {
            NavManager.navigateWithDefaults(MemberSettingFragment.create())
        }

        //状态栏高度
        val statusBarHeight = DisplayUtils.getStatusBarHeight()
        mBinding?.dividerView?.layoutParams?.also {
            // A status bar height of 0 or less falls back to 25dp.
            it?.height = if (statusBarHeight <= 0) {
                25.dp2pxInt()
            } else {
                statusBarHeight
            }
        }
        mBinding?.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            if (!isAdded) {
                return@OnOffsetChangedListener
            }
            // The threshold is two fifths of the scroll range in integer math: for a range of 500
            // it is 200, and an offset of -100 gives a fraction of 0.5. With a range of 0 the
            // condition is false, so the division below is never reached with 0.
            if (abs(verticalOffset) < layout.totalScrollRange * 2 / 5) {
                val color = ContextCompat.getColor(context as Activity, R.color.transparent)
                // The fraction grows from 0 toward 1 as the header scrolls up to the threshold,
                // and ColorHelper.applyAlpha applies it to the base color.
                val bColor = ColorHelper.applyAlpha(
                        color,
                        abs(verticalOffset * 1.0f) / (layout.totalScrollRange * 2 / 5)
                    )
                mBinding?.toolbar?.setBackgroundColor(bColor)
                val user = UserSession.getMember()
                mBinding?.textViewM?.isVisible = user.is_young != true
                mBinding?.textViewQ?.isVisible = user.is_young != true
                mBinding?.textViewS?.visibility = View.GONE
                mBinding?.imageViewI?.setImageResource(R.drawable.ic_app_new_back_white)
            } else {
                // Past the threshold the balance labels are hidden and the title text is shown
                // instead.
                mBinding?.textViewM?.visibility = View.GONE
                mBinding?.textViewQ?.visibility = View.GONE
                mBinding?.textViewS?.visibility = View.VISIBLE
                mBinding?.imageViewI?.setImageResource(R.drawable.ic_app_new_back)
                mBinding?.toolbar?.setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.transparent,
                        context?.theme
                    )
                )
            }
        })
        mBinding?.root?.setOnApplyWindowInsetsListener { _, insets ->
            mBinding?.root?.setOnApplyWindowInsetsListener(null)
            val result = mBinding?.toolbar?.dispatchApplyWindowInsets(insets)
            return@setOnApplyWindowInsetsListener result ?: insets
        }
        initMemberButtons()
    }


    /**
     * ViewPager
     */
    private fun initMoments() {
        //动态
        val momentFragment = Router.build("route://moment/moment_fragment")
            .addParameter("target_id", UserSession.getMemberId())
            .addParameter("create_momentbtn_visible", false)
            .addParameter("member_detail_moment", false)
            .execute() as? Fragment
        //密友墙
        val ralrirelFriendFragment = Router.build("route://moment/ralrirel_friend_fragment")
            .addParameter("target_id", UserSession.getMemberId())
            .execute() as? Fragment
        //技能
        val skillFragment = Router.build("route://skill/list")
            .addParameter("target_id", UserSession.getMemberId())
            .execute() as? Fragment

        // Titles are added in step with the fragments, so each title index matches its page index;
        // they must stay in the same order because the adapter and the tab layout get them
        // separately.
        val fragments: MutableList<Fragment> = ArrayList()
        val titles: MutableList<String> = ArrayList()
        //动态
        momentFragment?.also {
            fragments.add(it)
            titles.add("动态")
        }
        // Official accounts get only the moments tab. Skills also need the Android config switch.
        // Before the first member update arrives, the session member is used for this check.
        if (mMember == null) {
            mMember = UserSession.getMember()
        }
        if (!isOfficialMember()) {
            //密友墙
            ralrirelFriendFragment?.also {
                fragments.add(it)
                titles.add("密友墙")
            }
            val skillSwitch = getAppConfig().get()?.skill_cfg?.is_switch_android
            //技能
            if (skillFragment != null && skillSwitch == true) {
                fragments.add(skillFragment)
                titles.add("技能")
            }
        }
        // Pages are fixed when this runs once in the first onCreateView; later member updates do
        // not change the tabs.
        mBinding?.viewPager?.adapter = SimplePagerAdapter(childFragmentManager, fragments)
        mBinding?.viewPager?.setCurrentItem(0, false)

        mBinding?.tabLayout?.setTabLayoutMode("scale")
        mBinding?.tabLayout?.setTabSize(14.0f, 14.0f)

        mBinding?.tabLayout?.setViewPager(
            requireContext(), mBinding?.viewPager, titles, 4.dp2pxInt()
        )
        mBinding?.viewPager?.addOnPageChangeListener(MomentsPageChangeListener())
    }


    /**
     * Serves a fixed list of pre-built fragments, with only the current page resumed because of
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
     */
    class SimplePagerAdapter(fm: FragmentManager, fragments: List<Fragment>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private val fragments: List<Fragment> = fragments


        private val TAG: String = SimplePagerAdapter::class.java.simpleName
        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Pages are matched by the fragment itself. When nothing matches, the result is -1, which
         * is POSITION_UNCHANGED.
         */
        override fun getItemPosition(`object`: Any): Int {
            val first = fragments.firstOrNull { it == `object` }
            return if (null != first) fragments.indexOf(first) else -1
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Returns the fragment's class name; the tab labels shown come from the titles list
            // given to the tab layout in initMoments.
            return fragments[position].javaClass.simpleName
        }

        /**
         * Returns the same instance built in initMoments; FragmentPagerAdapter calls this only
         * when the fragment manager has no fragment stored for the position yet.
         */
        override fun getItem(position: Int): Fragment {
            MemberModule.getLogger()
                .d(TAG, "getItem :: position = $position")
            return fragments[position]
        }
    }


}
