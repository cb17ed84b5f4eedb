/*
 * Shows the relationship page for a pair of members, identified by memberId and targetId.
 * onViewCreated registers view model observers, then sets up static views and the ring grid, then
 * asks the view model for data. Each result that arrives goes to bindPageUI, which fills images,
 * scores, the progress bar, the keepsake effect and the rings. It also installs click handlers
 * that open web pages, a bind fragment or a help dialog. The last result is kept in keepsakeBean
 * so onResume can bind it again. The binding is inflated once per fragment instance and reused
 * whenever the view is created again.
 */
package com.cydanix.space

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.keepsake.KeepsakePageOpBean
import com.cydanix.core.common.data.keepsake.KeepsakeResultBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.hide
import com.cydanix.keepsake.KeepsakeDrawables
import com.cydanix.keepsake.databinding.FragmentCpSpaceBinding
import com.cydanix.keepsake.viewmodel.KeepsakeViewModel
import com.cydanix.setInvisible
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.config6.ConfigManager
import app.common.StatusBarUtils
import app.util.dpToPx as dp2pxInt
import app.coroutine2.Globals.AppContext as Globals
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import router.Router
import session.UserSession
import app.text.isNullish
import java.net.URL

open class CpSpaceFragment : BaseImmersiveFragment() {

    /**
     * Sent as the first query argument. It also decides whether the heart entry is shown, and it
     * is appended as target_id to the top-bar URLs.
     */
    var memberId: String? = null

    /**
     * Used only as the second argument of the keepsake query. When it is null, loadData sends no
     * query.
     */
    var targetId: String? = null

    /**
     * Created by the first onCreateView and returned again by later calls. Nothing in this class
     * sets it back to null.
     */
    var binding: FragmentCpSpaceBinding? = null
    private var keepsakeViewModel: KeepsakeViewModel? = null
    private var currentMember: Member? = null
    private var cpRingAdapter: CpRingsAdapter? = null
    /**
     * Holds the latest value passed to bindPageUI, even null, so that onResume can bind the same
     * data again.
     */
    private var keepsakeBean: KeepsakeResultBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = FragmentCpSpaceBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }

    @SuppressLint("SetTextI18n")
    private fun bindPageUI(keepsakeBean: KeepsakeResultBean?) {
        this.keepsakeBean = keepsakeBean
        val binding = binding ?: return
        if (keepsakeBean == null) return
        val mounts = keepsakeBean.mounts
        val relation = keepsakeBean.relation
        // A mount background replaces the heart background. setInvisible keeps the heart's layout
        // space, while hide is used for the mount image.
        if (isNullish(mounts?.mount_effect_bg_cp)) {
            binding.ivMount.hide()
            binding.ivHeartBg.show()
        } else {
            ImageLoader.loadImage(binding.ivMount, mounts?.mount_effect_bg_cp)
            binding.ivMount.show()
            binding.ivHeartBg.setInvisible()
        }
        ImageLoader.loadImage(binding.ivGift, relation?.user?.avatar_url, isCircle = true)
        ImageLoader.loadImage(binding.ivLevel, relation?.self_user?.avatar_url, isCircle = true)
        ImageLoader.loadImage(binding.ivMedal, relation?.keepsake?.keepsake_connect_img)
        // Only ranks 1, 2 and 3 show a label, each with its own background. Null or any other rank
        // makes the label invisible but keeps its space.
        when (relation?.cp_week_rank) {
            1 -> {
                binding.tvCpLevelStatus.text = "${Globals.computeAppName()}第一CP"
                binding.tvCpLevelStatus.setBackgroundResource(KeepsakeDrawables.cpLevel1Bg)
                binding.tvCpLevelStatus.show()
            }
            2 -> {
                binding.tvCpLevelStatus.text = "${Globals.computeAppName()}第二CP"
                binding.tvCpLevelStatus.setBackgroundResource(KeepsakeDrawables.cpLevel2Bg)
                binding.tvCpLevelStatus.show()
            }
            3 -> {
                binding.tvCpLevelStatus.text = "${Globals.computeAppName()}第三CP"
                binding.tvCpLevelStatus.setBackgroundResource(KeepsakeDrawables.cpLevel3Bg)
                binding.tvCpLevelStatus.show()
            }
            else -> {
                binding.tvCpLevelStatus.setInvisible()
            }
        }
        ImageLoader.loadImage(binding.ivFollow, relation?.intimacy_score_icon)
        ImageLoader.loadImage(binding.ivCover, relation?.history_highest_icon)
        binding.tvCount.text = (relation?.intimacy_score ?: 0).toString()
        binding.tvLabel.text = (relation?.history_highest_score ?: 0).toString()
        binding.tvFollowers.text = (relation?.mark_num ?: 0).toString()
        // A missing value is shown as an empty string.
        binding.tvDesc.text = relation?.intimacy_score_left_text?.toString() ?: ""
        binding.tvAge.text = relation?.intimacy_score_right_text?.toString() ?: ""
        binding.tvSubtitle.text = relation?.intimacy_score_left?.toString() ?: ""
        // An intimacy_score_right of -1 leaves tvStatus with whatever text it already had. The
        // same -1 also makes the progress bar full further down.
        if (!(relation != null && relation.intimacy_score_right == -1)) {
            binding.tvStatus.text = relation?.intimacy_score_right?.toString() ?: ""
        }
        // Shows the same score as tvCount. This label is then moved along the progress bar in the
        // posted block.
        binding.tvTime.text = (relation?.intimacy_score ?: 0).toString()
        // 优先取使用中的信物，没有时取状态为2的信物
        var keepsakeGift: Gift? = null
        // The loop does not stop at a match. If several gifts are in use, the last one in the list
        // wins, and the status-2 pass works the same way.
        keepsakeBean.gifts?.forEach { g ->
            val exts = g.extra
            if (exts?.is_using == true) {
                keepsakeGift = g
            }
        }
        if (keepsakeGift == null) {
            keepsakeBean.gifts?.forEach { g ->
                val exts = g.extra
                if (exts?.keepsake_status == 2) {
                    keepsakeGift = g
                }
            }
        }
        // Only a chosen gift gets its effect bound. Without one, the name in brackets is empty and
        // the effect views are left as they were.
        keepsakeGift?.let {
            bindKeepsake(it)
            binding.tvFans.text = "我们的信物[${it.name}]"
        }
        if (keepsakeGift == null) {
            binding.tvFans.text = "我们的信物[]"
        }
        // 等布局完成后再按进度条宽度定位分值文字
        Handler(Looper.getMainLooper()).post {
            // The full-bar case pins the label to the right end. For a 400 px bar and an 80 px
            // label, the left margin is 320.
            if (relation?.intimacy_score_right == -1) {
                binding.progressLoading.progress = 100
                val layoutParams = binding.tvTime.layoutParams as? ViewGroup.MarginLayoutParams
                layoutParams?.let {
                    it.leftMargin = binding.progressLoading.width - binding.tvTime.width
                }
                binding.tvTime.layoutParams = layoutParams
            } else {
                // Example: with left 100, right 300 and score 250, max is 200, p is 0.75 and
                // progress is 75. A max of 0 is replaced by 1, so p becomes the raw score minus
                // left.
                val max = (relation?.intimacy_score_right ?: 0) - (relation?.intimacy_score_left ?: 0)
                val p =
                    ((relation?.intimacy_score ?: 0) - (relation?.intimacy_score_left ?: 0)).toFloat() / (if (max == 0) 1 else max)
                binding.progressLoading.progress = (100 * p).toInt()
                val layoutParams = binding.tvTime.layoutParams as? ViewGroup.MarginLayoutParams
                layoutParams?.let {
                    // The label is centred on the fill point: at p 0.75 on a 400 px bar with an 80
                    // px label, the margin is 300 - 40 = 260. Near the ends it is then clamped so
                    // the label stays inside the bar. A low p is clamped to a zero margin.
                    it.leftMargin = ((binding.progressLoading.width * p).toInt() - binding.tvTime.width / 2).coerceAtLeast(0)
                    // This caps the margin at the right end, the counterpart of coerceAtLeast(0)
                    // on the line above.
                    if (it.leftMargin > binding.progressLoading.width - binding.tvTime.width) {
                        it.leftMargin = binding.progressLoading.width - binding.tvTime.width
                    }
                }
                binding.tvTime.layoutParams = layoutParams
            }
        }
        // jumpId is the other member of the pair. When the session user is self_user it is user's
        // id; in every other case it is self_user's id.
        val jumpId: String?
        if (relation?.user?.id == UserSession.getMemberId() || relation?.self_user?.id == UserSession.getMemberId()) {
            binding.tvToUpgrade.show()
            binding.tvToSendKeepsake.show()
        } else {
            binding.tvToUpgrade.hide()
            binding.tvToSendKeepsake.hide()
            val lp = binding.progressLoading.layoutParams as? ViewGroup.MarginLayoutParams
            lp?.setMarginEnd(28.dp2pxInt())
            if (lp != null) {
                binding.progressLoading.layoutParams = lp
            }
        }
        if (relation?.self_user?.id == UserSession.getMemberId()) {
            jumpId = relation?.user?.id
        } else {
            jumpId = relation?.self_user?.id
        }
        // Both pair buttons do nothing while jumpId is null. Test mode selects the test host for
        // the web page.
        binding.tvToUpgrade.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (jumpId == null) {
                    return
                }
                val url = if (Globals.isTestMode()) {
                    "https://h5-test.web.example/webview/page/social/view/close_friend/index.html?target_id=$jumpId"
                } else {
                    "https://h5.web.example/webview/page/social/view/close_friend/index.html?target_id=$jumpId"
                }
                Router.build("/webview").addParameter("url", url)
                    .addParameter("show_title_bar", false)
                    .execute()
            }
        })
        binding.tvToSendKeepsake.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (jumpId == null) {
                    return
                }
                // The route result is used only if it is a Fragment. Any other result leaves the
                // click without effect.
                val fragment =
                    Router.build("/keepsake/relation/bind")
                        .addParameter("member_id", jumpId)
                        .execute() as? Fragment
                fragment?.let { NavManager.navigateWithDefaults(it) }
            }
        })
        binding.ivLevelRights.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val url = if (Globals.isTestMode()) {
                    "https://h5-test.web.example/webview/page/social/view/level_rights/index.html"
                } else {
                    "https://h5.web.example/webview/page/social/view/level_rights/index.html"
                }
                Router.build("/webview")
                    .addParameter("url", url)
                    .execute()
            }
        })
        // The crown icon and the value text open the same help dialog.
        binding.ivCrown.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                showImprintHelp()
            }
        })
        binding.tvValue.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                showImprintHelp()
            }
        })
        val rings = keepsakeBean.rings
        // A null or empty ring list shows the empty text instead of the grid. The null-safe
        // adapter call means rings are skipped if initView never created the adapter.
        if ((rings?.size ?: 0) <= 0) {
            binding.rvRings.hide()
            binding.tvRingEmpty.show()
        } else {
            binding.tvRingEmpty.hide()
            binding.llRing.show()
            binding.rvRings.show()
            cpRingAdapter?.setData(keepsakeBean.rings)
        }
    }

    private fun showImprintHelp() {
        // The dialog closes on back and on a tap outside it. It is shown through NavManager rather
        // than this fragment's manager.
        val dialog = hintDialog(true) {
            setTitle("印记说明")
            setSubtitle("获取王者及以上等级次数")
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }

        NavManager.showDialogWithDefaults(dialog)
    }

    /**
     * Both views are cleared first so that an effect from an earlier keepsake does not remain.
     * After that the effect sources are tried in order: animated effect URL, then effect image,
     * then the gift icon, then nothing.
     */
    private fun bindKeepsake(gift: Gift) {
        binding?.let {
            val exts = gift.extra
            it.ivFrame.background = null
            it.ivFrame.setImageDrawable(null)
            it.svgaEffect.stopEffect()
            it.svgaEffect.setImageDrawable(null)
            it.svgaEffect.background  = null
            if (!exts?.keepsake_effect_svg.isNullOrBlank()) {
                // svga 动画
                it.svgaEffect.setmLoops(-1)
                exts?.keepsake_effect_svg?.let { url ->
                    runCatching {
                        val url = URL(url)
                        it.svgaEffect.showEffect(url, null)
                    }
                }
            } else if (!exts?.keepsake_effect_img.isNullOrBlank()) {
                ImageLoader.loadImage(it.ivFrame, exts?.keepsake_effect_img)
            } else {
                if (!gift.icon_url.isNullOrBlank()) {
                    ImageLoader.loadImage(it.ivFrame, gift.icon_url)
                } else {
                    it.ivFrame.setImageDrawable(null)
                }
            }
        }
    }

    private fun handlerPageOp(op: KeepsakePageOpBean) {
    }

    /**
     * initView must run before any result is bound, because it creates cpRingAdapter. loadData
     * comes last, after observers and views are ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModelObserver()
        initView()
        loadData()
    }

    private fun initView() {
        // Draws under the status bar. The container's top margin is then set to the status bar
        // height so the content starts below it.
        this.setImmersive(true)
        this.setLightStatus(false)
        this.setLightNavbar(false)
        this.setTranslucentNavbar(true)
        // Without a context or a binding, nothing below runs: no back handler, no grid and no
        // adapter.
        val context = context ?: return
        val binding = binding ?: return
        binding.ivBack.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                NavManager.popBackStack()
            }

        })
        val lp = (binding.layoutContainer.layoutParams as? ViewGroup.MarginLayoutParams)
        lp?.setMargins(0, StatusBarUtils.getStatusBarHeight(context), 0, 0)
        // Rings are laid out in a vertical grid of 4 columns.
        binding.rvRings.layoutManager = GridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false)
        binding.layoutContainer.layoutParams = lp
        ImageLoader.loadResource(binding.ivShare, KeepsakeDrawables.shareIcon)
        ImageLoader.loadResource(binding.ivHeartBg, KeepsakeDrawables.heartBg)
        ImageLoader.loadResource(binding.ivStar, KeepsakeDrawables.starIcon)
        binding.rvRings.setHasFixedSize(true)
        // The grid does not dispatch nested scrolling, so it moves with its scrolling parent.
        binding.rvRings.setNestedScrollingEnabled(false)
        cpRingAdapter = CpRingsAdapter()
        binding.rvRings.adapter = cpRingAdapter
        // Both flags default to false when the config is absent. The top bar is therefore hidden
        // unless the switch is on and the dialog switch is off.
        val dialogCpSpaceSwitch = ConfigManager.getModuleConfigPref().get()?.cp_space_cfg?.dialog_cp_space_switch ?: false
        val cpSpaceSwitch = ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.ab_cp_space_switch?.is_switch_on ?: false
        if (!dialogCpSpaceSwitch && cpSpaceSwitch) {
            // cp空间新样式：cpSpaceSwitch为true且dialog_cp_space_switch为false时显示
            binding.layoutTop.visibility = View.VISIBLE
            // The heart entry is shown only when the page's memberId is the logged-in member.
            if (UserSession.getMemberId() == memberId) {
                ImageLoader.loadResource(binding.ivHeart, KeepsakeDrawables.heartIcon)
                binding.ivHeart.visibility = View.VISIBLE
            } else {
                binding.ivHeart.visibility = View.GONE
            }
            ImageLoader.loadResource(binding.ivRank, KeepsakeDrawables.rankIcon)
            ImageLoader.loadResource(binding.ivMore, KeepsakeDrawables.moreIcon)
            binding.ivHeart.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // The config is read again on each click, so the latest URL is used. A missing
                    // URL makes the click do nothing. target_id is added with "?", which assumes
                    // the base URL has no query string of its own.
                    ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.ab_cp_space_switch?.week_checkin_url?.let {
                        Router.build("/webview").addParameter(
                            "url", it + "?target_id=$memberId"
                        ).execute()
                    }
                }
            })
            binding.ivRank?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.ab_cp_space_switch?.love_souvenir_url?.let {
                        Router.build("/webview").addParameter(
                            "url", it + "?target_id=$memberId"
                        ).execute()
                    }
                }
            })
            binding.ivMore?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.ab_cp_space_switch?.cp_achievement_url?.let {
                        Router.build("/webview").addParameter(
                            "url", it + "?target_id=$memberId"
                        ).execute()
                    }
                }

            })
        } else {
            binding.layoutTop.visibility = View.GONE
        }
    }

    private fun initViewModelObserver() {
        // The view model is only created once for this fragment instance. Observers are
        // registered for every created view, bound to its viewLifecycleOwner.
        if (this.keepsakeViewModel == null) {
            this.keepsakeViewModel = ViewModelProvider(this).get(KeepsakeViewModel::class.java)
        }
        // Each result is bound to the UI, and page operations go to handlerPageOp. Both observers
        // stop with the view lifecycle.
        keepsakeViewModel?.resultLiveData?.observeLiveData(false, viewLifecycleOwner) {
            bindPageUI(it)
        }
        keepsakeViewModel?.pageOpLiveData?.observeLiveData(false, viewLifecycleOwner) {
            handlerPageOp(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Binding again repeats the image loads, reinstalls the listeners and repositions tvTime
        // after layout. It is skipped before any result exists or when there is no binding.
        keepsakeBean?.let {
            if (binding != null) {
                bindPageUI(it)
            }
        }
    }

    private fun loadData() {
        currentMember = UserSession.getInstance().getCurrentMember()
        // The elvis returns leave the whole function, so no query is made unless both memberId and
        // targetId are set.
        keepsakeViewModel?.queryKeepsakeStatus(memberId ?: return, targetId ?: return)
    }
}
