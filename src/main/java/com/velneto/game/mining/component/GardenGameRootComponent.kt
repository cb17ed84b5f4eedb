/*
 * Hosts the garden game screen and runs its two core flows, claiming and upgrading. create
 * resolves the child FragmentManager, builds the GardenGameView, resets the repository, wires the
 * claim and upgrade buttons and starts collecting the ViewModel flows. init registers the child
 * components and onInitView hands each one the game view or one of its sub-bindings. A claim goes
 * through viewModel.claim, then the steal list, then an optional dialog, then the fly animations,
 * and ends with an info refresh and an auto-plant check. loadingDialog is shared by both flows,
 * and the redPacketAction and flyGoldAction callbacks must be set by the caller or those
 * animations are skipped.
 */
package com.velneto.game.mining.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.garden.anim.NumberFormatter
import app.garden.anim.ViewAnimations
import app.garden.api.GardenService
import app.common.ScreenUtils2
import com.cydanix.MoneyFormatter
import com.alrivio.base.component.RootMVVMComponent
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.bean.MiningGameUpgradeResultBean
import com.velneto.game.mining.component.subcomponent.GardenGameAnimComponent
import com.velneto.game.mining.component.subcomponent.GardenGameFixedAreaComponent
import com.velneto.game.mining.component.subcomponent.GardenGameMapComponent
import com.velneto.game.mining.component.subcomponent.GardenGameMessageComponent
import com.velneto.game.mining.component.subcomponent.GardenGamePlantComponent
import com.velneto.game.mining.component.subcomponent.GardenGameStrongGuideComponent
import com.velneto.game.mining.component.viewmodel.GardenGameRootComponentViewModel
import com.velneto.game.mining.dialog.GameBeStolenListDialog
import com.velneto.game.mining.view.GardenGameView
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.uikit.dialog.LoadingDialog
import app.common.ViewLocationHelper
import app.effects.SoundPoolUtils
import garden.GardenGameComponent
import app.guide.GardenGameDataRepository
import guide.GardenGameUserState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import app.live.cpgift.NavManager
import network.launchRequest

/**
 * 庄园游戏根组件
 * 负责协调各个子组件和处理领取、升级等核心业务流程。
 */
class GardenGameRootComponent : RootMVVMComponent<GardenGameView, Any, GardenGameRootComponentViewModel>(), GardenGameComponent {

    /** 红包动画回调函数 */
    var redPacketAction: (suspend (startLocation: ViewLocationHelper.ViewLocationData?, endLocation: ViewLocationHelper.ViewLocationData, redPackageNumber: Long) -> Unit)? = null
    /** 飞金币动画回调函数 */
    var flyGoldAction: (suspend (startView: View, text: String, goldVal: Long) -> Unit)? = null
    /** 加载对话框 */
    private var loadingDialog: LoadingDialog? = null
    /** 子 Fragment 管理器 */
    private var fragmentManager: FragmentManager? = null
    /** 游戏视图 */
    override var gameView: GardenGameView? = null
    /** 游戏数据存储仓库 */
    private var gameStore: GardenGameDataRepository = GardenGameDataRepository

    /** 获取当前游戏信息 */
    val gameInfo get() = GardenGameDataRepository.getCurrentGameInfo()

    // Child Components
    private val mapComponent = GardenGameMapComponent()
    private val fixedAreaComponent = GardenGameFixedAreaComponent()
    private val animComponent = GardenGameAnimComponent()
    private val messageComponent = GardenGameMessageComponent()
    private val strongGuideComponent = GardenGameStrongGuideComponent()

    /**
     * 绑定子组件
     * 将子组件与对应的视图绑定器关联。
     */
    override fun onInitView() {
        super.onInitView()
        // If gameView is still null, this returns before any child is bound, so none of the five
        // components receive a view.
        val gameView = gameView ?: return
        // 绑定动画组件
        animComponent.setView(gameView)

        // 绑定消息组件
        messageComponent.setView(gameView)

        // 绑定强力引导组件
        strongGuideComponent.setView(gameView)

        // 绑定地图区域组件
        val mapBinding = gameView?.binding?.mapAreaBinding
        // The map component gets only the map-area sub-binding, not the whole view, and is left
        // unbound when that binding is null.
        mapBinding?.let { mapComponent.setView(it) }

        // 绑定固定区域组件
        val fixBinding = gameView?.binding?.fixBinding
        // The fixed-area component is bound the same way, to the fixed-area sub-binding.
        fixBinding?.let { fixedAreaComponent.setView(it) }
    }

    /**
     * 绑定视图
     * 创建游戏视图，设置点击事件并订阅数据。
     */
    override fun create() {
        super.create()
        // 解析 FragmentManager
        fragmentManager = resolveFragmentManager()

        // 创建游戏View
        createGameView()
        // 重置游戏数据
        gameStore.reset()

        // 绑定结算按钮点击
        gameView?.setOnClickClaimListener { onClaimClick(it) }
        // 绑定升级按钮点击
        gameView?.setOnClickUpgradeListener { onUpgradeClick(it) }

        // Collection starts only after the view exists and the click listeners are set, so the
        // first emitted info or signal has a view to act on.
        subscribeData()

        updateLoading()

    }

    fun updateLoading() {
        // New users get any old dialog dismissed and replaced by a fresh LoadingDialog at 0.1
        // alpha. Other users only have the current one dismissed. dismissLoading later closes
        // whichever dialog is stored in loadingDialog.
        if (GardenGameUserState.isNewUser()) {
            loadingDialog?.dismissAllowingStateLoss()
            // 使用自定义高透明度的 Loading
            loadingDialog = LoadingDialog.create(false, false, 0.1f)
        } else {
            loadingDialog?.dismissAllowingStateLoss()
        }
    }


    /**
     * Removes the view from its current parent and returns the same instance, which may be null,
     * so the caller can attach it elsewhere.
     */
    override fun detachGameView(): View? {
        gameView?.let {
            val parent = it.parent as? ViewGroup
            parent?.removeView(it)
        }
        return gameView
    }


    /**
     * 解析 FragmentManager
     * 从宿主的 LifecycleOwner（需为 Fragment）中获取子 FragmentManager。
     */
    fun resolveFragmentManager() = (componentContext.getLifecycleOwner() as? Fragment)?.childFragmentManager!!

    /**
     * 创建游戏视图
     */
    private fun createGameView() {
        gameView = GardenGameView(componentContext.getContext())
        onCancel()
    }

    /**
     * 订阅数据
     * 监听 ViewModel 的信号和消息流。
     */
    private fun subscribeData() {
        // The two flows are collected in separate coroutines, so a slow collection of one flow
        // does not hold up the other.
        lifecycleScope.launchSafe {
            viewModel.signalFlow.collect(ViewModelStateCollector(component = this@GardenGameRootComponent))
        }
        lifecycleScope.launchSafe {
            viewModel.gameInfoFlow.collect(InfoBeanCollector(component = this@GardenGameRootComponent))
        }
    }

    /**
     * 红包动画结束监听器
     */
    private inner class RedPacketAnimEndListener: AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
        }
    }

    /**
     * 收集 ViewModel 状态信号
     * 目前仅用于触发刷新请求。
     */
    private inner class ViewModelStateCollector(private val component: GardenGameRootComponent) :
        FlowCollector<GardenGameRootComponentViewModel.Signal.Refresh> {
        override suspend fun emit(value: GardenGameRootComponentViewModel.Signal.Refresh) {
            // The signal's value is ignored. Every Refresh emission triggers a fresh
            // fetchGameInfo.
            component.viewModel.fetchGameInfo()
        }
    }

    /**
     * 收集游戏信息 Bean 更新
     * 当有新的 GardenGameInfoBean 时，调用 onInfoUpdated。
     */
    private inner class InfoBeanCollector(private val component: GardenGameRootComponent) : FlowCollector<GardenGameInfoBean?> {
        override suspend fun emit(value: GardenGameInfoBean?) {
            // Null emissions are dropped, so onInfoUpdated only ever receives a non-null bean.
            value?.let { component.onInfoUpdated(it) }
        }
    }

    /**
     * 游戏信息更新回调，当前不做处理。
     *
     * @param bean 游戏信息 Bean
     */
    private fun onInfoUpdated(bean: GardenGameInfoBean) {
    }

    /**
     * 检查并自动弹出种植界面
     * 如果满足条件（LV3+无管家），则自动显示种植对话框。
     */
    private fun checkAutoPlant(bean: GardenGameInfoBean?) {
        // Example: canPlant true, grade 3 and no butler opens the plant view. Grade 2, or any
        // grade with a butler, does nothing.
        if (bean == null) return
        // LV3及以上无管理员，开始弹窗种植
        if (bean.canPlant() && bean.grade >= 3 && !bean.hasButler) {
            val plantComp = componentContext.getComponentByClass(GardenGamePlantComponent::class.java)
            plantComp?.showPlantView()
        }
    }

    /**
     * 收获点击处理
     * 可收获时请求收获，否则在可种植时打开种植界面。
     */
    private fun onClaimClick(view: View) {
        // The repository snapshot is read once. Claiming wins over planting, and when neither is
        // possible the click does nothing.
        val gardenGameInfoBean = gameInfo
        if(gardenGameInfoBean.canClaim()) {
            requestClaim()
        } else if(gardenGameInfoBean.canPlant()){
            // 点击空地播种
            val plantComp = componentContext.getComponentByClass(GardenGamePlantComponent::class.java)
            plantComp?.showPlantView()
        }
    }

    /**
     * 升级点击处理
     * 触发请求升级流程。
     */
    private fun onUpgradeClick(view: View) {
        // This uses the host lifecycle scope rather than lifecycleScope, so the upgrade is tied to
        // the host's lifecycle.
        requestUpgrade(componentContext.getLifecycle())
    }

    /**
     * 请求收获
     * 调用 ViewModel 的收获接口。
     */
    private fun requestClaim() {
        // On failure the handler only closes the loading dialog.
        lifecycleScope.launchRequest(
            exceptionHandler = { ctx, ex, bean ->
                StringBuilder().append("requestClaim: resultBean=").append(bean)
                dismissLoading()
            }
        ) {
            // The loading state is refreshed before the network call, so new users get their
            // low-opacity dialog during the claim.
            updateLoading()
            val earnings = viewModel.claim()
            // earnings may be null. handleClaimSuccess then fetches the steal list but plays no
            // claim animation.
            handleClaimSuccess(earnings)
        }
    }

    /**
     * 处理收获成功回调。
     * 有被偷记录时先弹出被偷列表，关闭后决定是否播放收获动画；否则直接播放收获动画。
     */
    fun handleClaimSuccess(earnings: GardenGameInfoBean.Earnings?) {
        // This runs on the host lifecycle's coroutine scope rather than lifecycleScope. Any
        // exception is printed and the loading dialog is closed.
        componentContext.getLifecycle().coroutineScope.launchRequest(CoroutineExceptionHandler { _, ex ->
            ex.printStackTrace()
            dismissLoading()
        }) {
            val stealList = GardenService.createService().getStealList()
            // There are four outcomes. A null list only closes loading. A non-empty list with
            // earnings and a FragmentManager shows the stolen dialog. A non-empty list without
            // earnings closes loading. An empty list plays the animation directly.
            if (stealList != null) {
                if (!stealList.list.isNullOrEmpty()) {
                    if (earnings != null) {
                        val manager = fragmentManager
                        if (manager != null) {
                            val dialog = GameBeStolenListDialog.newInstance(stealList)
                            NavManager.showDialog(dialog, manager)
                            // Loading is closed only when the dialog is dismissed. showAnim true
                            // plays the claim animation, which refreshes info itself; false only
                            // refetches game info.
                            dialog.onDialogDismiss = { showAnim ->
                                dismissLoading()
                                componentContext.getLifecycle().coroutineScope.launchSafe {
                                    if (showAnim) {
                                        showFlyAnimFromCar(this, earnings)
                                    } else {
                                        viewModel.fetchGameInfo()
                                    }
                                }
                            }
                        }
                    } else {
                        dismissLoading()
                    }
                } else {
                    componentContext.getLifecycle().coroutineScope.launchSafe(CoroutineExceptionHandler { _, ex ->
                        ex.printStackTrace()
                        dismissLoading()
                    }) {
                        // showFlyAnimFromCar returns early for null earnings, and the next line
                        // still closes loading in that case.
                        showFlyAnimFromCar(this, earnings)
                        dismissLoading()
                    }
                }
            } else {
                dismissLoading()
            }
        }
    }

    /**
     * 关闭加载对话框
     */
    fun dismissLoading() {
        // dismissAllowingStateLoss avoids an exception when this is called after the host has
        // saved its state.
        loadingDialog?.dismissAllowingStateLoss()
    }

    /**
     * 请求升级
     * 调用 ViewModel 的升级接口。
     *
     * @param lifecycle 用于启动协程的生命周期
     */
    private fun requestUpgrade(lifecycle: Lifecycle) {
        // The coroutine runs on the lifecycle passed in, which onUpgradeClick sets to the host's
        // lifecycle.
        lifecycle.coroutineScope.launchRequest(exceptionHandler = { ctx, ex, bean ->
            StringBuilder().append("requestUpgrade: resultBean=").append(bean)
            dismissLoading()
        }
        ) {
            updateLoading()
            val dataTemp = viewModel.upgrade()
            // A null upgrade result plays no sound and no animation, and just closes loading.
            if (dataTemp != null) {
                SoundPoolUtils.play(this, gameView?.context, "mining_game_upgrade.mp3", 2)
                // The start point is the screen centre with zero size. For example, a 1080×2340
                // screen gives (540, 1170, 0, 0).
                val startLocation = ViewLocationHelper.ViewLocationData(ScreenUtils2.getScreenWidth(gameView?.context) / 2 , ScreenUtils2.getScreenHeight(gameView?.context) / 2,
                    0,
                    0)
                applyUpgradeResult(dataTemp, startLocation)
            } else { dismissLoading() }
        }
    }

    /**
     * 处理升级结果
     * 负责处理升级成功后的动画和UI更新。
     */
    private fun applyUpgradeResult(bean: MiningGameUpgradeResultBean, startLocation: ViewLocationHelper.ViewLocationData) {
        // Any exception in the animation sequence only closes the loading dialog.
        lifecycleScope.launchSafe(CoroutineExceptionHandler { _, _ -> dismissLoading() }) {
            val gameView = gameView
            if (gameView != null) {
                SoundPoolUtils.play(this, gameView.context, "mining_game_red_package.mp3", 2)
                // Only positive points animate. With zero points the sound still plays, then info
                // is refreshed and loading closed.
                if (bean.redPacketPoints > 0) {
                    // flyRedPacketAnim suspends until the redPacketAction callback returns, so the
                    // text update and pulse come after the flight.
                    flyRedPacketAnim(bean.redPacketPoints)
                    updateRedPacketText(bean.redPacketPoints)

                    // 最后处理红包数量更新的动画效果 , 这里使用脉冲动画
                    val redPackageCount = gameView.binding.fixBinding.redPacketView.binding.titleView
                    val animator = ViewAnimations.playPulseScale(redPackageCount)
                    animator.addListener(UpgradeAnimEndListener())
                    animator.start()
                }
            }
            // The refresh waits for the flight and text update, but not for the pulse animation to
            // finish.
            viewModel.fetchGameInfo()
            dismissLoading()
        }
    }

    /**
     * 升级动画结束监听器
     */
    private inner class UpgradeAnimEndListener: AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
        }
    }

    /**
     * 显示收获动画
     * 同时播放飞金币动画和红包动画，结束后刷新游戏信息并检查自动种植。
     *
     * @param viewLifecycleScope 协程作用域
     * @param earnings 收益信息
     */
    private suspend fun showFlyAnimFromCar(viewLifecycleScope: CoroutineScope, earnings: GardenGameInfoBean.Earnings?) {
        // Without a view nothing happens, not even the claim sound.
        val gameView = gameView ?: return
        SoundPoolUtils.play(viewLifecycleScope, gameView.context, "mining_game_claim.mp3", 2)
        // The claim sound plays before this check, so a null earnings value still produces the
        // sound.
        if (earnings == null) return
        // 飞金币动画
        val deferred1 = viewLifecycleScope.async {
            // When no gold callback is set, this branch finishes at once with null.
            val flyGoldAction = flyGoldAction ?: return@async null
            val claimButton = gameView.binding.mapAreaBinding.farmlandView.binding.countText
            flyGoldAction(claimButton, NumberFormatter.formatCount(earnings.goldVal), earnings.goldVal)
        }

        // 红包动画
        val deferred2 = viewLifecycleScope.async {
            // redPacket is a float that is truncated by toLong, so 2.7 points fly and display as
            // 2.
            if (earnings.redPacket > 0f) {
                SoundPoolUtils.play(viewLifecycleScope, gameView.context, "mining_game_red_package.mp3", 2)
                flyRedPacketAnim(earnings.redPacket.toLong())
                // 红包点数更新
                updateRedPacketText(earnings.redPacket.toLong())

                // 最后处理红包数量更新的动画效果 , 这里使用脉冲动画
                val redPackageCount = gameView.binding.fixBinding.redPacketView.binding.titleView
                val animator = ViewAnimations.playPulseScale(redPackageCount)
                animator.addListener(RedPacketAnimEndListener())
                animator.start()
            }
        }

        deferred1.await()
        // Both animations are awaited before fetchGameInfo, so the refreshed bean, passed to
        // checkAutoPlant, reflects the state after the claim finishes animating.
        deferred2.await()

        // 发送收获的奖励刷新
        checkAutoPlant(viewModel.fetchGameInfo())
    }

    /**
     * 飞红包动画
     * 以红包动画终点视图的位置为终点，触发红包动画回调。
     *
     * @param redPacketPoints 红包点数
     */
    suspend fun flyRedPacketAnim(redPacketPoints: Long) {
        // The end point is the on-screen location of comeFrom. The start is passed as null to the
        // callback.
        val gameView = gameView ?: return
        val animRedPackageEnd = gameView.binding.fixBinding.comeFrom
        val endLocation = ViewLocationHelper.getViewLocation(animRedPackageEnd)

        // Without a callback, no red packet animation runs, even though the end location has
        // already been computed.
        val redPacketAction = redPacketAction ?: return
        redPacketAction(null, endLocation, redPacketPoints)
    }

    /**
     * 更新红包文本
     * 计算总红包额并更新视图。
     *
     * @param l 增加的红包额
     */
    private fun updateRedPacketText(l: Long) {
        // The total is the repository value plus the gain, for example 120 + 30 = 150, formatted
        // by MoneyFormatter. It is shown before fetchGameInfo updates the repository.
        val totalRedPkg = gameInfo.redPacketTotal + l
        val gameView = gameView ?: return
        gameView.binding.fixBinding.redPacketView.binding.titleView.text = MoneyFormatter.format(totalRedPkg)
    }

    /**
     * 恢复时请求游戏信息，完成后关闭 Loading。
     */
    override fun notifyUpdate() {
        super.notifyUpdate()
        lifecycleScope.launchRequest(
            exceptionHandler = { ctx, ex, bean ->
                dismissLoading()
            }
        ) {
            // The bean is only logged into an unused builder. The update itself reaches the UI
            // through gameInfoFlow.
            val bean = viewModel.fetchGameInfo()
            StringBuilder().append("onResume: bean=").append(bean)
            dismissLoading()
        }
    }

    override fun unregister() {
        super.unregister()
    }

    /**
     * 释放资源
     * 释放根视图并销毁 GardenGameView。
     */
    override fun destroy() {
        // The root view reference is cleared before the base teardown, and the game view is
        // destroyed after it.
        view = null
        super.destroy()
        gameView?.destroy()
    }

    /**
     * 构建子组件
     * 注册所有子组件。
     */
    override fun init() {
        super.init()
        // Children are registered in this order. onInitView binds them in a different order.
        addChild(animComponent)
        addChild(mapComponent)
        addChild(fixedAreaComponent)
        addChild(messageComponent)
        addChild(strongGuideComponent)
        StringBuilder().append("onBuildChildComponent: this=").append(this)
    }

    companion object
}
