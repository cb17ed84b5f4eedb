/*
 * Hosts a garden mining game screen: the fragment binds a GardenGameRootComponent, puts its game
 * view into the rounded frame and wires its gold and red packet callbacks to fly animations in
 * this layout. An app bar offset listener starts collecting pickState into the notify view only at
 * offset minus the scroll range, and stops and dismisses it on leaving that offset. A weak static
 * reference to the current instance is set in onCreate and cleared in onDestroy.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.garden.anim.ViewAnimations
import app.component.viewmodel.ComponentBinder
import app.guide.GardenGameDataRepository
import com.google.android.material.appbar.AppBarLayout
import com.cydanix.feature.echo.echo_api.databinding.FragmentGardenGameBinding
import com.velneto.game.mining.component.GardenGameRootComponent
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.uikit.containers.BaseFragment
import game.mining.MiningEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import java.lang.ref.WeakReference

class GardenGameFragment : BaseFragment(true) {

    /**
     * Kept after the view is destroyed, so onCreateView reuses the same binding.
     */
    var binding: FragmentGardenGameBinding? = null
    private val rootComponent = GardenGameRootComponent()

    companion object {
        private var instance: WeakReference<GardenGameFragment>? = null
    }

    private var miningGameNotifyJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Weak so the companion does not keep a destroyed fragment alive.
        instance = WeakReference(this)
        ComponentBinder.bind(rootComponent, requireContext(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and wiring run only on the first call; later calls return the existing root.
        if (binding == null) {
            binding = FragmentGardenGameBinding.inflate(inflater, container, false)
            initView()
            onCreateComponent()
        }
        // Set on every call, so the tag follows the current arguments, or is null without them.
        binding?.root?.tag = arguments?.getInt("fragment_type")
        return binding?.root
    }

    private fun onCreateComponent() {
        // Without a context, the game view is not attached.
        context ?: return
        binding?.roundedFrame?.let {
            it.removeAllViews()
            it.addView(rootComponent.detachGameView())
        }
    }

    private fun initView() {
        binding?.topView?.initView(lifecycle)
        // The label shows the repository total plus the new count: total 120 and count 5 show
        // "125".
        rootComponent.flyGoldAction = { mView, mineType, totalGoldCount ->
            binding?.apply {
                mineralFlyView.flyMineToV2(mineType, mView, topView.binding.leftLayout)
                topView.binding.textMine.text =
                    (GardenGameDataRepository.getCurrentGameInfo().currentTotalGoldCount() + totalGoldCount).toString()
                ViewAnimations.playPulseScale(topView.binding.leftLayout).start()
            }
        }
        rootComponent.redPacketAction = { realM, round, money ->
            binding?.redPackageFlyView?.flyRedPackageTo(money, round)
        }
        initMiningGameNotify()
    }

    /**
     * Each CarFullEvent sets canClaim to its isFull flag.
     */
    private class MiningNotifyCollector(private val fragment: GardenGameFragment) :
        FlowCollector<MiningEvent.CarFullEvent> {
        override suspend fun emit(value: MiningEvent.CarFullEvent) {
            updateNotify(value)
        }

        private suspend fun updateNotify(value: MiningEvent.CarFullEvent) {
            fragment.binding?.notifyView?.update(
                canClaim = value.isFull,
                owner = fragment,
                appbarLayout = fragment.binding?.appBar
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    /**
     * 初始化通知View
     */
    private fun initMiningGameNotify() {
        binding?.appBar?.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            var isExpanded = true
            // Read once at the first callback and cached.
            var totalScrollRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.totalScrollRange
                }
                // True only at offset minus the range: with range 300, offset -300 sums to 0 and
                // starts collecting; offset -120 sums to 180.
                if (totalScrollRange + verticalOffset == 0) {
                    isExpanded = true
                    // Cancels any running collector first, so at most one job collects pickState.
                    miningGameNotifyJob?.cancel()
                    miningGameNotifyJob = lifecycleScope.launchSafe {
                        GardenGameDataRepository.pickState.collect(MiningNotifyCollector(this@GardenGameFragment))
                    }
                } else {
                    // Cancels and dismisses once per exit from that offset, not on every scroll
                    // step.
                    if (isExpanded) {
                        isExpanded = false
                        miningGameNotifyJob?.cancel()
                        binding?.notifyView?.dismiss()
                    }
                }
            }
        })
    }
}
