/*
 * Keeps the cp area of the garden map in step with the root view model. Each game-info emission
 * rebinds the cp view, the tip image and the add-rate label, and each upgrade result may show a
 * timed pririLix guide. Clicks on the cp view or the tip hide the guide, then route to the match
 * page when there is no cpMember or to the cp space dialog otherwise. The lazily created
 * animController and taskModel are shared by the show and hide paths. Nothing is subscribed until
 * create runs.
 */
package com.velneto.game.mining.component.subcomponent

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import app.garden.anim.LoopAnimController
import com.cydanix.MoneyFormatter
import com.cydanix.feature.common.bean.bean.GameRedPackageTaskBean
import com.cydanix.setInvisible
import com.cydanix.setVisibleOrGone
import com.cydanix.show
import com.alrivio.base.component.MVVMComponent
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.component.viewmodel.GardenGameRootComponentViewModel
import com.velneto.game.mining.databinding.ViewFarmGameMapAreaBinding
import com.velneto.game.mining.view.GardenGameCpView
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import kotlinx.coroutines.delay
import app.redpacket2.RedPacketTaskModel
import app.guide.GardenGameDataRepository
import app.net.request.launchHttp
import res.R
import app.router.Router2
import session.UserSession
import time.TimeUtils
import kotlin.math.roundToInt

class GardenGameCpComponent :
    MVVMComponent<ViewFarmGameMapAreaBinding, GardenGameDataRepository, GardenGameCpComponent.MyViewModel>() {
    class MyViewModel : ViewModel()

    /**
     * Resolved on first use, which happens inside the collectors started from create.
     */
    private val rootViewModel by lazy {
        componentContext.getViewModel<GardenGameRootComponentViewModel>()
    }

    private val animController by lazy { LoopAnimController() }
    private val taskModel by lazy { RedPacketTaskModel() }

    @SuppressLint("SetTextI18n")
    private fun bindCpView(binding: ViewFarmGameMapAreaBinding, data: GardenGameInfoBean) {
        // Both click handlers are reassigned on every bind, so a click always acts on the most
        // recently bound data.
        binding.cpView.onClickCpView = {
            onCpClick(data)
        }
        binding.cpTips.setOnNoDoubleClickListenerWithEffect { onCpClick(data) }

        // A null stewardInfo or rate counts as 0, which hides the label. Only a positive rate
        // shows it.
        binding.cpTipsText.setVisibleOrGone((data.stewardInfo?.cpAddRate ?: 0f) > 0f)
        // cpAddRate is a fraction shown as the nearest whole percent: 0.29 becomes "29%". The
        // text is still set when hidden.
        binding.cpTipsText.text = "${((data.stewardInfo?.cpAddRate ?: 0f) * 100).roundToInt()}%"

        // The presence of cpMember alone picks the locked or unlocked state, the tip image and the
        // stroke color.
        if (data.cpMember == null) {
            binding.cpTips.setImageResource(R.drawable.cp_tips_unmatched)
            binding.cpView.update(GardenGameCpView.UpdateType.LockType, data, true)
            binding.cpTipsText.setStrokeShadowColor(Color.parseColor("#FF000000"))
        } else {
            binding.cpTips.setImageResource(R.drawable.cp_tips_matched)
            binding.cpView.update(GardenGameCpView.UpdateType.UnlockType, data, true)
            binding.cpTipsText.setStrokeShadowColor(Color.parseColor("#FF993000"))
        }
    }

    private fun tryShowPririLix(grade: Int) {
        // The show path suspends for its delay inside this same coroutine, so the hide at its end
        // belongs to this launch.
        lifecycleScope.launchHttp {
            canShowPririLix(grade).let { data ->
                if (data.first) {
                    showPririLix(data = data.second)
                } else {
                    hidePririLix()
                }
            }
        }
    }

    // The guide is shown from grade 5 on while the add-CP task is still to do
    private suspend fun canShowPririLix(
        grade: Int
    ): Pair<Boolean, GameRedPackageTaskBean?> {
        val todayTask = taskModel.getTask(GameRedPackageTaskBean.TaskType.ADD_CP.task)
        val can = grade >= 5 && todayTask != null && todayTask.isTodoTask
        return can to todayTask
    }

    // Shows the guide for five seconds, then hides it again
    private suspend fun showPririLix(data: GameRedPackageTaskBean?) {
        // Only a LinearLayout root is shown and animated. The texts below are set whatever the
        // root type.
        getView()?.pririLixBinding?.let { binding ->
            binding.root.let { viewGroup ->
                if (viewGroup is LinearLayout) {
                    viewGroup.show()
                    animController.startScaleAnim(this, animView = viewGroup)
                }
            }
        }

        getView()?.pririLixBinding?.let { binding ->
            binding.firstText.text = data?.reward_msg
            // A missing task or reward is formatted as 0.
            binding.secondText.text = MoneyFormatter.format(data?.reward ?: 0)
        }

        delay(5000)
        hidePririLix()
    }

    /**
     * Called from clicks, at the end of the timed show, and when the guide check fails.
     * setInvisible keeps the guide's space in the layout.
     */
    fun hidePririLix() {
        getView()?.pririLixBinding?.let { binding ->
            binding.root.let { viewGroup ->
                if (viewGroup is LinearLayout) {
                    viewGroup.setInvisible()
                    animController.stopScaleAnim(animView = viewGroup)
                }
            }
        }
    }

    override fun create() {
        super.create()

        subscribeData()
    }

    private fun subscribeData() {
        lifecycleScope.launchSafe {
            // An emission that arrives while there is no view, or a null one, is skipped.
            rootViewModel.gameInfoFlow.collect { gameInfo ->
                getView()?.let { binding ->
                    gameInfo?.let {
                        bindCpView(binding = binding, data = it)
                    }
                }
            }
        }

        lifecycleScope.launchSafe {
            rootViewModel.upgradeResultFlow.collect { upgradeResult ->
                getView()?.let { binding ->
                    upgradeResult?.let {
                        // The check uses the level after the current one, so currentMineLevel 4 is
                        // checked as grade 5, which qualifies.
                        tryShowPririLix(upgradeResult.currentMineLevel + 1)
                    }
                }
            }
        }
    }

    private fun onCpClick(data: GardenGameInfoBean) {
        hidePririLix()

        // With no cp, the match page gets the click time. With a cp, a null or blank id returns
        // with nothing opened, though the guide is already hidden.
        if (data.cpMember == null) {
            val clickTimestamp = TimeUtils.currentTimeMillis()
            Router2.build3("/find/cp/match")
                .addParameter("event_source", "game_find_cp")
                .addParameter("game_ty", -100)
                .addParameter("click_timestamp", clickTimestamp)
                .execute()
        } else {
            val targetId = data.cpMember?.id
            if (targetId.isNullOrBlank()) return

            Router2.build3("/open/dialog/cp/space")
                .addParameter("target_id", targetId)
                .addParameter("member_id", UserSession.getUserId())
                .execute()
        }
    }

    /**
     * Only delegates to the base class. Collectors end with lifecycleScope.
     */
    override fun destroy() {
        super.destroy()
    }
}
