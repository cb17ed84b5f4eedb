/*
 * Shows a dialog for upgrading one of a target's skills: it lists the skills, previews the
 * selected one and lets the user pay with gold or piglet coupons. Data flows through
 * SkillViewModel. Loading the list fills the adapter and then requests detail for the selected
 * skill, and that detail redraws the preview and payment area. An upgrade request ends in a result
 * that reloads the list and the balances and posts a SkillUpgradeEvent. The selected skill, the
 * pay method and the user's CP level are kept in fields that every binding method reads, so taps
 * and responses always render against the latest selection.
 */
package com.fennevik.skill.dilaog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.config6.ConfigManager
import app.deeplink.DeepLinkRouter
import app.base2.EventBus
import app.image2.ImageLoader
import app.log3.SkillLog
import resources.R
import app.router.Router2
import app.scheduling.MainDispatcher
import app.text.isNullish
import toast.showToast
import session.UserSession

import com.fennevik.skill.adapter.SkillListAdapter
import com.fennevik.skill.bean.SelfAssetsBean
import com.fennevik.skill.bean.SkillBean
import com.fennevik.skill.bean.SkillResultBean
import com.fennevik.skill.event.SkillUpgradeEvent
import com.fennevik.skill.skill_main.databinding.DialogSkillUpgradePreviewBinding
import com.fennevik.skill.viewmodel.SkillViewModel
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2

/**
 * <p/> SkillUpgradeDialog
 * 技能升级弹层
 */
class SkillUpgradeDialog : BaseDialogFragment() {

    /**
     * Set by the caller before the dialog is created; onCreate copies it into selectedSkillBean as
     * the first selection.
     */
    var skillBean: SkillBean? = null
    /**
     * Null between onDestroyView and the next onCreateView, so every use goes through a safe call
     * and does nothing while no view exists.
     */
    private var mBinding: DialogSkillUpgradePreviewBinding? = null
    /**
     * Created in initViewModelObserver, so any load started before that call is skipped by the
     * safe calls.
     */
    private var skillViewModel: SkillViewModel? = null
    private var skillListAdapter: SkillListAdapter? = null

    private var selectedSkillBean: SkillBean? = null
    /**
     * Required by loadSkillListData; without it no list is requested.
     */
    var targetId: String? = null
    /**
     * Taken from the list response and compared with a skill's unlockLv to decide whether the
     * skill is still locked by CP level.
     */
    private var currentSelfCpLv: Int = 0
    private var selectedPayMethod: Int = 0 // 0 => 金币, 1 => 小猪券


    /**
     * Checks only the balance of the chosen pay method. A missing cost or balance counts as 0, so
     * a missing cost always passes. For example, a gold cost of 500 against 300 gold stops here
     * with a toast. The result comes back through hitResultLiveData.
     */
    private fun doSkillUpgrade() {

        val selectedSkillId = selectedSkillBean?.skillId ?: run {
            showToast("请选择要升级的技能")
            return
        }
        val selfCoin = skillViewModel?.selfAssets?.totalCount ?: 0
        val selfPiggy = skillViewModel?.selfAssets?.pigletNum ?: 0
        val upgradeCostGold = selectedSkillBean?.upgradeCostGold ?: 0
        val upgradeCostPiglet = selectedSkillBean?.upgradeCostPiglet ?: 0

        if (selectedPayMethod == 0 && upgradeCostGold > selfCoin) {
            showToast("金币余额不足")
            return
        }
        if (selectedPayMethod == 1 && upgradeCostPiglet > selfPiggy) {
            showToast("小猪券余额不足")
            return
        }

        skillViewModel?.loadSkillResult(selectedSkillId, selectedPayMethod)

    }

    /**
     * Shortens a balance for display: 1500 gives "1.5k", 25000 gives "2.5w" and anything above
     * 999999 gives "99w+". Values below 1000, including zero and negatives, fall to the else
     * branch and print unchanged.
     */
    private fun getCoinAndPiggyDisplayStr(count: Long): String {

        val result = when (count) {
            in 1000L until 10000L -> {
                "${String.format("%.1f", count / 1000f)}k"
            }

            in 10000L until 1000000L -> {
                "${String.format("%.1f", count / 10000f)}w"
            }

            else -> {
                if (count > 999999L) "99w+" else count.toString()
            }
        }
        return result

    }

    /**
     * Closes the tip that toggleSkillTip opens when the user taps anywhere on the content.
     */
    private fun hiddenTip() {
        if (mBinding?.infoText2?.isVisible == true) {
            mBinding?.infoText2?.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {

        // Without a context nothing is wired, and the dialog shows an unbound layout.
        val activity: Context = context ?: return

        mBinding?.run {

            val lm = LinearLayoutManager(activity)
            skillList.layoutManager = lm
            skillList.isNestedScrollingEnabled = false

            // Taps that report a null bean are ignored. Any other tap makes that bean the
            // selection and refreshes the preview.
            skillListAdapter = SkillListAdapter(1).apply {
                setClickListener { bean, _ ->
                    if (bean == null) return@setClickListener
                    onSelectedSkillChanged(bean)
                }
            }
            skillList.adapter = skillListAdapter

            contentLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    hiddenTip()
                }
            })

            rightPanel.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    onSelectPayMethod(1)
                }
            })

            leftPanel.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    onSelectPayMethod(0)
                }
            })

            skillIcon10.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    toggleSkillTip()
                }
            })

            skillIcon3.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })

            // The link entry is shown only when the config holds a URL. The listener is set either
            // way, but a gone view cannot be tapped.
            val getPiggyUrl = ConfigManager.getConfigPref().get()?.h5_common_cfg?.get_piggy_url
            if (getPiggyUrl.isNullish()) {
                infoText8.visibility = View.GONE
            } else {
                infoText8.visibility = View.VISIBLE
            }
            infoText8.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    DeepLinkRouter.handleJumpPath(getPiggyUrl)
                }
            })

            // 未成年隐藏
            if (UserSession.getInstance().getCurrentMember().is_young == true) {
                // INVISIBLE rather than GONE keeps the layout space, so the rest of the panel does
                // not shift for young users.
                nextText.visibility = View.INVISIBLE
                costText.visibility = View.INVISIBLE
                infoText4.visibility = View.INVISIBLE
                skillIcon4.visibility = View.INVISIBLE
                skillIcon5.visibility = View.INVISIBLE
            }

            nextText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    Router2.navigate("/pay/buy_rose_dialog")
                }
            })

        }

    }

    /**
     * Must run before loadData, because it creates the ViewModel that loadData calls. The list,
     * skill and result updates are deferred through MainDispatcher.postDelayed, while asset
     * updates bind at once.
     */
    private fun initViewModelObserver() {
        if (skillViewModel == null) {
            skillViewModel = ViewModelProvider(this)[SkillViewModel::class.java]
        }
        skillViewModel?.skillWrapperLiveData?.observeLiveData(false, viewLifecycleOwner, Observer {
            MainDispatcher.postDelayed {
                onBindSkillListView(it?.skillList, it?.currentCpLv)
            }
        })
        skillViewModel?.selfAssetsLiveData?.observeLiveData(false, viewLifecycleOwner, Observer {
            onBindSelfCoinAndPiggy(it)
        })
        skillViewModel?.skillLiveData?.observeLiveData(false, viewLifecycleOwner, Observer {
            MainDispatcher.postDelayed {
                // Drops detail responses for any skill other than the current selection. This
                // keeps a late reply to an earlier tap from overwriting the preview.
                if (it?.skillId == selectedSkillBean?.skillId) {
                    selectedSkillBean?.bindUpgradeSelectedData(it)
                    onBindUpgradePreviewView(it)
                }
            }
        })
        skillViewModel?.hitResultLiveData?.observeLiveData(false, viewLifecycleOwner, Observer {
            MainDispatcher.postDelayed {
                onBindUpgradeStateView(it)
            }
        })
    }

    private fun loadData() {
        loadSkillListData()
        loadSelfCoinAndPiggy()
    }

    private fun loadSelfCoinAndPiggy() {
        skillViewModel?.loadSelfAssets()
    }

    private fun loadSkillListData() {
        val targetIdTemp = targetId
        // With no target id the list is not requested, so the chain of list, detail and preview
        // never starts.
        if (targetIdTemp == null || targetIdTemp.isNullish()) {
            showToast("")
            return
        }
        skillViewModel?.loadSkillList(targetIdTemp)
    }

    private fun loadSkillPreviewData() {
        skillViewModel?.loadSkillDetail(selectedSkillBean)
    }

    /**
     * Success rate is the skill's extra rate plus the rate of the chosen pay method, capped at
     * 100. For example, an extra rate of 20 with a gold rate of 90 gives 110, which is shown as
     * 100%. Any other method value shows only the extra rate.
     */
    @SuppressLint("SetTextI18n")
    private fun onBindPayMethodView() {
        var extraRate = selectedSkillBean?.upgradeExtraSuccessRate ?: 0

        mBinding?.run {
            when (selectedPayMethod) {
                0 -> {
                    // 选中金币
                    skillIcon7.visibility = View.VISIBLE
                    skillIcon9.visibility = View.GONE
                    extraRate += selectedSkillBean?.upgradeCostGoldRate ?: 0
                }

                1 -> {
                    // 选中小猪券
                    skillIcon7.visibility = View.GONE
                    skillIcon9.visibility = View.VISIBLE
                    extraRate += selectedSkillBean?.upgradeCostPigletRate ?: 0
                    countText.setText("成功率:${extraRate}%")
                }

                else -> {
                    skillIcon7.visibility = View.GONE
                    skillIcon9.visibility = View.GONE
                }
            }

            // 计算总成功率

            val flag = (extraRate > 100)
            extraRate = if (flag) 100 else extraRate

            countText.setText("成功率:${extraRate}%")

        }

    }

    /**
     * Rechecks the text colors after each balance update, since affordability depends on both the
     * balance and the selected cost.
     */
    private fun onBindSelfCoinAndPiggy(selfAssets: SelfAssetsBean?) {
        mBinding?.run {
            costText.setText(getCoinAndPiggyDisplayStr(selfAssets?.totalCount ?: 0))
            infoText4.setText(getCoinAndPiggyDisplayStr(selfAssets?.pigletNum ?: 0))
            updateAssetsColor()
        }

    }

    /**
     * Marks the item whose id matches the selection and hands the list to the adapter. It then
     * requests detail for the selection, so every list reload, including the one after an upgrade,
     * also refreshes the preview.
     */
    private fun onBindSkillListView(skillList: ArrayList<SkillBean>?, currentCpLv: Int?) {
        currentSelfCpLv = currentCpLv ?: 0

        skillList?.forEach {
            it.selected = it.skillId == selectedSkillBean?.skillId
        }
        skillListAdapter?.setSkills(skillList, currentCpLv)
        loadSkillPreviewData()

    }

    /**
     * When isSkillChange is true, which is the immediate redraw after a tap before its detail
     * arrives, the level text shows only the skill's own level and the payment area stays hidden.
     * The detail response then redraws with isSkillChange false.
     */
    @SuppressLint("SetTextI18n")
    private fun onBindUpgradePreviewView(skillInfo: SkillBean?, isSkillChange: Boolean = false) {

        mBinding?.run {
            val listSkillLevel = skillListAdapter?.getLevelById(skillInfo?.skillId)
            // The level in the adapter's list wins over the selected bean's level. -1 means
            // neither is known and drops the "from" part of the level text.
            val originalLevel = listSkillLevel ?: selectedSkillBean?.level ?: -1
            val currentUnlockLv = skillInfo?.unlockLv ?: 0

            // CP满足情况
            val isAlertCp = (currentUnlockLv > currentSelfCpLv)

            // 是否已升级到最大等级
            val hasArriveMaxLevel = (originalLevel >= (skillInfo?.maxLevel ?: 0))

            if (skillInfo?.skillIcon.isNullish()) {
                skillIcon11.visibility = View.GONE
            } else {
                skillIcon11.visibility = View.VISIBLE
                ImageLoader.loadUrl(skillIcon11, skillInfo?.skillIcon)
            }
            tagText.setText(skillInfo?.name ?: "")

            if (isAlertCp) {
                infoText3.setText(skillInfo?.unlockTips ?: "")
            } else {
                // In this check a missing maxLevel means no cap, so the arrow text can still show.
                if (!isSkillChange && originalLevel < (skillInfo?.maxLevel ?: Int.MAX_VALUE)) {
                    // 未满级
                    if (originalLevel == -1) {
                        infoText3.setText("→ Lv.${skillInfo?.level ?: 0}")
                    } else {
                        infoText3.setText("Lv.${originalLevel} → Lv.${skillInfo?.level ?: 0}")
                    }
                } else {
                    // 已满级或切换技能时
                    infoText3.setText("Lv.${skillInfo?.level ?: 0}")
                }
            }

            infoText9.setText(skillInfo?.desc ?: "")
            infoText6.setText((skillInfo?.upgradeCostPiglet ?: 0).toString())
            infoText7.setText((skillInfo?.upgradeCostGold ?: 0).toString())
            // Shows how much higher the gold rate is than the piglet rate. The note appears only
            // when the difference is positive.
            val levelDiff = (skillInfo?.upgradeCostGoldRate ?: 0) - (skillInfo?.upgradeCostPigletRate ?: 0)
            if (levelDiff > 0) {
                noteText.setText("成功率+${levelDiff}%")
                noteText.visibility = View.VISIBLE
            } else {
                noteText.visibility = View.GONE
            }

            if (hasArriveMaxLevel) {
                infoText1.setText("已满级")
            } else {
                infoText1.setText("升级")
            }

            // Replaced on every bind and captures hasArriveMaxLevel from this bind, so a maxed
            // skill's button does nothing.
            infoText1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (!hasArriveMaxLevel) doSkillUpgrade()
                }
            })

            infoText5.setText(ConfigManager.getModuleConfigPref().get()?.skill_cfg?.upgrade_dlg_failed_tip ?: "")

            // The payment area is shown only for an unlocked skill below max level whose detail
            // has arrived. Otherwise it is hidden with INVISIBLE, and a locked skill is also drawn
            // at half alpha.
            if (!isAlertCp && !hasArriveMaxLevel && !isSkillChange) {

                skillIcon11.imageAlpha = 255
                skillIcon12.imageAlpha = 255
                tagText.setTextColor(Color.WHITE)
                infoText3.setTextColor(Color.WHITE)

                leftPanel.visibility = View.VISIBLE
                rightPanel.visibility = View.VISIBLE
                skillIcon7.visibility = View.VISIBLE
                skillIcon9.visibility = View.VISIBLE
                infoText7.visibility = View.VISIBLE
                infoText6.visibility = View.VISIBLE
                countText.visibility = View.VISIBLE
                infoText1.alpha = 1f
                infoText1.visibility = View.VISIBLE
                infoText5.visibility = View.VISIBLE
                onBindPayMethodView()

            } else {

                if (!isAlertCp) {
                    skillIcon11.imageAlpha = 255
                    skillIcon12.imageAlpha = 255
                    tagText.setTextColor(Color.WHITE)
                    infoText3.setTextColor(Color.WHITE)
                } else {
                    skillIcon11.imageAlpha = 128
                    skillIcon12.imageAlpha = 128
                    tagText.setTextColor(Color.parseColor("#80FFFFFF"))
                    infoText3.setTextColor(Color.parseColor("#80FFFFFF"))
                }

                leftPanel.visibility = View.INVISIBLE
                rightPanel.visibility = View.INVISIBLE
                skillIcon7.visibility = View.INVISIBLE
                skillIcon9.visibility = View.INVISIBLE
                infoText7.visibility = View.INVISIBLE
                infoText6.visibility = View.INVISIBLE
                countText.visibility = View.INVISIBLE
                infoText5.visibility = View.INVISIBLE

                // A maxed, unlocked skill keeps a dimmed, inert button showing the max-level text.
                // A locked skill hides the button.
                if (hasArriveMaxLevel && !isAlertCp) {
                    infoText1.alpha = 0.5f
                    infoText1.visibility = View.VISIBLE
                } else {
                    infoText1.visibility = View.INVISIBLE
                }
                noteText.visibility = View.INVISIBLE
            }

        }

        updateAssetsColor()

    }

    /**
     * Balances and the list are reloaded whatever the outcome, since the request may have spent
     * currency either way. The event carries the id of the skill selected at this moment.
     */
    private fun onBindUpgradeStateView(resultBean: SkillResultBean?) {
        if (resultBean?.successFlag == true) {
            showToast("技能升级成功")
            playUpgradeGtv()
        } else {
            showToast("技能升级失败")
        }
        loadData()
        EventBus.post(SkillUpgradeEvent(selectedSkillBean?.skillId))

    }

    /**
     * Only the markers and the rate change. doSkillUpgrade reads this value to pick which balance
     * to check.
     */
    private fun onSelectPayMethod(payMethod: Int) {
        selectedPayMethod = payMethod
        onBindPayMethodView()

    }

    /**
     * Draws the tapped skill from the list data at once, then fetches its detail. The
     * skillLiveData observer finishes the redraw.
     */
    private fun onSelectedSkillChanged(selectedBean: SkillBean) {
        selectedSkillBean = selectedBean
        onBindUpgradePreviewView(selectedBean, true)
        loadSkillPreviewData()

    }

    private fun playUpgradeGtv() {

        val activity: Context = context ?: return
        mBinding?.run {
            val gtvView: GiftTransparentVideoViewV2 = giftVideoView
            // The try covers stopping playback and opening the raw descriptor. The launched block
            // runs later, outside it, and `use` closes the descriptor once the video source is
            // set.
            try {
                gtvView.stop()
                val assetsFD = activity.resources.openRawResourceFd(R.raw.skill_upgrade_success)
                lifecycleScope.launchSafe {
                    assetsFD.use {
                        gtvView.setVideoFromFile(assetsFD.fileDescriptor, assetsFD.startOffset, assetsFD.length)
                        gtvView.setLooping(false)
                    }
                }
            } catch (e: Throwable) {
                SkillLog.logDebug("playUpgradeGtv failed:${Log.getStackTraceString(e)}")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun toggleSkillTip() {
        mBinding?.run {
            if (infoText2.isVisible) {
                infoText2.visibility = View.GONE
            } else {
                val tips = ConfigManager.getModuleConfigPref().get()?.skill_cfg?.upgrade_dlg_tip
                if (tips.isNullish()) {
                    infoText2.visibility = View.GONE
                } else {
                    infoText2.setText(tips)
                    infoText2.visibility = View.VISIBLE
                }

            }
        }
    }

    /**
     * Each balance text shows in white when it covers the selected skill's cost in that currency
     * and in the other color when it does not, whatever the pay method.
     */
    private fun updateAssetsColor() {
        mBinding?.run {
            val selfGoldCount = skillViewModel?.selfAssets?.totalCount ?: 0
            val selfPigletCount = skillViewModel?.selfAssets?.pigletNum ?: 0

            val skillCostGold = selectedSkillBean?.upgradeCostGold ?: 0
            val skillCostPiglet = selectedSkillBean?.upgradeCostPiglet ?: 0

            if (skillCostGold <= selfGoldCount) {
                costText.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                costText.setTextColor(Color.parseColor("#FF5E7B"))
            }

            if (skillCostPiglet <= selfPigletCount) {
                infoText4.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                infoText4.setTextColor(Color.parseColor("#FF5E7B"))
            }

        }

    }

    /**
     * Returns early when the fragment is not added or has no fragment manager, so a late tap or
     * callback does not dismiss a detached dialog.
     */
    override fun dismissAllowingStateLoss() {
        if (!isAdded || fragmentManager == null) return
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
        // Runs before any view exists, so the first list bind can mark this skill as selected by
        // its id.
        selectedSkillBean = skillBean
        selectedSkillBean?.selected = true

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is cleared in onDestroyView, so each new view gets a fresh inflation, its
        // initView and the setup of the current dialog window.
        if (mBinding == null) {
            mBinding = DialogSkillUpgradePreviewBinding.inflate(inflater, container, false)

            // Full width and wrapped height. Back presses and outside taps do not close the
            // dialog, which leaves the close icon as the way out.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)

            initView()
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the first load so that its responses reach them.
        initViewModelObserver()
        loadData()
    }
}
