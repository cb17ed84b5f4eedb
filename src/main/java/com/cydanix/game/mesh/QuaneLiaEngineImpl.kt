/*
 * Loads an H5 game fragment into a host fragment's container view and removes it again, reporting
 * both through the view model exposed as settings. loadGame runs in a coroutine: it clears any
 * earlier game through initialize, fetches the game list, picks the entry whose id matches, then
 * adds or shows a QuaneLiaH5Fragment in the host's child fragment manager. initialize removes that
 * fragment only while containerFragment is set and added, then resets the three shared fields.
 */
package com.cydanix.game.mesh

import android.content.Context
import androidx.fragment.app.Fragment
import app.game.mesh.QuaneLiaApi
import apm.ApmTracker
import coroutine.JobFactory
import app.generated.AppLogger
import base.FragmentAnimations
import app.coroutine2.launchCoroutine
import app.settings.SettingsProvider as GameEngine
import app.mesh.action.MeshAction.GameLoad as MeshGameLoadEvent
import app.game.GameEngineStartBean
import app.network.ApiClient
import app.mesh.vm.QuaneLiaEngineViewModel

class QuaneLiaEngineImpl : GameEngine {
    private val tag = "QuaneLiaEngineImpl"

    private var h5Fragment: QuaneLiaH5Fragment? = null
    private var containerFragment: Fragment? = null // 容器fragment
    private var gameId: String? = null // 玩法id
    /**
     * One instance for the engine's lifetime; load and unload both post to it, and settings
     * returns this same object.
     */
    private val eventBus = QuaneLiaEngineViewModel()

    override val settings: QuaneLiaEngineViewModel
        get() = eventBus


    // 玩法引擎，加载玩法
    override fun loadGame(gameStartBean: GameEngineStartBean) {
        JobFactory.scope().launchCoroutine {
            AppLogger.get().i(tag, "loadGame: gameId:${gameStartBean.gameId}, room_id:${gameStartBean.roomId}")
            gameId = gameStartBean.gameId

            // 已有 H5Fragment 时先卸载旧玩法
            if (h5Fragment != null) {
                // initialize never reads its context, so null is passed.
                initialize(null)
            }
            val bean = ApiClient.getDefaultService(QuaneLiaApi::class.java).getGameList()
            val game = bean?.data?.quaneLiaList?.firstOrNull {
                // A missing or non-numeric gameId becomes -1, so "abc" matches no entry and the
                // coroutine ends without sending the load event.
                it.gameId == (gameStartBean.gameId?.toLongOrNull() ?: -1L)
            } ?: return@launchCoroutine
            val curFragment = gameStartBean.fragment ?: return@launchCoroutine
            containerFragment = curFragment
            val fm = curFragment.childFragmentManager
            val parentFrameLayout = gameStartBean.gameContainer ?: return@launchCoroutine
            h5Fragment = QuaneLiaH5Fragment.newInstance(game)
            // Reported to APM: true when the fragment is added rather than shown.
            var isFirstAdd = false
            val transaction = fm.beginTransaction()
                .setCustomAnimations(FragmentAnimations.enterAnim, FragmentAnimations.exitAnim)
            h5Fragment?.let {
                if (it.isAdded) {
                    AppLogger.get().i(tag, " loadGame: isAdd show")
                    transaction.show(it)
                } else {
                    isFirstAdd = true
                    AppLogger.get().i(tag, " loadGame: isNotAdd add")
                    transaction.add(parentFrameLayout.id, it, "h5_game_mesh")
                }
                transaction.commit()
            }

            ApmTracker.apmCommonGameAction("mesh", gameStartBean.gameId, "loadGame") {
                put("isFirstAdd", isFirstAdd.toString())
            }

            // 通知玩法加载流程结束
            eventBus.sendMeshActionGameLoad(MeshGameLoadEvent(true))
        }
    }


    // 玩法引擎, 卸载玩法
    override fun initialize(context: Context?) {
        AppLogger.get().i(tag, "unloadGame")
        containerFragment?.let {
            if (it.isAdded) {
                val fm = it.childFragmentManager
                h5Fragment?.let { fragment ->
                    fm?.beginTransaction()?.remove(fragment)?.commit()
                    ApmTracker.apmCommonGameAction("mesh", gameId, "unLoadGame")
                }
            }
        }
        h5Fragment = null
        containerFragment = null
        gameId = null
        // Sent even when nothing was loaded, with the same true value as after a load.
        eventBus.sendMeshActionGameLoad(MeshGameLoadEvent(true))
    }
}
