/*
 * Shows a full-screen bottom dialog fragment that hosts a game view taken from
 * GardenGameRootComponent and plays the gold and red-packet fly animations that this component
 * triggers through callbacks. onCreate binds both components and records the instance in a
 * companion weak reference. onCreateView inflates the binding once, passes it to the dialog
 * component, moves the game view into gameContainer, and starts collecting MiningState.IdleState
 * events, each of which dismisses the dialog. onDestroy clears the reference, so isShowing turns
 * false, and launches a new game info request.
 */
package com.velneto.game.mining.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.garden.anim.ViewAnimations
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.velneto.game.mining.component.GardenGameRootComponent
import com.velneto.game.mining.component.gamedialog.GardenGameDialogRootComponent
import com.velneto.game.mining.databinding.DialogMiningGameBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.component.viewmodel.ComponentBinder
import kotlinx.coroutines.launch
import app.base2.FlowEventBus
import java.lang.ref.WeakReference
import kotlinx.coroutines.MainScope
import game.mining.MiningState
import app.live.cpgift.NavManager
import app.guide.GardenGameDataRepository

class GardenGameDialog : BaseBottomDialogFragment() {

    private val rootComponent = GardenGameRootComponent()
    private val rootDialogComponent = GardenGameDialogRootComponent()

    private var binding: DialogMiningGameBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the components are bound, so isShowing is true from creation until onDestroy;
        // the weak reference keeps the companion field from holding the fragment alive.
        currentDialog = WeakReference(this)
        ComponentBinder.bind(rootComponent, requireContext(), this)
        ComponentBinder.bind(rootDialogComponent, requireContext(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept after onDestroyView, so a recreated view reuses it and initView
        // attaches listeners only once, while the component calls below run on every view
        // creation.
        if (binding == null) {
            binding = DialogMiningGameBinding.inflate(inflater, container, false)
            initView()
        }
        binding?.let { rootDialogComponent.setView(it) }
        rootDialogComponent.onCancel()
        onCreateComponent()
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        currentDialog = null
        // MainScope is not tied to this fragment, so the request still runs after the fragment is
        // gone.
        MainScope().launch {
            GardenGameDataRepository.requestGameInfo()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootDialogComponent.onRetry()
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            setCancelable(true)//是否按返回键cancel
            setCanceledOnTouchOutside(true)//点击外部取消
        }
    }

    private fun initView() {
        // Only takes effect if the dialog window already exists at the time the view is first
        // inflated.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setOnBackListener {

        }
        binding?.apply {
            dialogImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })
            anchorView.setOnClickListener { view -> dismissAllowingStateLoss(); SensorsDataAutoTrackHelper.trackViewOnClick(view) }
        }
        // The counter adds the flying amount to the stored total, e.g. a stored 120 plus a flyGold
        // of 5 shows 125, so it includes gold still in flight.
        rootComponent.flyGoldAction = { id, mineralId, flyGold ->
            binding?.run {
                flyAnimMineralView.flyMineToV2(mineralId, id, gardenGameTopView.binding.leftLayout)
                gardenGameTopView.binding.subtitleText.text = (GardenGameDataRepository.getCurrentGameInfo().currentTotalGoldCount() + flyGold).toString()
                ViewAnimations.playPulseScale(gardenGameTopView.binding.leftLayout).start()
            }
        }
        rootComponent.redPacketAction = { id, position, amount ->
            binding?.also {
                it.flyAnimRedPackageView.flyRedPackageTo(amount, position)
            }
        }
    }

    private fun onCreateComponent() {
        context ?: return
        // Clearing first leaves a single game view in the container even when the view is created
        // again.
        binding?.gameContainer?.let {
            it.removeAllViews()
            it.addView(rootComponent.detachGameView())
        }
        // Runs in the fragment's lifecycleScope, not the view's, so collection lasts until the
        // fragment is destroyed.
        lifecycleScope.launch {
            FlowEventBus.subscribe(MiningState.IdleState::class)
                .collect {
                    dismissAllowingStateLoss()
                }
        }
    }


    override fun dismissAllowingStateLoss() {
        // Both click handlers and the IdleState collector end up here, so a dismiss request while
        // the fragment is detached or has no manager returns without doing anything.
        if (!isAdded || fragmentManager == null) {
            return
        }
        super.dismissAllowingStateLoss()
    }

    companion object {
        private var currentDialog: WeakReference<GardenGameDialog>? = null
        /**
         * True from onCreate to onDestroy, including while the dialog is not visible.
         */
        val isShowing: Boolean get() = currentDialog?.get() != null
        fun newInstance(): GardenGameDialog {
            val args = Bundle()
            val fragment = GardenGameDialog()
            fragment.arguments = args
            return fragment
        }

        /**
         * Creates the fragment with an empty argument Bundle and lets NavManager display it,
         * returning the same instance to the caller.
         */
        fun show(manager: FragmentManager): GardenGameDialog {
            val dialog = newInstance()
            NavManager.showDialog(
                dialog, manager
            )
            return dialog
        }
    }

}
