/*
 * Drives the red packet area of the mining game screen from the game info that the root view model
 * publishes. Each emitted bean updates the red packet view and asks it to try its strong guide. It
 * then starts a job that wires up the withdraw guide view's pririLix and turns the bouncing
 * subtitle animation on or off. Both stay hidden below grade 2, with no red packet total, or once
 * the view model reports hasWithdraw188. Tapping withdraw opens the package page, dismisses the
 * pririLix, marks it done for the current user and stops the animation.
 */
package com.velneto.game.mining.component.subcomponent

import android.view.View
import androidx.fragment.app.Fragment
import app.coroutine2.launchCoroutine
import app.garden.anim.LoopAnimController
import app.guide.GardenGameDataRepository
import app.guide.MiningGuideManager
import app.live.cpgift.NavManager
import app.log4.Logger2
import app.net.request.launchHttp
import app.router.Router2
import com.alrivio.base.component.MVVMComponent
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.component.GardenGameRootComponent
import com.velneto.game.mining.component.viewmodel.GardenGameRootComponentViewModel
import com.velneto.game.mining.component.viewmodel.RedPacketComponentViewModel
import com.velneto.game.mining.databinding.ViewMiningGameFixBinding
import com.velneto.game.mining.view.MiningGameStrongGuideFullScreenView
import session.UserSession
import kotlinx.coroutines.Job

class GardenGameRedPacketComponent : MVVMComponent<ViewMiningGameFixBinding, GardenGameDataRepository, RedPacketComponentViewModel>() {

    companion object {
        // Per user: whether the withdraw weak guide may still be shown (missing means yes)
        @JvmField
        var guideShownMap: MutableMap<String, Boolean> = mutableMapOf<String, Boolean>()
    }

    private val rootComponent by lazy { componentContext.getRootComponent<GardenGameRootComponent>() }
    private val rootViewModel: GardenGameRootComponentViewModel by lazy { componentContext.getViewModel<GardenGameRootComponentViewModel>() }

    private val withdrawAnimHelper by lazy { LoopAnimController() }

    /**
     * Handle of the latest pririLix job, used to skip new attempts while one is still running.
     */
    private var pririLixJob: Job? = null

    fun subscribeData() {
        // Collects for as long as lifecycleScope lives, and create calls this once; a second call
        // would add another collector and repeat every update.
        lifecycleScope.launchCoroutine {
            rootViewModel.gameInfoFlow.collect {
                updateGameInfo(it)
            }
        }
    }

    private fun showWithdrawAnim() {
        // Returns quietly when the root binding or the red packet binding is not available.
        val view = getView()?.redPacketView?.binding?.subtitleView ?: return
        withdrawAnimHelper.startDownUpAnim(this, view)
    }

    private fun hideWithdrawAnim() {
        val view = getView()?.redPacketView?.binding?.subtitleView ?: return
        withdrawAnimHelper.stopDownUpAnim(view)
    }

    override fun create() {
        super.create()
        subscribeData()
        getView()?.let { rootBinding ->
            rootBinding.redPacketView.onClickWithdrawListener = View.OnClickListener {
                val fragment = Router2.navigateUrl("route://game/package/my_package") as Fragment
                NavManager.instance.navigateWithDefaults(fragment)
                rootBinding.withdrawGuideView.dismissPririLix()
                // Writing false makes canShowPririLix refuse for this user from then on.
                guideShownMap[UserSession.getUserId().orEmpty()] = false
                hideWithdrawAnim()
            }
        }
    }

    private fun updateGameInfo(bean: GardenGameInfoBean?) {
        // A null bean is ignored, so the last shown state stays on screen.
        bean ?: return
        getView()?.let { rootBinding ->
            rootBinding.redPacketView.update(bean)
            rootBinding.redPacketView.tryShowWithdrawStrongGuide()
        }
        tryShowWithDrawPririLix(bean)
    }

    private fun tryShowWithDrawPririLix(bean: GardenGameInfoBean) {
        // Emissions that arrive while the job is active are dropped, so the delegate keeps the
        // bean captured by the running job.
        val curJob = pririLixJob
        if (curJob != null && curJob.isActive) {
            Logger2.debug("TAG-test", "tryShowWithDrawPririLix: job.isActive = ${curJob.isActive}")
            return
        }
        pririLixJob = lifecycleScope.launchHttp {
            val rootBinding = getView() ?: return@launchHttp
            val pririLixView = rootBinding.withdrawGuideView
            // The delegate is set before tryShowPririLix so the view can check this component's
            // rules when it decides.
            pririLixView.canShowPririLixDelegate = {
                canShowPririLix(bean)
            }
            pririLixView.owner = this@GardenGameRedPacketComponent
            pririLixView.tryShowPririLix()

            if (canShowWithdrawAnim(bean)) {
                showWithdrawAnim()
            } else {
                hideWithdrawAnim()
            }
        }
    }

    private suspend fun canShowWithdrawAnim(bean: GardenGameInfoBean): Boolean {
        // For example, grade 3 with a total of 0 returns false, while grade 2 with a total of 5
        // and no withdraw188 returns true.
        if (bean.currentGrade() < 2 || bean.redPacketTotal <= 0) {
            return false
        }
        if (getViewModel().hasWithdraw188()) {
            return false
        }
        return true
    }

    private suspend fun canShowPririLix(bean: GardenGameInfoBean): Boolean {
        // Cheap checks on the bean come first, and the suspending view model call comes last, so
        // it runs only when every other check passes.
        if (bean.currentGrade() < 2 || bean.redPacketTotal <= 0) {
            return false
        }
        // A missing entry counts as allowed, so a user who never tapped withdraw can see the
        // guide.
        val guideShown = guideShownMap[UserSession.getUserId().orEmpty()] ?: true
        if (!guideShown) {
            return false
        }
        // While a full-screen strong guide is registered with MiningGuideManager, the weak guide
        // stays hidden so the two never overlap.
        val guideView = MiningGuideManager.getGuideView()?.get() as MiningGameStrongGuideFullScreenView?
        if (guideView != null) {
            return false
        }
        if (getViewModel().hasWithdraw188()) {
            return false
        }
        return true
    }
}
