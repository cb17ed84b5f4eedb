/*
 * Shows the user's red-packet balance, the withdrawal tiers and a vertical feed of recent
 * withdrawals, and runs the withdraw and invite-exchange actions. Data comes from
 * MyRedPackageViewModel: initData starts collectors on its packageInfo, exchangeSuccess,
 * withdrawResult and firstPayStatus flows and starts the first load, and handleRedPackageInfo
 * redraws balances, the tier list and the feed on each packageInfo emission. Button handlers check
 * balance, remaining times and the monthly limit against the latest packageInfo before they call
 * the view model or open a confirm dialog. The selected tier is held by the list adapter, and
 * lastSelectId keeps the same tier selected across reloads.
 */
package com.quararo.game.game_redpackage.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.quararo.game.game_redpackage.databinding.FragmentMyRedpackageBinding
import com.quararo.game.game_redpackage.ui.adapter.RedPackageWithdrawListAdapter
import com.quararo.game.game_redpackage.ui.adapter.WithDrawMsgAdapter
import com.quararo.game.game_redpackage.ui.adapter.WithdrawItemCallback
import com.quararo.game.game_redpackage.ui.dialog.WithdrawLimitTipsDialog
import com.quararo.game.game_redpackage.view.RedPackageStrongGuideFullScreenView
import com.quararo.game.game_redpackage.vm.MyRedPackageViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.MoneyFormatter
import com.cydanix.dpToPx
import com.cydanix.feature.common.bean.bean.GameRedPackageWithdrawBean
import com.cydanix.feature.common.bean.bean.GameRedPackageWithdrawMsgBean
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.createTextHintDialog
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.dialog.LoadingDialog

import app.event.GiftRankBean
import gift.plugin.EventTracker
import app.tracking3.AnalyticsEvent
import app.garden.anim.GardenGuideTracker
import app.banner.BannerAutoScroller
import app.live.cpgift.NavManager
import app.router.Router2
import app.services.ServiceLocator
import app.base2.FlowEventBus
import app.coroutine2.launchWhenStarted
import com.daltavia.core.common.kotlin_ext.launchSafe as safeLaunch
import toast.showToast

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.coroutine2.Globals.ToastUtils
import com.cydanix.core.common.data.pay.FirstPayStatusBean
import com.cydanix.feature.common.bean.bean.GameRedPackageInfoBean

class MyRedPackageFragment : BaseFragment(true) {

    /**
     * Kept for the fragment's whole life, not cleared when the view is destroyed, so onCreateView
     * can hand back the same view tree.
     */
    private var mBinding: FragmentMyRedpackageBinding? = null

    internal val mViewModel by lazy { ViewModelProvider(this)[MyRedPackageViewModel::class.java] }

    /**
     * stage_id of the tier the user last picked, or -1 when nothing is picked;
     * handleRedPackageInfo uses it to select that tier again after a reload.
     */
    private var lastSelectId = -1

    /**
     * Created lazily the first time the feed has messages, and stopped in onDestroy.
     */
    private var mAutoScrollHelper: BannerAutoScroller? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is built only once per fragment instance, so initView and initData, with
        // their listeners and collectors, run once even if the view is created again.
        if (mBinding == null) {
            mBinding = FragmentMyRedpackageBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mAutoScrollHelper?.stop()
    }

    /**
     * A missing balance counts as 0 and a missing selection as price 0, so with no tier picked
     * this returns true.
     */
    private fun checkEnoughMoney(): Boolean {
        val currentRedPackage = mViewModel.packageInfo.value?.red_packet ?: 0
        val selectedItem = getSelectItem()
        val price = selectedItem?.money_value ?: 0
        return currentRedPackage >= price
    }

    private fun checkHasTimes(): Boolean {
        // With no tier picked, null != 0 is true, so only a tier whose limit_times is exactly 0
        // fails the check.
        return getSelectItem()?.limit_times != 0
    }

    /**
     * Returns true after showing a limit dialog, so callers stop their own flow. Example with
     * monthLimit 500: monthCashed 500 hits the first branch and only tells the user to wait;
     * monthCashed 300 with money_value 200 gives 500 >= 500 and offers to withdraw the remaining
     * 200.
     */
    private fun checkIsOverLimit(withDraw: GameRedPackageWithdrawBean): Boolean {
        val monthLimit = mViewModel.packageInfo.value?.month_limit ?: 0L
        val monthCashed = mViewModel.packageInfo.value?.month_cashed ?: 0L
        // The monthCashed != 0 test means a user who has cashed nothing never gets the hard stop,
        // even when monthLimit is 0.
        if (monthCashed != 0L && monthCashed >= monthLimit) {
            NavManager
                .showDialog(WithdrawLimitTipsDialog().apply {
                    bindDataAndAction(true,"每月红包提现限额${
                        MoneyFormatter.format(monthLimit)
                    }，你已达上限，请下月再试") {}
                })
            return true
        }
        if (monthCashed < monthLimit && monthCashed + withDraw.money_value >= monthLimit) {
            NavManager
                .showDialog(WithdrawLimitTipsDialog().apply {
                    bindDataAndAction(false,"每月红包提现限额${
                        MoneyFormatter.format(monthLimit)
                    }，你本次申请超限，是否提现${MoneyFormatter.format(monthLimit - monthCashed)}"){
                        // Confirming the partial-withdraw dialog calls withDraw with true as the
                        // second argument, bypassing the rest of the ok-button flow.
                        mViewModel.withDraw(withDraw,true)
                    }
                })
            return true
        }
        return false
    }

    private fun getSelectItem(): GameRedPackageWithdrawBean? {
        // Reads the selection straight from the list adapter, so it is null until the adapter has
        // items and a selection.
        return (mBinding?.recordList?.adapter as? RedPackageWithdrawListAdapter)?.selectedItem
    }

    private fun initData() {
        // Both packageInfo and exchangeSuccess get two collectors each here; each collector sees
        // every emission, so their effects add up rather than replace each other.
        launchWhenStarted {
            launch {
                mViewModel.packageInfo.collect { info ->
                    if (info != null) {
                        initWithDrawMsgView()
                        mBinding?.refreshText?.text = Html.fromHtml("每24小时可领<font color=\"black\">${info.task_daily_rose}</font>金币额外奖励")
                    }
                }
            }
            launch { collectRedPackageInfo() }
            launch { collectFirstPayStatus() }
            launch {
                mViewModel.exchangeSuccess.collect { success -> if (success == true) startShowWithdrawMsg(mViewModel.packageInfo.value?.float_items) }
            }
            launch { collectExchangeResult() }
            launch { collectWithdrawPair() }
        }
        lifecycleScope.safeLaunch {
            // Every GiftRankBean event reloads package info, for as long as lifecycleScope lives.
            FlowEventBus.subscribe(GiftRankBean::class).collect(RefreshCollector(this@MyRedPackageFragment))
        }
        // The router call returns a Boolean; any other result counts as false, and the value only
        // feeds the two flags passed to LoadingDialog.create.
        val isGuest = Router2.build("/garden/game/strong/guide/get/block/other/dialog").execute() as? Boolean ?: false
        val loading = LoadingDialog.create(!isGuest,!isGuest,0.1f)
        // The exception handler dismisses the dialog when the load throws, since the dismiss after
        // loadPackageInfoSuspend is then skipped.
        lifecycleScope.safeLaunch(CoroutineExceptionHandler { _, _ -> loading.dismissAllowingStateLoss() }) {
            mViewModel.loadPackageInfoSuspend()
            loading.dismissAllowingStateLoss()
        }
    }

    private fun initView() {
        initWithDrawMsgView()
        mBinding?.apply {
            titleBar.setMiddleTitle("我的红包")
            titleBar.titleLayout.setBackgroundColor(Color.TRANSPARENT)
            titleBar.rightTxt.apply {
                setTextColor(Color.parseColor("#666666"))
                textSize = 12f
            }
            titleBar.middleTxt.apply {
                setTextColor(Color.parseColor("#333333"))
                textSize  = 16f
            }
            titleBar.leftImg.setOnClickListener(PopBackListener())
            iconImage.setOnClickListener(RulesWebListener())
            backImage.setOnClickListener(GoToInviteListener())
            refreshText.setOnClickListener(OpenWaysListener())
            // Order of checks: balance, then remaining times, then the monthly limit, then, only
            // when stamina equals 2, a suspend stamina check whose failure shows the guide hand
            // instead.
            okButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (!checkEnoughMoney()) {
                        showToast("余额不足")
                        return
                    }
                    if (!checkHasTimes()) {
                        showToast("次数不足")
                        return
                    }
                    val withDraw = (recordList.adapter as? RedPackageWithdrawListAdapter)?.selectedItem
                    if (withDraw != null && checkIsOverLimit(withDraw)) return
                    lifecycleScope.safeLaunch {
                        if (mViewModel.stamina != 2) {
                            withdrawCoroutine(this@MyRedPackageFragment, withDraw)
                            return@safeLaunch
                        }
                        val staminaEnough = mViewModel.checkStaminaEnough()
                        if (staminaEnough) withdrawCoroutine(this@MyRedPackageFragment, withDraw) else {
                            tryShowHand()
                        }
                    }
                }
            })
            // Runs the same balance and times checks as the ok button but skips the monthly-limit
            // check and opens an ExchangeHintDialogBuilder dialog for the selected tier.
            emptyLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (!checkEnoughMoney()) {
                        showToast("余额不足")
                        return
                    }
                    if (!checkHasTimes()) {
                        showToast("次数不足")
                        return
                    }
                    val withDraw = (recordList.adapter as? RedPackageWithdrawListAdapter)?.selectedItem
                    NavManager.showDialog(
                        createTextHintDialog(builder = ExchangeHintDialogBuilder(withDraw, this@MyRedPackageFragment))
                    )
                }
            })
            recordList.layoutManager = LinearLayoutManager(context)
            recordList.adapter = RedPackageWithdrawListAdapter().apply {
                // Each selection change goes to onSelectRedPackageChange, which updates
                // lastSelectId and the button texts.
                setOnItemSelectedListener(object : WithdrawItemCallback {
                    override fun onItemSelected(data: GameRedPackageWithdrawBean?) {
                        onSelectRedPackageChange(data)
                    }
                })
            }
            arrowImage.setOnClickListener(GoToInviteAltListener())
            detailButton.setOnClickListener(OpenRecordListener())
            submitButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // A missing fixed_invite_stage or exchange_rose counts as 0 and ends in the
                    // toast.
                    val currentExchangeRose = mViewModel.packageInfo.value?.fixed_invite_stage?.exchange_rose?:0
                    if(currentExchangeRose<=0){
                        showToast("邀请可提现余额不足")
                        return
                    }
                    NavManager.showDialog(
                        createTextHintDialog(builder = ExchangeStageDialog(this@MyRedPackageFragment))
                    )
                }
            })
            cancelButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val moneyValue = mViewModel.packageInfo.value?.fixed_invite_stage?.money_value?:0
                    if(moneyValue<=0){
                        showToast("邀请可提现余额不足")
                        return
                    }
                    val inviteStage = mViewModel.packageInfo.value?.fixed_invite_stage
                    // The invite stage goes through the same monthly-limit check as a normal tier
                    // before the confirm dialog opens.
                    if(inviteStage != null && checkIsOverLimit(inviteStage)) return
                    NavManager.showDialog(
                        createTextHintDialog(builder = WithdrawConfirmDialog(moneyValue, this@MyRedPackageFragment))
                    )
                }
            })
        }
    }

    private fun initWithDrawMsgView() {
        mBinding?.apply {
            // Paging is driven only by BannerAutoScroller, never by user swipes.
            pager.isUserInputEnabled = false //禁止滑动
            pager.orientation = ViewPager2.ORIENTATION_VERTICAL
            pager.adapter = WithDrawMsgAdapter()
        }
    }

    private fun onSelectRedPackageChange(item: GameRedPackageWithdrawBean?) {
        lastSelectId = item?.stage_id ?: -1
        mBinding?.apply {
            // Example: a tier with stage_id 4 and money_name "5元" gets the extra prefix and hides
            // emptyLayout; other tiers show emptyLayout and no prefix.
            okButton.text = "${if (item?.stage_id == 4) "完成牵手 " else ""}提现${item?.money_name ?: ""}到微信"
            amountText.text = "${item?.exchange_rose ?: 0}金币"
            emptyLayout.isVisible = item?.stage_id != 4
        }
    }

    private fun onViewCreatedInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Uses the system-bar top inset as the title bar's top margin so it sits below the status
        // bar; this assumes the title bar's layout params are MarginLayoutParams.
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val lp = v.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = top
        v.layoutParams = lp
        return insets
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding?.titleBar?.let {
            // requestApplyInsets makes the listener run now instead of waiting for the next inset
            // change.
            ViewCompat.setOnApplyWindowInsetsListener(it, this::onViewCreatedInsets)
            ViewCompat.requestApplyInsets(it)
        }
    }

    private fun startShowWithdrawMsg(withdrawMsgList: List<GameRedPackageWithdrawMsgBean>?) {
        val pager = mBinding?.pager ?: return
        // A null list leaves the feed as it is, while an empty list hides it and stops scrolling.
        if (withdrawMsgList == null)
            return
        if (withdrawMsgList.isEmpty()) {
            mBinding?.sendLayout?.hide()
            mAutoScrollHelper?.stop()
            return
        }
        if (mAutoScrollHelper == null)
            mAutoScrollHelper = BannerAutoScroller(pager, 3000)
        mBinding?.sendLayout?.show()
        // repeat the messages so the auto-scrolling pager has enough items
        val times = if (withdrawMsgList.isNotEmpty()) 100 / withdrawMsgList.size else 0
        val dataList = mutableListOf<GameRedPackageWithdrawMsgBean>()
        dataList.addAll(withdrawMsgList)
        for (i in 0 until times) {
            dataList.addAll(withdrawMsgList)
        }
        (pager.adapter as? WithDrawMsgAdapter)?.setData(dataList)
        // start runs on every call, including when the scroller was already running from an
        // earlier list.
        mAutoScrollHelper?.start()
    }

    override fun onResume() {
        super.onResume()
        val pageViewEvent = AnalyticsEvent("cydanix_page_view")
            .put("\$title", "redpackage_withdrawal")
        ServiceLocator.get(EventTracker::class.java)?.track(pageViewEvent)
        // Reloads package info on resume only when the tier with stage_hint "limit_first_158" has
        // a garden extra and its current level is still below its total level.
        val limitFirstStage = mViewModel.packageInfo.value?.cash_stage?.find { it.stage_hint == "limit_first_158" }
        if (limitFirstStage != null) {
            if (limitFirstStage.extra?.isGarden() == true && limitFirstStage.gardenCurrentLevel < limitFirstStage.gardenTotalLevel) {
                mViewModel.loadPackageInfo()
            }
        }
    }

    private fun tryShowHand(){
        // Needs the class-wide flag unset, enough balance, times left and tier stage_id 1
        // selected.
        if(!isHandShowed && checkEnoughMoney() && checkHasTimes() && getSelectItem()?.stage_id == 1){
            isHandShowed = true
            context?.let { c ->
                mBinding?.okButton?.let { view ->
                   val guideView = RedPackageStrongGuideFullScreenView.show(c,view,extend = 30.dpToPx())
                   guideView?.showHandAnim(view)
                   guideView?.onClickGuideAreaListener = View.OnClickListener { areaView ->
                       guideView.dismissGuide()
                       GardenGuideTracker.reportGuideStep("4-6")
                       // Tapping the guide area re-clicks the ok button, so the whole withdraw
                       // check chain runs again.
                       view.performClick()
                       SensorsDataAutoTrackHelper.trackViewOnClick(areaView)
                   }
                }
            }
            // Step "4-5" is reported as soon as the flag is set, even when there is no context or
            // binding to show the guide.
            GardenGuideTracker.reportGuideStep("4-5")
        }
    }

    //region 观察者
    /**
     * 订阅红包信息流
     */
    private suspend fun collectRedPackageInfo() {
        mViewModel.packageInfo.collect { info ->
            handleRedPackageInfo(info)
        }
    }

    /**
     * 订阅提现结果流
     */
    private suspend fun collectWithdrawPair() {
        mViewModel.withdrawResult.collect { pair ->
            handleWithdrawPair(pair)
        }
    }

    /**
     * 订阅兑换结果流
     */
    private suspend fun collectExchangeResult() {
        mViewModel.exchangeSuccess.collect { success ->
            handleExchangeResult(success)
        }
    }
    /**
     * 订阅首充档位状态流
     */
    private suspend fun collectFirstPayStatus() {
        mViewModel.firstPayStatus.collect { status ->
            handleFirstPayStatus(status)
        }
    }

    /**
     * 处理红包信息
     */
    private suspend fun handleRedPackageInfo(info: GameRedPackageInfoBean?) {
        mBinding?.apply {
            // The invite block is shown only when the flag is exactly true; a null info hides it.
            if (info?.has_invite_red_packet_entrance == true) {
                layoutInviteRedpackage.show()
                tvInviteTitle.show()
                clBigInviteCard.show()
                flSmallInviteCard.hide()
                statusText.text = MoneyFormatter.format(info?.fixed_invite_stage?.money_value ?: 0L).toString()
            } else {
                layoutInviteRedpackage.hide()
            }

            totalText.text = MoneyFormatter.format(info?.red_packet ?: 0L).toString()
            titleText.text = "攒够${MoneyFormatter.format(info?.min_cash_red_packet ?: 0L)}元可提现"

            (recordList.adapter as? RedPackageWithdrawListAdapter)?.setItems(
                info?.cash_stage.orEmpty(),
                info?.cash_stage?.find { it.stage_id == lastSelectId } ?: info?.cash_stage?.firstOrNull()
            )

            // Runs on every non-null emission, but the class-wide flag lets the hand show once.
            info?.let {  tryShowHand() }

            // float_items of null leaves the feed untouched, per startShowWithdrawMsg.
            startShowWithdrawMsg(info?.float_items)
        }

        // 限时首充档位为花园类型且未满级时，刷新首充状态
        val firstPayStage = info?.cash_stage?.firstOrNull { it.stage_hint == "limit_first_158" }
        if (firstPayStage?.extra?.isGarden() == true && firstPayStage.gardenCurrentLevel < firstPayStage.gardenTotalLevel) {
            mViewModel?.checkFirstPayStatus()
        }
    }

    /**
     * 处理首充状态结果
     */
    private suspend fun handleFirstPayStatus(status: FirstPayStatusBean?) {
        val adapter = mBinding?.recordList?.adapter as? RedPackageWithdrawListAdapter
        // Any status other than activate == true, including a null status, sets first-pay to
        // inactive.
        adapter?.setFirstPayActive(status?.activate == true)
    }

    /**
     * 处理提现结果，仅读取结果标记
     */
    private suspend fun handleWithdrawPair(pair: Pair<Boolean, GameRedPackageWithdrawBean?>) {
        pair.first
    }

    /**
     * 处理兑换结果
     */
    private suspend fun handleExchangeResult(success: Boolean?) {
        if (success == true) {
            // Shown on each true emission; the other exchangeSuccess collector restarts the
            // withdrawal feed on the same value.
            ToastUtils.show("兑换成功")
        }
    }
    //endregion

    companion object{
        /**
         * Lives in the companion, so it is shared by every instance and the guide hand shows at
         * most once while the class stays loaded.
         */
        private var isHandShowed = false
    }
}
