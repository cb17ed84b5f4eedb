/*
 * Drives a page with two modes, chosen by pageType. In the keepsake-bind mode the user picks a
 * keepsake gift and a relation type for the member in targetId. In the relation-invite mode the
 * user accepts or rejects an incoming request held in receiveRelationBean. onViewCreated builds
 * both view skeletons and subscribes to two KeepsakeViewModel streams; onResume then calls
 * loadData, which either fetches keepsake data for targetId or renders the invite page directly.
 * Fetched data goes through showKeepsakeBindPage into keepsakePageData, bindType, selectedKeepsake
 * and the bottom button, and the view model sends the results of button actions back as numeric
 * operation codes that handlerPageOp turns into toasts, dialogs, refetches or navigation.
 */
package com.cydanix.keepsake

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.keepsake.KeepsakePageOpBean
import com.cydanix.core.common.data.keepsake.KeepsakeResultBean
import com.cydanix.core.common.data.keepsake.ReceiveRelationResultBean
import com.cydanix.core.common.data.keepsake.RelationBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.hide
import com.cydanix.setInvisible as invisible
import com.cydanix.keepsake.adapter.KeepsakeAdapter
import com.cydanix.keepsake.adapter.RelationSelectAdapter
import com.cydanix.keepsake.databinding.FragmentKeepsakeBinding
import com.cydanix.keepsake.dialog.SwitchKeepsakeDialog
import com.cydanix.keepsake.viewmodel.KeepsakeViewModel
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.HintDialogFactory as CommonDialogHelper
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.common.StatusBarUtils
import app.util.dpToPx as dp2pxInt
import image.loadImage as loadUrl
import app.live.cpgift.NavManager
import app.router.Router2
import session.UserSession
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import java.net.URL

/**
 * The public vars pageType, bindType, targetId and receiveRelationBean must be set before
 * onResume, because loadData reads them on every resume. bindType starts at -1, which matches
 * neither BIND_TYPE constant, so updateRelationAnimUI and the CP/normal card branch in
 * showKeepsakeBindPage do nothing until bindType is set by the caller or derived from an existing
 * relation.
 */
class KeepsakeFragment : BaseImmersiveFragment() {
    companion object {
        const val TAG = "KeepsakeFragment"
        const val SHOW_SELF_STATUS_BAR = true
        /**
         * Compared against pageType in loadData; any other value, including null, makes loadData
         * do nothing.
         */
        const val PAGE_TYPE_KEEPSAKE_BIND = 0   //好友送信物页
        const val PAGE_TYPE_RECEIVE_RELATION = 1  //关系受邀页

        /**
         * bindType values; showKeepsakeBindPage overwrites bindType with one of these whenever the
         * fetched data already has a relation.
         */
        const val BIND_TYPE_CP = 1  //cp
        const val BIND_TYPE_NORMAL = 2  //普通好友（闺蜜、铁铁、知己）
    }

    /**
     * 可能存在，绑定类型：cp/普通好友（闺蜜、铁铁、知己）
     */
    var bindType: Int? = -1

    /**
     * 页面类型：好友送信物页（默认）
     */
    var pageType: Int? = PAGE_TYPE_KEEPSAKE_BIND

    /**
     * Required in bind mode: if it is blank, loadData shows a toast and pops back. It is also the
     * target of every send, switch and unlock request.
     */
    var targetId: String? = null
    /**
     * Read only in PAGE_TYPE_RECEIVE_RELATION mode; when it is null the invite page shows empty
     * texts and no delete request is made.
     */
    var receiveRelationBean: ReceiveRelationResultBean? = null

    /**
     * Inflated once and reused, so repeated onCreateView calls return the same root and its child
     * views.
     */
    var binding: FragmentKeepsakeBinding? = null
    /**
     * Null until initViewModelObserver runs; every call goes through ?., so earlier calls silently
     * do nothing.
     */
    internal var keepsakeViewModel: KeepsakeViewModel? = null
    /**
     * Both adapters are created in initKeepsakeBindPage, which runs from onViewCreated before any
     * data arrives.
     */
    private var keepsakeAdapter: KeepsakeAdapter? = null
    private var relationAdapter: RelationSelectAdapter? = null

    /**
     * 数据,各模块数据来源于此
     */
    private var keepsakePageData: KeepsakeResultBean? = null

    /**
     * 当前信物
     */
    private var selectedKeepsake: Gift? = null

    /**
     * 关系列表，页面一进来就显示的。
     */
    private val relationList: ArrayList<RelationBean> =
        arrayListOf(
            RelationBean(true, "闺蜜", 2),
            RelationBean(false, "铁铁", 3),
            RelationBean(false, "知己", 4)
        )

    /**
     * 当前关系
     */
    private var selectedRelation: RelationBean? = relationList[0]

    /**
     * 当前登陆用户
     */
    private var currentMember: Member? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate only on the first call; later calls return the existing root.
        if (binding == null) {
            binding = FragmentKeepsakeBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapters and listeners are created before the observers are registered, so data
        // already held in the LiveData finds the adapters in place when it is delivered.
        initView()
        // This assigns keepsakeViewModel, and loadData in onResume depends on that; the lifecycle
        // runs onViewCreated before onResume.
        initViewModelObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the fetch is repeated each time the page returns to the
        // foreground; observers are registered once per view in onViewCreated.
        loadData()
    }

    /**
     * Refreshes currentMember from the session on each call, then dispatches on pageType: bind
     * mode fetches data, invite mode renders from the bean it already has.
     */
    private fun loadData() {
        currentMember = UserSession.instance.currentMember
        if (pageType == PAGE_TYPE_KEEPSAKE_BIND) {
            if (targetId.isNullOrBlank()) {
                ToastUtils.showToast("targetId is empty")
                // Leaves the page because nothing can be fetched or sent without a target.
                NavManager.popBackStack()
                return
            }
            // bind type 是 cp 配对
            if (bindType == BIND_TYPE_CP) {
                // A CP relation of type 1 replaces the default first list entry (type 2). With no
                // existing relation, sendGiftWithDialog then receives type 1, which passes the rt
                // > 0 check in updateBottomBtnUI.
                selectedRelation = RelationBean(true, "CP", 1)
            }
            targetId?.let {
                // The result comes back through resultLiveData into onBindPageDataLoaded, not as a
                // return value.
                keepsakeViewModel?.fetchKeepsakeByMember(it)
            }
        } else if (pageType == PAGE_TYPE_RECEIVE_RELATION) {
            // No fetch here; the invite page is drawn from receiveRelationBean as passed in.
            showBecomeRelationReceivePage(receiveRelationBean)
        }
    }

    /**
     * Maps the operation codes from pageOpLiveData to UI reactions. A null op and any code not
     * listed here (for example 5) are ignored.
     */
    private fun handlerPageOp(op: KeepsakePageOpBean?) {
        op ?: return
        when (op.operation) {
            1 -> {
                ToastUtils.showToast("赠送成功")
                // The acted-on gift arrives as extraBean; if it is some other type, only the toast
                // is shown.
                val g = op.extraBean
                if (g is Gift) {
                    keepsakeAdapter?.markOwned(g)
                    // The button label depends on hasKeepsake(selectedKeepsake), so it is
                    // recomputed only when the updated gift is the one currently selected.
                    if (selectedKeepsake?.id == g.id) {
                        keepsakePageData?.let { updateBottomBtnUI(it) }
                    }
                }
            }
            2 -> {
                ToastUtils.showToast("装扮成功，马上生效~")
            }
            // 接收页交互
            3 -> {
                ToastUtils.showToast("已接受")
                // Accept and reject both end the invite page by popping back.
                NavManager.popBackStack()
            }
            4 -> {
                ToastUtils.showToast("已拒绝")
                NavManager.popBackStack()
            }
            7 -> {
                // A null targetId is sent as an empty string; the callback value is passed into
                // ExpandPositionDialog, which is then shown through the dialog factory.
                keepsakeViewModel?.fetchUnlockMoney(
                    targetId.orEmpty(),
                    callback = { extra ->
                        CommonDialogHelper.createCommonDialog(
                            ExpandPositionDialog(
                                extra, this@KeepsakeFragment
                            )
                        )
                    })
            }

            8 -> {
                // Same unlock fetch as code 7, but the result is shown in TargetExpandDialog
                // instead.
                keepsakeViewModel?.fetchUnlockMoney(targetId.orEmpty(), callback = { extra ->
                    CommonDialogHelper.createCommonDialog(
                        TargetExpandDialog(extra, this@KeepsakeFragment)
                    )
                })
            }

            // 切换信物结果：关闭弹窗并刷新数据
            9 -> {
                // The lookup tag must match the one used in requestOwnedKeepsakesAndShowPopup; the
                // as? cast makes this a no-op when the dialog is already gone.
                val f = childFragmentManager.findFragmentByTag("SwitchKeepsakeDialog")
                (f as? SwitchKeepsakeDialog)?.dismissAllowingStateLoss()
                ToastUtils.showToast("装扮成功，马上生效~")
                // 刷新页面数据
                targetId?.let { keepsakeViewModel?.fetchKeepsakeByMember(it) }
            }
            6 -> {
                // Navigates to the pay route through Router2.
                Router2.navigateUrl("/pay/buy_rose_dialog")
            }

            0 -> {
                // Shows the waiting page only when both the page data and a selected keepsake
                // exist; otherwise code 0 does nothing.
                keepsakePageData?.let { data ->
                    selectedKeepsake?.let { g -> showBecomeRelationWaitingPage(data, g) }
                }
            }
        }
    }

    /**
     * Sets up only the title bar; showBecomeRelationReceivePage and showBecomeRelationWaitingPage
     * fill in the content and choose the sub-layout.
     */
    private fun initKeepsakeBecomeRelationPage() {
        binding?.becomeRelationBinding?.run {
            titleBar.apply {
                setMiddleTitle("")
                leftImg.setOnClickListener {
                    NavManager.popBackStack()
                }
            }
        }
    }

    /**
     * Builds two 3-column vertical grids. The relation grid gets the fixed relationList right
     * away, while the keepsake grid stays empty until showKeepsakeBindPage calls
     * filterAndSetItems.
     */
    private fun initKeepsakeBindPage() {
        binding?.bindBinding?.run {
            // 设置顶部信息栏
            titleBar.run {
                setMiddleTitle("赠送信物")
                setBottomDivideWithVisibility(View.GONE)
                leftImg.setOnClickListener {
                    NavManager.popBackStack()
                }
                setupSwitchKeepsakeNavButton(titleLayout)
            }
            // 设置关系选择列表
            val newRVRightList: RecyclerView = rvRightList
            val newAdapter = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
            newRVRightList.layoutManager = newAdapter
            relationAdapter = RelationSelectAdapter()
            newRVRightList.adapter = relationAdapter
            relationAdapter?.addData(relationList)
            // 设置信物选择列表
            val newRVLeftList: RecyclerView = rvLeftList
            val adapter1 = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
            newRVLeftList.layoutManager = adapter1
            keepsakeAdapter = KeepsakeAdapter()
            newRVLeftList.adapter = keepsakeAdapter
            // Sets the starting card visibility from whatever bindType the caller set (-1 falls
            // into the normal branch); showKeepsakeBindPage applies it again after data loads.
            if (bindType == BIND_TYPE_CP) {
                relationNormalBinding.root.hide()
                cpItemBinding.root.show()
            } else {
                cpItemBinding.root.hide()
                relationNormalBinding.root.show()
            }
            // 添加监听
            relationAdapter?.setListener {
                onSelectedBindRelationChanged(it)
            }
            keepsakeAdapter?.setListener {
                onSelectedKeepsakeChanged(it)
            }
        }
    }

    // 标题栏右侧的切换信物按钮
    private fun setupSwitchKeepsakeNavButton(layout: RelativeLayout) {
        // The tag check stops a second button being added when this setup runs again on the reused
        // binding.
        if (layout.findViewWithTag<View>("switch_keepsake_nav_button") != null) return
        val view = TextView(requireContext())
        view.tag = "switch_keepsake_nav_button"
        view.text = "切换信物"
        view.setTextColor(Color.WHITE)
        view.textSize = 10f
        view.gravity = Gravity.CENTER
        view.setBackgroundResource(R.drawable.bg_switch_keepsake_btn)
        // 64×24 dp button with a 16 dp end margin, aligned to the end of the title layout and
        // centered vertically.
        val params = RelativeLayout.LayoutParams(dp2pxInt(64), dp2pxInt(24))
        params.addRule(RelativeLayout.ALIGN_PARENT_END)
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        params.marginEnd = dp2pxInt(16)
        view.layoutParams = params
        view.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                requestOwnedKeepsakesAndShowPopup()
            }
        })
        layout.addView(view)
    }

    // 获取已拥有的信物并弹出切换弹窗
    private fun requestOwnedKeepsakesAndShowPopup() {
        // Copied to a local so the null/blank check smart-casts it for the call below.
        val target = targetId
        if (target.isNullOrBlank()) {
            ToastUtils.showToast("target id is empty")
            return
        }
        // The callback gets the member's owned gifts. Example: three gifts, all with is_using
        // false, give the "no keepsake in use" toast and no dialog, so a switch always starts from
        // a gift that is in use.
        keepsakeViewModel?.loadGiftsForTarget(target, { ownedGifts ->
            if (ownedGifts.isEmpty()) {
                ToastUtils.showToast("暂无可切换的信物")
                return@loadGiftsForTarget
            }
            if (ownedGifts.none { it.extra?.is_using == true }) {
                ToastUtils.showToast("当前没有正在使用的信物，无法切换")
                return@loadGiftsForTarget
            }
            // A choice made in the dialog goes to requestSwitchKeepsake; the dialog stays open
            // until code 9 reaches handlerPageOp or the current gift is chosen again.
            val dialog = SwitchKeepsakeDialog.newInstance(ownedGifts) {
                requestSwitchKeepsake(it)
            }
            // This tag is the key that handlerPageOp (code 9) and requestSwitchKeepsake use to
            // find and dismiss the dialog.
            dialog.show(childFragmentManager, "SwitchKeepsakeDialog")
        })
    }

    // 切换正在使用的信物，选中的已在使用时直接关闭弹窗
    internal fun requestSwitchKeepsake(gift: Gift) {
        val target = targetId
        if (target.isNullOrBlank()) {
            ToastUtils.showToast("target id is empty")
            return
        }
        // Choosing the gift that is already in use just closes the dialog, with no request.
        if (gift.extra?.is_using == true) {
            (childFragmentManager.findFragmentByTag("SwitchKeepsakeDialog") as? SwitchKeepsakeDialog)
                ?.dismissAllowingStateLoss()
            return
        }
        // Requests the switch for this target and gift; the outcome is handled in handlerPageOp.
        keepsakeViewModel?.giveUpGift(target, gift)
    }

    /**
     * Both sub-layouts are prepared whatever pageType is, because the visible one is chosen later
     * by the show methods.
     */
    private fun initView() {
        setImmersive(true)
        initKeepsakeBindPage()
        initKeepsakeBecomeRelationPage()
    }

    private fun initViewModelObserver() {
        // Scoped to the fragment, so the view model outlives view recreation, while the observers
        // below use viewLifecycleOwner and are registered again for each new view.
        val vm: KeepsakeViewModel =
            ViewModelProvider(this@KeepsakeFragment).get(KeepsakeViewModel::class.java)
        keepsakeViewModel = vm
        // 绑定页面数据
        keepsakeViewModel?.resultLiveData?.observeLiveData(false, viewLifecycleOwner) {
            onBindPageDataLoaded(it)
        }
        keepsakeViewModel?.pageOpLiveData?.observeLiveData(false, viewLifecycleOwner) {
            handlerPageOp(it)
        }
    }

    /**
     * Returns early when there is no view or no data, so a late result after the binding is
     * cleared changes nothing.
     */
    private fun onBindPageDataLoaded(bean: KeepsakeResultBean?) {
        binding ?: return
        bean ?: return
        bean.gifts?.forEach {
            it.extra?.keepsake_status
        }
        showKeepsakeBindPage(bean)
    }

    @SuppressLint("SetTextI18n")
    private fun showKeepsakeBindPage(bean: KeepsakeResultBean) {
        binding?.run {
            contentLayout.background = null
            bindBinding.root.show()
            becomeRelationBinding.root.hide()
            // 设置顶部状态栏占位高度
            val layoutParams = bindBinding.dividerView.layoutParams
            context?.let {
                layoutParams.height = StatusBarUtils.getStatusBarHeight(it)
            }
            bindBinding.dividerView.layoutParams = layoutParams
        }
        binding?.bindBinding?.apply {
            // An existing relation hides the relation picker and fixes bindType: intimacy_relation
            // 1 gives CP, any other positive value (for example 3) gives NORMAL.
            if (hasRelation(bean)) {
                rvRightList.hide()
                tvSubtitle.hide()
                tvName.hide()
                bindType = if (bean.relation?.intimacy_relation == 1) {
                    BIND_TYPE_CP
                } else {
                    BIND_TYPE_NORMAL
                }
            } else {
                rvRightList.show()
                tvSubtitle.show()
                // With no relation, a blank relation is filled with the chosen type (2 by
                // default), zero days and zero level so the card can render. intimacy_relation
                // stays 0, so hasRelation remains false.
                if (bean.relation == null) {
                    bean.relation = RalrirelFriendBean()
                }
                bean.relation?.relation_type = selectedRelation?.type ?: 0
                bean.relation?.has_been_day = 0
                bean.relation?.intimacy_level = 0
            }
        }
        if (bindType == BIND_TYPE_CP) {
            binding?.bindBinding?.rvRightList?.hide()
            binding?.bindBinding?.tvSubtitle?.hide()
            binding?.bindBinding?.relationNormalBinding?.root?.hide()
            binding?.bindBinding?.cpItemBinding?.root?.show()
            binding?.bindBinding?.cpItemBinding?.let { cpBinding ->
                if (bean.relation?.intimacy_score_icon.isNullish()) {
                    cpBinding.textView.text = bean.relation?.getRelationName() ?: ""
                    cpBinding.imageView3.hide()
                    cpBinding.textView.show()
                } else {
                    cpBinding.imageView3.loadUrl(bean.relation?.intimacy_score_icon)
                    cpBinding.imageView3.show()
                    cpBinding.textView.invisible()
                }
                cpBinding.imageView2.loadUrl(currentMember?.avatar, isCircle = true)
                cpBinding.imageView.loadUrl(bean.relation?.user?.avatar_url, isCircle = true)
                cpBinding.textView5.text = currentMember?.nickname ?: ""
                cpBinding.textView4.text = bean.relation?.user?.nickname ?: ""
                // Days fall back to "0" when the relation or its count is missing.
                cpBinding.textView6.text = bean.relation?.has_been_day?.toString() ?: "0"
                cpBinding.imageView7.hide()
            }
        } else if (bindType == BIND_TYPE_NORMAL) {
            binding?.bindBinding?.cpItemBinding?.root?.hide()
            binding?.bindBinding?.relationNormalBinding?.root?.show()
            updateNormalRelationUI(bean)
        }

        // 设置当前选择的礼物
        bean.gifts?.forEach {
            if (it.extra?.is_using == true) {
                it.selected = true
                selectedKeepsake = it
            } else {
                it.selected = false
            }
        }

        // Falls back to the first gift only when nothing is selected yet; null or empty gifts
        // leave selectedKeepsake null.
        if (selectedKeepsake == null) {
            bean.gifts?.firstOrNull()?.selected = true
            selectedKeepsake = bean.gifts?.firstOrNull()
        }
        // 设置信物动效
        selectedKeepsake?.let {
            updateRelationAnimUI(it)
        }
        // Choice of CP filtering: a nonzero intimacy_relation decides (1 gives true, for example 3
        // gives false); with no relation, bindType CP decides.
        var ifUseCP = false
        if ((bean.relation?.intimacy_relation ?: 0) != 0) {
            if (bean.relation?.intimacy_relation == 1) {
                ifUseCP = true
            }
        } else {
            if (bindType == BIND_TYPE_CP) {
                ifUseCP = true
            }
        }
        keepsakeAdapter?.filterAndSetItems(bean.gifts, ifUseCP)
        updateBottomBtnUI(bean)
        keepsakePageData = bean
    }


    // 更新底部按钮UI
    private fun updateBottomBtnUI(bean: KeepsakeResultBean) {
        binding?.bindBinding?.apply {
            // 赠送或使用
            if (hasRelation(bean)) {
                if (hasKeepsake(selectedKeepsake)) {
                    tvTitle.text = "使用"
                } else {
                    tvTitle.text = "赠送"
                }
            } else {
                tvTitle.text = "发送邀请"
            }

            tvTitle.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Members flagged as young are blocked before any request is sent.
                    if (UserSession.instance.currentMember.is_young == true) {
                        ToastUtils.showToast("未成年人不允许使用此功能")
                        return
                    }
                    // 未选择信物时不处理
                    val g = selectedKeepsake ?: return
                    if (hasRelation(bean)) {
                        if (hasKeepsake(g)) {
                            val target = targetId ?: run {
                                ToastUtils.showToast("target id is empty"); return
                            }
                            // Using an owned gift passes the relation's own intimacy_relation as
                            // the type.
                            bean.relation?.intimacy_relation?.let { rel ->
                                keepsakeViewModel?.sendKeepsakeGift(target, gift = g, type = rel)
                            }
                        } else {
                            val target = targetId ?: run {
                                ToastUtils.showToast("target id is empty"); return
                            }
                            // Giving a gift that is not owned within an existing relation falls
                            // back to type 0 if the relation is missing.
                            keepsakeViewModel?.sendGiftWithCheck(
                                targetId = target,
                                type = bean.relation?.intimacy_relation ?: 0,
                                gift = g,
                            )
                        }
                    } else {
                        // 没有关系且未选择关系类型时，仅提示，不传递 0
                        val target = targetId ?: run {
                            ToastUtils.showToast("target id is empty"); return
                        }
                        // The list types are 2–4 and the CP bean is 1, so rt is 0 only when
                        // selectedRelation is null.
                        val rt = selectedRelation?.type ?: 0
                        if (rt <= 0) {
                            ToastUtils.showToast("请选择绑定关系类型")
                            return
                        }
                        keepsakeViewModel?.sendGiftWithDialog(
                            targetId = target,
                            type = rt,
                            gift = g,
                        )
                    }
                }
            })
        }
    }

    /**
     * 选择不同的好友关系，比如闺蜜，先展示闺蜜UI
     */
    private fun onSelectedBindRelationChanged(selected: RelationBean) {
        // 记录当前选择的关系
        selectedRelation = selected
        // Writes the type into the page data's relation, which keeps the card redrawn below and a
        // later waiting page in step with the choice.
        keepsakePageData?.relation?.relation_type = selected.type
        // 更新好友类型UI
        keepsakePageData?.let { updateNormalRelationUI(it) }
    }

    /**
     * Before page data has loaded, only selectedKeepsake changes; the button and effects update
     * after the next load.
     */
    private fun onSelectedKeepsakeChanged(selected: Gift) {
        selectedKeepsake = selected
        // 更新赠送或使用按钮的显示状态
        keepsakePageData?.let {
            updateBottomBtnUI(it)
            updateRelationAnimUI(selected)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateNormalRelationUI(bean: KeepsakeResultBean) {
        binding?.bindBinding?.apply {
            relationNormalBinding.let {
                if (bean.relation?.intimacy_score_text.isNullish()) {
                    it.tagText.text = bean.relation?.getRelationName() ?: ""
                } else {
                    it.tagText.text = bean.relation?.intimacy_score_text
                }
                it.badgeImage.loadUrl(bean.relation?.user?.avatar_url, isCircle = true)
                it.descText.text = bean.relation?.user?.nickname ?: ""
                it.nameText.text = bean.relation?.has_been_day?.toString() ?:"0"
            }
        }
    }

    // 更新信物动效
    private fun updateRelationAnimUI(keepsake: Gift) {
        if (bindType == BIND_TYPE_CP) {
            binding?.bindBinding?.cpItemBinding?.let { cpBinding ->
                cpBinding.imageView4.setImageResource(R.drawable.icon_keepsake_card_bg_heart)
                cpBinding.imageView5.invisible()
                cpBinding.imageView6.run {
                    background = null
                    setImageDrawable(null)
                }
                cpBinding.svgaImageView.run {
                    stopEffect()
                    setImageDrawable(null)
                    background = null
                }
                cpBinding.svgaImageView2.run {
                    stopEffect()
                    setImageDrawable(null)
                    background = null
                }
                // Background image and background animation are loaded independently; both can be
                // present at once.
                if (!keepsake.extra?.keepsake_bg_img.isNullOrBlank()) {
                    keepsake.extra?.keepsake_bg_img?.let {
                        cpBinding.imageView4.loadUrl(it)
                    }
                }
                if (!keepsake.extra?.keepsake_bg_svg.isNullOrBlank()) {
                    keepsake.extra?.keepsake_bg_svg?.let {
                        cpBinding.svgaImageView.run {
                            setmLoops(-1)
                            // runCatching swallows errors from a malformed URL and from starting
                            // the effect, so a bad address leaves that layer empty instead of
                            // crashing.
                            kotlin.runCatching {
                                showEffect(URL(it), null)
                            }
                        }
                    }
                }

                // 没有背景图和背景动效时显示默认心形背景
                if (keepsake.extra?.keepsake_bg_img.isNullOrBlank() && keepsake.extra?.keepsake_bg_svg.isNullOrBlank()) {
                    cpBinding.imageView5.show()
                }
                // Priority for the foreground effect: animation first, then static image, then the
                // built-in pink drawable.
                if (!keepsake.extra?.keepsake_effect_svg.isNullOrBlank()) {
                    keepsake.extra?.keepsake_effect_svg?.let {
                        cpBinding.svgaImageView2.run {
                            setmLoops(-1)
                            kotlin.runCatching {
                                showEffect(URL(it), null)
                            }
                        }
                    }
                } else if (!keepsake.extra?.keepsake_effect_img.isNullOrBlank()) {
                    keepsake.extra?.keepsake_effect_img?.let {
                        cpBinding.imageView6.loadUrl(it)
                    }
                } else {
                    cpBinding.imageView6.setImageResource(R.drawable.bg_keepsake_pink)
                }
            }
        } else if (bindType == BIND_TYPE_NORMAL) {
            binding?.bindBinding?.relationNormalBinding?.let { relationNormalBinding ->
                relationNormalBinding.iconImage.run {
                    background = null
                    setImageDrawable(null)
                }
                relationNormalBinding.svgaImage.run {
                    background = null
                    setImageDrawable(null)
                    stopEffect()
                }
                relationNormalBinding.avatarImage.run {
                    setImageDrawable(null)
                    background = null
                }

                // The normal card has no built-in fallback: with neither an effect animation nor
                // an effect image, iconImage stays empty.
                if (!keepsake.extra?.keepsake_effect_svg.isNullOrBlank()) {
                    keepsake.extra?.keepsake_effect_svg?.let {
                        relationNormalBinding.svgaImage.run {
                            setmLoops(-1)
                            kotlin.runCatching {
                                showEffect(URL(it), null)
                            }
                        }
                    }
                } else {
                    keepsake.extra?.keepsake_effect_img?.let {
                        relationNormalBinding.iconImage.loadUrl(it)
                    }
                }

                // keepsake_nocp_bg_img is loaded into avatarImage only when it is non-blank;
                // otherwise avatarImage stays cleared.
                if (!keepsake.extra?.keepsake_nocp_bg_img.isNullOrBlank()) {
                    keepsake.extra?.keepsake_nocp_bg_img?.let {
                        relationNormalBinding.avatarImage.loadUrl(it)
                    }
                }
            }
        }
    }

    /**
     * 赠送或使用
     */
    private fun hasKeepsake(keepsake: Gift?): Boolean {
        // Only status 2 counts as owned; a null gift or missing extra returns false.
        return keepsake?.extra?.keepsake_status == 2
    }

    /**
     * 是否有关系
     */
    private fun hasRelation(bean: KeepsakeResultBean): Boolean {
        // Only a positive intimacy_relation counts; null, 0 or a negative value is treated as no
        // relation.
        return (bean.relation?.intimacy_relation ?: 0) > 0
    }

    // 领取关系弹窗
    private fun showBecomeRelationReceivePage(input: ReceiveRelationResultBean?) {
        binding?.run {
            // Source 1 gives a transparent overlay with the title bar hidden, where tapping
            // anywhere on the root pops back; any other source, including a null input, gets the
            // drawable background.
            if (input?.source != 1) {
                contentLayout.setBackgroundResource(R.drawable.icon_keepsake_content_bg)
            } else {
                contentLayout.setBackgroundColor(Color.TRANSPARENT)
                becomeRelationBinding.root.setBackgroundColor(Color.TRANSPARENT)
                becomeRelationBinding.root.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        NavManager.popBackStack()
                    }
                })
                becomeRelationBinding.dividerView.invisible()
                becomeRelationBinding.titleBar.invisible()
            }
            bindBinding.root.hide()
            becomeRelationBinding.root.show()
            // Shows the accept/reject action layout and hides the waiting layout used by
            // showBecomeRelationWaitingPage.
            becomeRelationBinding.layoutBecome.hide()
            becomeRelationBinding.layoutBindAction.show()
            val layoutParams = becomeRelationBinding.dividerView.layoutParams
            context?.let {
                layoutParams.height = StatusBarUtils.getStatusBarHeight(it)
            }
            bindBinding.dividerView.layoutParams = layoutParams
            // Runs on every render of this page, which includes each onResume.
            input?.let { keepsakeViewModel?.deleteKeepsake(it.apply_id) }
        }
        binding?.becomeRelationBinding?.apply {
            ivLeftAvatar.loadUrl(input?.data?.target?.avatar_url, isCircle = true)
            ivHeart.loadUrl(input?.data?.member?.avatar_url, isCircle = true)
            tvSubtitle.text = input?.data?.title ?: ""
            tvName.text = input?.data?.sub_title ?: ""
            ivRightAvatar.loadUrl(input?.data?.gift?.icon_url)
            tvDate.text = input?.data?.gift?.name ?: ""
            // tvTitle accepts and tvDays rejects; a new listener object is built and run on each
            // click, with the result returned as code 3 or 4.
            tvTitle.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    input?.let { AcceptRelationClickListener(it, this@KeepsakeFragment).onNoDoubleClick(v) }
                }
            })
            tvDays.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    input?.let { RejectRelationClickListener(it, this@KeepsakeFragment).onNoDoubleClick(v) }
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showBecomeRelationWaitingPage(input: KeepsakeResultBean, gift: Gift) {
        binding?.run {
            contentLayout.setBackgroundResource(R.drawable.icon_keepsake_content_bg)
            bindBinding.root.hide()
            becomeRelationBinding.root.show()

            becomeRelationBinding.layoutBindAction.hide()
            becomeRelationBinding.layoutBecome.show()
            val layoutParams = becomeRelationBinding.dividerView.layoutParams
            context?.let {
                layoutParams.height = StatusBarUtils.getStatusBarHeight(it)
            }
            bindBinding.dividerView.layoutParams = layoutParams
        }
        binding?.becomeRelationBinding?.apply {
            ivLeftAvatar.loadUrl(input.relation?.user?.avatar_url, isCircle = true)
            ivHeart.loadUrl(currentMember?.avatar, isCircle = true)
            // Example: a relation name of 闺蜜 gives "我想和你成为闺蜜".
            tvSubtitle.text = "我想和你成为${input.relation?.getRelationName() ?: ""}"
            // Example: price 520 and name X give "520金币的【X】代表我真挚的心意…", which ends with the same
            // relation name.
            tvName.text = "${gift.price}金币的【${gift.name}】代表我真挚的心意，和我成为${input.relation?.getRelationName() ?: ""}吧，一起记录我们的每日点滴"
            ivRightAvatar.loadUrl(gift.icon_url)
            tvDate.text = gift.name
        }
    }
}
