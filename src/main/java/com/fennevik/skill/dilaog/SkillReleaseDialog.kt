/*
 * Bottom-sheet dialog where the user picks a skill, a payment method and a repeat count, then
 * releases the skill on a target member. When the view is created it attaches observers to four
 * SkillViewModel live data streams and asks for the skill list of memberId. The list response
 * picks a selected skill and starts the hit-rate and asset loads, and those responses fill the
 * preview and balance views. Each observer callback is routed through MainDispatcher.postDelayed
 * before it touches views. The fields selectedSkillBean, selectedPayMethod and releaseCount hold
 * the current choice and are read when the release button sends the request; a release result or
 * an upgrade event reloads the data.
 */
package com.fennevik.skill.dilaog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fennevik.skill.adapter.SillReleaseCountListAdapter
import com.fennevik.skill.adapter.SkillListAdapter
import com.fennevik.skill.bean.SelfAssetsBean
import com.fennevik.skill.bean.SkillBean
import com.fennevik.skill.bean.SkillResultBean
import com.fennevik.skill.event.SkillUpgradeEvent
import com.fennevik.skill.skill_main.databinding.FragmentSkillReleasePreviewBinding
import com.fennevik.skill.viewmodel.SkillViewModel
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.config6.ConfigManager
import app.deeplink.DeepLinkRouter
import app.base2.EventBus as EventBusManager
import app.live.cpgift.NavManager
import org.greenrobot.eventbus.ThreadMode
import app.param.ParamType
import app.router.Router2
import app.scheduling.MainDispatcher
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.coroutine2.Globals.ToastUtils
import app.text.isNullish

class SkillReleaseDialog : BaseBottomDialogFragment(){
    /**
     * Set in onCreateView and cleared in onDestroyView; every view access goes through a null
     * check so late callbacks do nothing once the view is gone.
     */
    private var binding: FragmentSkillReleasePreviewBinding? = null
    private var listAdapter: SkillListAdapter? = null
    /**
     * Used to request the skill list and sent as target_id to the upgrade route; while it is null,
     * loadSkillList sends no request.
     */
    var memberId: String? = null
    /**
     * Passed to the hit-rate request and the release request, separately from memberId.
     */
    var targetId: String? = null
    private var skillViewModel: SkillViewModel? = null
    /**
     * Kept across list reloads, so a refreshed list keeps the user's choice; skillUpdateLiveData
     * patches only its price fields.
     */
    internal var selectedSkillBean: SkillBean? = null
    /**
     * Compared with each skill's unlockLv to decide whether the preview is shown as locked.
     */
    private var currentSelfCpLv = 0
    private var selectedPayMethod = 0 // 0：金币支付，1：小猪仔支付
    /**
     * Starts at 1; updateReleaseCountView resets it to 1 for forced-once skills, and the count
     * popup sets it to the chosen value.
     */
    private var releaseCount = 1
    private var popupWindow: PopupWindow? = null
    /**
     * Only used in the success toast after a hit.
     */
    var targetNickname: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
        // Paired with unregister in onDestroy, so upgrade events are delivered for the whole
        // fragment lifetime, not just while the view exists.
        EventBusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The popup is a separate window anchored to this dialog's view, so it is dismissed here
        // rather than left on screen.
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
        EventBusManager.unregister(this)
    }

    override fun dismissAllowingStateLoss() {
        // Dismissing is skipped once the fragment is detached, which makes repeated or late calls
        // (e.g. from posted callbacks) harmless no-ops.
        if (isAdded && getFragmentManager() != null) {
            super.dismissAllowingStateLoss()
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is cleared in onDestroyView, so each new view gets a fresh inflation.
        if (binding == null) {
            binding = FragmentSkillReleasePreviewBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Posted observer callbacks can run after this; because binding is null by then, their
        // binding?.apply blocks skip all view work.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers and the list adapter are set up before the list request, so the response has
        // both an observer and an adapter to land in.
        initViewModelObserver()
        initView()
        loadSkillList()
    }

    private fun initViewModelObserver() {
        // The view model is created once per fragment instance, while observers are re-attached to
        // the fresh viewLifecycleOwner for each new view.
        if (skillViewModel == null) {
            skillViewModel = ViewModelProvider(this).get(
                SkillViewModel::class.java
            )
        }
        skillViewModel?.skillWrapperLiveData?.observeLiveData(false, viewLifecycleOwner,{ it ->
            MainDispatcher.postDelayed {
                onBindSkillListView(it?.skillList, it?.currentCpLv)
            }
        })
        skillViewModel?.selfAssetsLiveData?.observeLiveData(false, viewLifecycleOwner,{ it ->
            MainDispatcher.postDelayed {
                onBindSelfCoinAndPiggy(it)
            }
        })
        skillViewModel?.skillUpdateLiveData?.observeLiveData(false, viewLifecycleOwner,{ skillBean ->
            MainDispatcher.postDelayed {
                // Only the cost fields are copied into the selected bean because updateAssetsColor
                // reads costs from selectedSkillBean; the preview itself is bound from the
                // incoming bean.
                if (selectedSkillBean?.skillId == skillBean?.skillId) {
                    // 只更新价格数据
                    selectedSkillBean?.hitCostGold = skillBean?.hitCostGold
                    selectedSkillBean?.hitCostPiglet = skillBean?.hitCostPiglet
                }
                onBindReleasePreviewView(skillBean)
            }
        })
        skillViewModel?.releaseResultLiveData?.observeLiveData(false, viewLifecycleOwner,{ it ->
            MainDispatcher.postDelayed {
                onSkillReleaseFinish(it)
            }
        })
    }

    private fun initView() {
        val context = context ?: return
        binding?.apply {
            layoutContent.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Any tap on the dialog content hides the tip that ivTip can show.
                    hiddenTip()
                }
            })
            ivClose.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
            ivTip.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    toggleTip()
                }
            })

            layoutPayPiglet.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    selectedPayMethod = 1
                    onBindSelectedPayMethodView()
                }
            })

            layoutPayCoin.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    selectedPayMethod = 0
                    onBindSelectedPayMethodView()
                }
            })

            tvRelease.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    doSkillRelease()
                }
            })

            val appConfig =
                ConfigManager.getModuleConfigPref().get() as AppConfiguration?
            val getPiggyUrl: String? = appConfig?.h5_common_cfg?.get_piggy_url
            // The get-piggy entry is hidden when the configured URL is nullish; on click the
            // dialog is dismissed before the deep link is followed.
            if (getPiggyUrl.isNullish()) {
                tvGetPiggy.setVisibility(View.GONE)
            } else {
                tvGetPiggy.setVisibility(View.VISIBLE)
            }
            tvGetPiggy.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                    DeepLinkRouter.handleJumpPath(getPiggyUrl)
                }
            })

            tvRecharge.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val route: String = "/pay/buy_rose_dialog"
                    // Recharge opens its route without dismissing this dialog, so balances are
                    // still visible when the user returns.
                    Router2.navigateUrl(route)
                }
            })
            tvReleaseCount.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val appConfig =
                        ConfigManager.getModuleConfigPref().get() as AppConfiguration?
                    val forceReleaseOnceSkills = appConfig?.skill_cfg?.force_release_once_skills
                    // Skills listed in force_release_once_skills ignore taps on the count;
                    // updateReleaseCountView keeps their count at 1 when such a skill is selected.
                    if (forceReleaseOnceSkills != null && forceReleaseOnceSkills.contains(selectedSkillBean?.skillId)) {
                        return
                    }
                    val appConfig1 =
                        ConfigManager.getModuleConfigPref().get() as AppConfiguration?
                    val releaseCount = appConfig1?.skill_cfg?.release_count
                    // The count popup opens only when the config supplies at least one count
                    // option.
                    if (releaseCount != null && releaseCount.size > 0) {
                        showSelectReleasePop(releaseCount)
                    }
                }
            })
            // 列表视图初始化。
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvSkill.layoutManager = layoutManager
            listAdapter = SkillListAdapter(2)
            // Tapping a skill in the horizontal list changes the selection, which rebinds the
            // preview and reloads hit-rate and asset data.
            listAdapter?.setClickListener { skillBean, position ->
                onSelectedSkillChanged(skillBean)
            }
            rvSkill.adapter = listAdapter
        }
    }

    /**
     * On the first load the first skill is selected; later loads keep the previous choice.
     * Selected flags are matched by skillId, so with a retained skill id 7 only list entries with
     * id 7 are flagged. A null or empty list leaves the selection null, and
     * loadSkillReleasePreviewData then requests nothing.
     */
    internal fun onBindSkillListView(skillList: ArrayList<SkillBean>?, selfCpLv: Int?) {
        currentSelfCpLv = selfCpLv ?: 0
        if (selectedSkillBean == null) {
            selectedSkillBean = skillList?.getOrNull(0)
        }
        selectedSkillBean?.selected = true
        skillList?.forEach {
            it.selected = it.skillId == selectedSkillBean?.skillId
        }
        listAdapter?.setSkills(skillList, selfCpLv)

        loadSkillReleasePreviewData()
    }

    internal fun onBindSelfCoinAndPiggy(selfAssetsBean: SelfAssetsBean?) {
        binding?.apply {
            // A null assets bean shows 0 for both balances.
            tvSelfCoin.setText(getCoinAndPiggyDisplayStr(selfAssetsBean?.totalCount ?: 0))
            tvSelfPiglet.setText(getCoinAndPiggyDisplayStr(selfAssetsBean?.pigletNum ?: 0))
        }
        updateAssetsColor()
    }

    @SuppressLint("SetTextI18n")
    private fun onBindReleasePreviewView(skillBean: SkillBean?, isLoading: Boolean = false) {
        binding?.apply {
            // 已选技能名称。
            tvSkillName.setText((skillBean?.name ?: "技能效果") + ":")

            // 已选技能每次消耗、成功率
            val isLock = (skillBean?.unlockLv ?: 0) > currentSelfCpLv
            // The level shown prefers memberSkillLevel, then level, then -1.
            tvSkillLevel.setText(if (isLock) "未解锁" else ("Lv." + (skillBean?.memberSkillLevel ?: skillBean?.level ?: -1)))
            // While loading, placeholders replace the hit rate and costs until the hit-rate
            // response arrives through skillUpdateLiveData.
            if (isLoading) {
                // 加载中显示占位
                tvTargetSkillLevel.text = ""
                tvHitRate.text = ""
                tvHitRateDiff.text = ""
                tvCostPiglet.text = "?"
                tvCostGold.text = "?"
            } else {
                // A target level of 0 or below, or a missing one, is shown as not unlocked.
                tvTargetSkillLevel.text = if ((skillBean?.targetSkillLevel ?: -1) <= 0) "未解锁" else "Lv." + (skillBean?.targetSkillLevel
                    ?: -1)
                tvHitRate.text = "" + (skillBean?.hitRate ?: 0) + "%"
                // The difference is peerHitRate minus hitRate. Example: peer 40 and own 30 give
                // "+10%"; peer 20 and own 30 give "-10%" through the plain toString of the
                // negative value; a null peerHitRate shows "+0%".
                tvHitRateDiff.text =
                    if (skillBean?.peerHitRate != null) (if ((skillBean?.peerHitRate
                            ?: 0) - (skillBean?.hitRate ?: 0) >= 0) "+" + ((skillBean?.peerHitRate
                            ?: 0) - (skillBean?.hitRate ?: 0)) + "%" else ((skillBean?.peerHitRate
                            ?: 0) - (skillBean?.hitRate ?: 0)).toString() + "%") else "+0%"
                tvCostPiglet.text = "" + (skillBean?.hitCostPiglet ?: 0)
                tvCostGold.text = "" + (skillBean?.hitCostGold ?: 0)
            }

            // 已选技能描述
            tvUpgrade.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (!isAdded) {
                        return
                    }
                    dismissAllowingStateLoss()
                    (Router2.build("route://skill/upgrade/preview")
                        .addParameter("skill_bean", selectedSkillBean, ParamType.JSON)
                        .putParameter("target_id", memberId).execute() as? BaseDialogFragment)?.let {
                            NavManager.showDialog(it)
                        }
                }
            })
            tvSkillDesc.text = skillBean?.desc ?: ""

            // 已选支付方式
            onBindSelectedPayMethodView()

            // 总次数
            tvReleaseCountLabel.visibility = View.VISIBLE
            tvReleaseCount.visibility = View.VISIBLE
            tvReleaseCount.text = "" + releaseCount + "次"
            tvRelease.visibility = View.VISIBLE

            if (isLock) {
                // INVISIBLE rather than GONE keeps the layout space, so the dialog height does not
                // jump between locked and unlocked skills.
                tvReleaseCountLabel.visibility = View.INVISIBLE
                tvReleaseCount.visibility = View.INVISIBLE
                tvRelease.visibility = View.INVISIBLE
                layoutPayCoin.visibility = View.INVISIBLE
                layoutPayPiglet.visibility = View.INVISIBLE
                tvPayTitle.visibility = View.INVISIBLE
                ivCoinChecked.visibility = View.INVISIBLE
                ivPigletChecked.visibility = View.INVISIBLE
                tvSelfPiglet.visibility = View.INVISIBLE
                tvSelfCoin.visibility = View.INVISIBLE
                tvCostPiglet.visibility = View.INVISIBLE
                tvCostGold.visibility = View.INVISIBLE
            } else {
                tvPayTitle.visibility = View.VISIBLE
                layoutPayPiglet.visibility = View.VISIBLE
                layoutPayCoin.visibility = View.VISIBLE
                tvSelfPiglet.visibility = View.VISIBLE
                tvSelfCoin.visibility = View.VISIBLE
                tvCostPiglet.visibility = View.VISIBLE
                tvCostGold.visibility = View.VISIBLE
            }
        }
        // Balance colors are recomputed because the selected skill's costs may have changed with
        // this bind.
        updateAssetsColor()
    }

    private fun onBindSelectedPayMethodView() {
        binding?.apply {
            layoutPayCoin.visibility = View.VISIBLE
            layoutPayPiglet.visibility = View.VISIBLE
            tvSelfPiglet.visibility = View.VISIBLE
            tvSelfCoin.visibility = View.VISIBLE

            // 一次消耗
            tvCostGold.visibility = View.VISIBLE
            tvCostPiglet.visibility = View.VISIBLE

            // Only the check mark depends on the method; both pay rows stay visible either way.
            if (selectedPayMethod == 0) {
                ivCoinChecked.visibility = View.VISIBLE
                ivPigletChecked.visibility = View.GONE
            } else {
                ivCoinChecked.visibility = View.GONE
                ivPigletChecked.visibility = View.VISIBLE
            }
        }
    }

    private fun loadSkillList() {
        if (memberId == null) {
            return
        }
        // The response arrives through skillWrapperLiveData and is handled in onBindSkillListView.
        skillViewModel?.loadSkillList(memberId!!)
    }

    private fun loadSkillReleasePreviewData() {
        // 默认选中技能，加载数据。
        val selectedSkillBean = selectedSkillBean
        if (selectedSkillBean != null) {
            // Both hit rate and own assets are refreshed for each selection; with no selection
            // nothing is requested.
            skillViewModel?.loadSkillHitRate(selectedSkillBean, targetId)
            skillViewModel?.loadSelfAssets()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateReleaseCountView() {
        val appConfig =
            ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val forceReleaseOnceSkills = appConfig?.skill_cfg?.force_release_once_skills
        if (forceReleaseOnceSkills?.let {
                it.contains(
                    selectedSkillBean?.skillId
                )
            } == true) {
            releaseCount = 1
            binding?.tvReleaseCount?.setText("${releaseCount}次")
            binding?.ivReleaseCountArrow?.visibility = View.GONE
        }else {
            binding?.ivReleaseCountArrow?.visibility = View.VISIBLE
        }
    }

    private fun onSelectedSkillChanged(skillBean: SkillBean?) {
        selectedSkillBean = skillBean
        // The count is fixed first so the preview shows the right count, then loading placeholders
        // are shown, and then the real hit-rate data is requested.
        updateReleaseCountView()
        // 点击技能，先显示data数据确定ui，而后更新hitRate数据
        onBindReleasePreviewView(skillBean, true)
        loadSkillReleasePreviewData()
    }

    private fun doSkillRelease() {
        // Sends the current selection, target, count and pay method; a null skill id is passed
        // through as-is.
        skillViewModel?.releaseSkill(
            selectedSkillBean?.skillId,
            targetId,
            releaseCount,
            selectedPayMethod
        )
    }

    internal fun onSkillReleaseFinish(skillResultBean: SkillResultBean?) {
        val hitTimes = skillResultBean?.hitTimes ?: 0
        val rewardInfo = skillResultBean?.rewardInfo
        // Reward text is shown whenever it is non-empty, independent of whether the skill hit.
        if (!TextUtils.isEmpty(rewardInfo)) {
            ToastUtils.showToastCentered(rewardInfo)
        }
        // Any hit shows a summary toast and closes the dialog; zero hits shows a miss toast and
        // keeps it open. The reload afterwards refreshes hit rate and balances.
        if (hitTimes > 0) {
            val skillName: String = selectedSkillBean?.name ?: ""
            ToastUtils.showToastCentered("对 " + targetNickname + " 释放 " + skillName + " 技能命中" + hitTimes + "次")
            dismissAllowingStateLoss()
        } else {
            ToastUtils.showToastCentered("技能释放未命中")
        }
        loadSkillReleasePreviewData()
    }


    /**
     * Examples: 999 gives "999", 1500 gives "1.5k", 9999 rounds to "10.0k", 25000 gives "2.5w",
     * and 1000000 gives "99w+". Zero and negative counts are printed as they are; the decimal
     * separator follows the default locale.
     */
    private fun getCoinAndPiggyDisplayStr(count: Long): String {
        return if (count in 1000..9999) {
            ""+ String.format("%.1f", count / 1000.toFloat())+("k")
        } else if (count in 10000..999999) {
            ""+ String.format("%.1f", count / 10000.toFloat())+("w")
        } else if (count > 999999) {
            "99w+"
        } else {
            count.toString()
        }
    }

    private fun showSelectReleasePop(list: List<Int>) {
        val context = context ?: return
        val binding = binding ?: return

        val contentView: View =
            LayoutInflater.from(context).inflate(com.fennevik.R.layout.popup_skill_release_count, null)
        // A new popup and adapter are built on every open, and the field is overwritten, so
        // onDestroy only reaches the latest popup.
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.contentView = contentView

        val recyclerView: RecyclerView = contentView.findViewById(com.fennevik.R.id.rv_release_count)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = SillReleaseCountListAdapter(context, list, releaseCount, popupWindow)
        recyclerView.adapter = adapter
        adapter.setOnCountSelectedListener(object : SillReleaseCountListAdapter.OnCountSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onCountSelected(position: Int, count: Int?) {
                // A null count from the adapter falls back to 1; only the count text is updated
                // here, not the preview.
                releaseCount = count ?: 1
                this@SkillReleaseDialog.binding?.let {
                    it.tvReleaseCount.text = "${releaseCount}次"
                }
            }
        })
        popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow?.isOutsideTouchable = true
        // A focusable, outside-touchable popup with a transparent background closes on an outside
        // tap and triggers the dismiss listener.
        popupWindow?.isFocusable = true

        val location = IntArray(2)
        binding.tvReleaseCount.getLocationOnScreen(location)

        // Measuring with UNSPECIFIED gives the list's natural height before it is shown, which is
        // needed to place it above the anchor.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val measuredHeight = contentView.measuredHeight

        // The popup's top is the anchor's screen y minus the popup height. Example: anchor at y
        // 1200 with a popup 300 high is shown at y 900, just above the count text.
        popupWindow?.showAtLocation(binding.tvReleaseCount, Gravity.NO_GRAVITY, location[0], location[1] - measuredHeight)
        popupWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                binding.ivReleaseCountArrow.setImageResource(com.fennevik.R.drawable.ic_release_count_arrow_closed)
            }
        })
        // The arrow switches to its open icon while the popup is shown; the dismiss listener
        // switches it back.
        binding.ivReleaseCountArrow.setImageResource(com.fennevik.R.drawable.ic_release_count_arrow_open)
    }

    private fun updateAssetsColor() {
        binding?.apply {

            // Balances come from skillViewModel.selfAssets rather than from the observed bean.
            // Each balance is compared with the selected skill's per-hit cost: white when it
            // covers that cost, the other color when it does not. A missing balance or cost counts
            // as 0.
            if ((skillViewModel?.selfAssets?.totalCount
                    ?: 0) >= (selectedSkillBean?.hitCostGold ?: 0)
            ) {
                tvSelfCoin.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                tvSelfCoin.setTextColor(Color.parseColor("#FF5E7B"))
            }
            if ((skillViewModel?.selfAssets?.pigletNum
                    ?: 0) >= (selectedSkillBean?.hitCostPiglet ?: 0)
            ) {
                tvSelfPiglet.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                tvSelfPiglet.setTextColor(Color.parseColor("#FF5E7B"))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun toggleTip() {
        val binding = binding ?: return
        // Each open reads the tip text fresh from config; a nullish text keeps the tip hidden.
        if (binding.tvTip.isVisible) {
            binding.tvTip.visibility = View.GONE
        } else {
            val appConfig = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
            val text: String? = appConfig?.skill_cfg?.release_dlg_tip
            if (text.isNullish()) {
                binding.tvTip.visibility = View.GONE
            } else {
                binding.tvTip.text = text
                binding.tvTip.visibility = View.VISIBLE
            }
        }
    }

    private fun hiddenTip() {
        val binding = binding ?: return
        binding.tvTip.visibility = View.GONE
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onSkillUpgrade(event: SkillUpgradeEvent) {
        val skillId = event.skillId
        listAdapter?.findSkillById(skillId)?.let {
            selectedSkillBean = it
        }
        updateReleaseCountView()
        loadSkillList()
        loadSkillReleasePreviewData()
    }
}
