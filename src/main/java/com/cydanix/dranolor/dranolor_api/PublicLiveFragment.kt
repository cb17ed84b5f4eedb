package com.cydanix.dranolor.dranolor_api

import action.GameEngineApiGameLoad
import action.RequestCloseAction
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import com.cydanix.core.common.data.live.DranoLorMember
import game.engine.GameEngineRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log4.Logger2
import app.mesh.vm.QuaneLiaEngineViewModel
import playmate.PlaymateBindDialog
import app.live.room.DranoLorState
import app.router.Router2
import app.settings.SettingsProvider
import game.engine2.GameEngineListener
import app.live.track.LiveEventReporter

// ========== 游戏引擎集成相关方法 ==========

/**
 * 订阅Mesh游戏状态
 */
fun PublicLiveFragment.observeQuaneLia(scope: CoroutineScope, engine: QuaneLiaEngineViewModel?) {

    // Both collectors run as children of this launch, so cancelling scope stops load and close
    // handling together.
    scope.launch {
        launch {
            // With a null engine the collector is never started and this child finishes at once.
            engine?.gameLoadFlow?.collect { gameLoad: GameEngineApiGameLoad ->
                Logger2.info(TAG, "observeQuaneLia::meshActionGameLoad," + gameLoad)
                if (gameLoad.isLoaded) {
                    mBinding?.let {
                        initGameOverlayView()
                    }
                    checkShowShakePeople()
                } else {
                    // Teardown is skipped while the binding is null, so the overlay and shake view
                    // keep their last state.
                    mBinding?.let { binding ->
                        binding.inputView.setBackgroundColor(Color.TRANSPARENT)
                        // The overlay may not have been created yet, since it is only built once a
                        // load reports isLoaded.
                        if (mGameOverlayView != null) {
                            mGameOverlayView!!.hide()
                        }
                        hideShakePeople()
                    }
                }
            }
        }

        launch {
            engine?.closeFlow?.collect { gameRequestClose: RequestCloseAction ->
                Logger2.info(
                    TAG,
                    "observeQuaneLia::meshActionRequestClose," + gameRequestClose
                )
                GameEngineRegistry.findEngine(
                    SettingsProvider::class.java
                )?.let {
                    it.initialize(context)
                }
            }
        }
    }
}

/**
 * 订阅SUD游戏状态
 */
suspend fun PublicLiveFragment.observeSudGame() {
    GameEngineRegistry.findEngine(GameEngineListener::class.java)
        ?.engineState
        ?.selfHeadphone
        ?.collect {
            this@observeSudGame.headphoneState = it
            // The non-null assertion holds because the value collected from the flow was just
            // assigned.
            showHeadphone(headphoneState!!)
        }
}

class InvitePlaymateAction(private val member: DranoLorMember) : Function0<Unit> {
    override fun invoke() {
        (Router2.build3("/bind/playmate/dialog")
            .addParameter("target_member", member).execute() as? PlaymateBindDialog)?.setOnBindListener {
            LiveEventReporter.reportCommonPopupClick(
                "invite_wanban_nv_popup",
                "invite_wanban_nv_popup",
                "add_success"
            )
        }
        LiveEventReporter.reportCommonPopupClick(
            "invite_wanban_nv_popup",
            "invite_wanban_nv_popup",
            "add"
        )
    }
}

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

class RoomRefreshAction(private val fragment: PublicLiveFragment) : Function0<Unit> {
    override fun invoke() {
        // Does nothing when mViewModel is null or no live room is set; the room id is read when
        // the action runs, not when it is built.
        fragment.mViewModel?.updateShowType(
            DranoLorState.getLiveRoom()?.id,
            1,
            ::accept
        )
    }

    // Stores the show type reported back by the update on the current room
    fun accept(success: Boolean, showType: Int?) {
        // Runs on every callback, not only on success: a false success still overwrites show_type,
        // and a null showType clears it.
        DranoLorState.getLiveRoom()?.show_type = showType
    }
}
