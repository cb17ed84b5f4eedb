/*
 * Drives a single QuickStartGameViewModel from GameEngineListener calls. loadGame checks the host
 * fragment, the game id and the remote sud switch. It then creates or reuses the view model, wires
 * it to the shared SudGameEngineViewModel callbacks and switches it to the requested game in the
 * fragment's activity. A lifecycle observer on that fragment forwards resume and pause, and on
 * destroy tears the view model down and drops it. gameId marks a loaded game: loadGame sets it,
 * unloadGame clears it, and it is checked before each analytics event.
 */
package com.quararo.game.game_engine_sud

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import apm.ApmTracker
import apm.RoomInfoProvider
import com.quararo.game.game_engine_sud.sud.game.QuickStartGameViewModel
import com.cydanix.feature.config.bean.AppConfiguration
import app.config6.ConfigManager
import app.game2.SudGameEngineViewModel
import app.game.GameEngineStartBean
import game.engine2.GameEngineListener
import app.generated.AppLogger
import session.UserSession
import tech.renlefen.mgp.SudMGPWrapper.model.GameViewInfoModel
import app.text.isNullish
import app.util.dpToPx

internal class SudGameEngineImpl : GameEngineListener {

    private val TAG = "SudGameEngineImpl"

    /**
     * getEngineState returns this instance and loadGame passes it to the game as its listener, so
     * observers of the engine state and the game share one object.
     */
    private var gameCallbacks: SudGameEngineViewModel = SudGameEngineViewModel()
    private var sudGame: QuickStartGameViewModel? = null
    private var gameId: String? = null

    override fun getEngineState(): SudGameEngineViewModel = gameCallbacks

    /**
     * 使当前的 ViewModel 的生命周期随着宿主而改变.
     * 只能随着宿主停止而销毁.
     */
    private fun observeFragmentLifecycle(fragment: Fragment?) {
        // Removing first keeps the observer registered at most once when loadGame runs again for
        // the same fragment.
        fragment?.lifecycle?.removeObserver(fragmentLifecycleObserver)
        fragment?.lifecycle?.addObserver(fragmentLifecycleObserver)
    }

    private val fragmentLifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    AppLogger.getLogger().i(TAG, "mQuickStartGameViewModel.onResume()")
                    sudGame?.onResume()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    AppLogger.getLogger().i(TAG, "mQuickStartGameViewModel.onPause()")
                    sudGame?.onPause()
                }

                Lifecycle.Event.ON_DESTROY -> {
                    AppLogger.getLogger().i(TAG, "mQuickStartGameViewModel.onDestroy()")
                    sudGame?.onDestroy()
                    // Dropping the reference makes the next loadGame build a new view model.
                    // Removing the observer stops further events from this owner.
                    sudGame = null
                    source.lifecycle.removeObserver(this)
                }

                else -> {
                    // DO NOTHING
                }
            }
        }
    }

    private fun runIfGameLoaded(action: () -> Unit) {
        if (gameId != null) {
            action()
        }
    }

    /**
     * 加载并切换到指定游戏.
     */
    override fun loadGame(gameStartBean: GameEngineStartBean) {
        AppLogger.getLogger().i(
            TAG,
            "loadGame: gameId:${gameStartBean.gameId}, room_id:${gameStartBean.roomId}"
        )
        // Loading is skipped when the fragment is not attached or the id is null or "0". In that
        // case gameId keeps its previous value.
        if (gameStartBean.fragment?.isAdded != true || gameStartBean.gameId == null || gameStartBean.gameId == "0") return

        val sudConfig =
            (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.sud_config
        // 判断是否开启 sud 游戏
        val enable = sudConfig?.sud_switch == true
        if (!enable) return

        // This is set only after both early returns pass, so runIfGameLoaded tracks events only
        // for games that reached this point.
        gameId = gameStartBean.gameId

        if (sudGame == null) sudGame = QuickStartGameViewModel()
        // 设置游戏View的矩形大小，如果自定义间距，请调用该函数
        val gameViewRectModel = GameViewInfoModel.GameViewRectModel().apply {
            left = 0
            // Only the top and bottom insets are set, 68dp and 54dp converted to pixels. Left and
            // right stay 0.
            top = dpToPx(68)
            right = 0
            bottom = dpToPx(54)
        }
        sudGame?.run {
            setListener(gameCallbacks)
            viewRect = gameViewRectModel
        }

        ApmTracker.trackEvent("sud", gameStartBean.gameId, "loadGame")
        gameStartBean.fragment?.activity?.let {
            AppLogger.getLogger().i(TAG, "loadGame::mQuickStartGameViewModel.switchGame()")
            sudGame?.switchGame(
                it,
                (gameStartBean.roomId ?: RoomInfoProvider.currentRoomId().toString()),
                gameStartBean.gameId?.toLongOrNull() ?: 0L
            )
        }
        observeFragmentLifecycle(gameStartBean.fragment)
    }

    /**
     * 销毁游戏接口
     */
    override fun unloadGame(context: Context?) {
        AppLogger.getLogger().i(TAG, "unloadGame: ")
        sudGame?.leaveGame(UserSession.currentUserId())
        sudGame?.destroyMG()
        runIfGameLoaded {
            ApmTracker.trackEvent("sud", gameId, "unLoadGame")
        }
        // gameId is cleared after tracking, so the unload event still carries the id. Later calls
        // skip tracking until loadGame runs again.
        gameId = null
    }

    /**
     * 用于销毁当前已加载游戏，而不销毁引擎
     */
    override fun stopPlayback() {
        AppLogger.getLogger().i(TAG, "onlyDestroyMG: ")
        // Unlike unloadGame, this keeps gameId, so later calls still send tracking events.
        sudGame?.destroyMG()
        runIfGameLoaded {
            ApmTracker.trackEvent("sud", gameId, "onlyDestroyMG")
        }
    }

    /**
     * 设置游戏加载完成后是否自动加入
     */
    override fun setMuted(autoJoin: Boolean) {
        AppLogger.getLogger().i(TAG, "setAutoJoinGameOnLoadFinish: $autoJoin")
        // The flag is passed straight to setSelfInPending. Nothing happens when no view model
        // exists.
        sudGame?.setSelfInPending(autoJoin)
        runIfGameLoaded {
            ApmTracker.trackEvent("sud", gameId, "setAutoJoinGameOnLoadFinish")
        }
    }

    /**
     * 通知游戏猜词结果，仅对指定游戏生效
     */
    override fun setRoomId(roomId: String?) {
        AppLogger.getLogger().i(
            TAG,
            "notifyGameGuessResult: input=$roomId, gameKeyWord=${sudGame?.keyword}, " +
                    "currentGameId=${sudGame?.currentGameId}"
        )
        if (sudGame?.keyword.isNullish()) return
        // The input reaches notifyTextHit only when a keyword is set and the current game id
        // equals this fixed value.
        if (sudGame?.currentGameId != 1461228410184400899) return
        sudGame?.notifyTextHit(roomId)

        runIfGameLoaded {
            ApmTracker.trackEvent("sud", gameId, "notifyGameGuessResult")
        }
    }
}
