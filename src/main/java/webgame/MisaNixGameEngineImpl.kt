/*
 * Hosts a web game as a TTWebGameFragment inside the child fragment manager of a fragment supplied
 * by the caller. loadGame unloads any current game, adds the new fragment to the given container,
 * and reports the load to ApmTracker and to the view model. unloadGame removes the fragment,
 * clears the stored fragment, parent and id, and sends a false load action. notifyUserSpeakChanged
 * forwards speaker ids only while the fragment is attached.
 */
package webgame

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.game.GameEngineStartBean
import com.core.cocos.game_engine_misanix.ui.TTWebGameFragment
import gameengine.WebGameEngine
import app.generated.AppLogger
import base.FragmentAnimations
import apm.ApmTracker
import misanix.gameengine.vm.MisaNixGameEngineViewModel
import calrenia.GameLoadAction

class MisaNixGameEngineImpl : WebGameEngine {

    private val TAG = "MisaNixGameEngineImpl"

    override val viewModel = MisaNixGameEngineViewModel()

    private var gameFragment: TTWebGameFragment? = null
    private var gameId: String? = null
    private var parentFragment: Fragment? = null

    override fun loadGame(gameStartBean: GameEngineStartBean) {
        AppLogger.logger.i(TAG, "loadGame::gameId=${gameStartBean.gameId}, roomId=${gameStartBean.roomId}，mTTWebGameFragment != null ${gameFragment != null}")
        this.gameId = gameStartBean.gameId
        // Unloading the previous game keeps a single game fragment attached and sends a false load
        // action before the new true one.
        if (gameFragment != null) {
            //说明已经存在
            unloadGame(null)
        }
        // If the fragment, its child manager or the container is missing, the method returns here,
        // so no fragment is added and no load action is sent.
        val fragment = gameStartBean.fragment ?: return
        this.parentFragment = fragment
        val fragmentManager = fragment.getChildFragmentManager() ?: return
        val gameContainer =  gameStartBean.gameContainer ?: return
        // Missing game or room ids are passed as empty strings.
        gameFragment = TTWebGameFragment.Companion.newInstance(gameStartBean.gameId ?: "", gameStartBean.roomId ?: "")
        gameFragment?.setViewModel(this.viewModel)
        // Records whether the add branch ran, so the APM event can report it.
        var isFirstAdd = false
        gameFragment?.run {
            if (this.isAdded()) {
                AppLogger.logger.i(TAG, " loadGame: isAdd show")
                fragmentManager.beginTransaction()
                    .setCustomAnimations(FragmentAnimations.enter, FragmentAnimations.exit)
                    .show(this)
                    .commit()
            } else {
                isFirstAdd = true
                AppLogger.logger.i(TAG, " loadGame: isNotAdd add")
                fragmentManager.beginTransaction()
                    .setCustomAnimations(FragmentAnimations.enter, FragmentAnimations.exit)
                    .add(gameContainer.id, this, "tt_web_game")
                    .commit()
            }
        }
        //apm
        ApmTracker.apmCommonGameAction("web_center", gameStartBean.gameId, "loadGame") {
            put("isFirstAdd", isFirstAdd.toString())
        }

        // Tells the view model that a game is loaded, and unloadGame sends the matching false
        // action.
        viewModel.sendCalreNiaGameLoad(GameLoadAction(true))
    }

    override fun unloadGame(context: Context?) {
        AppLogger.logger.i(TAG, "unloadGame")
        parentFragment?.run {
            // A failing transaction is only logged, so the fields below are still reset.
            try {
                val fragmentManager = this.childFragmentManager
                gameFragment?.run {
                    fragmentManager?.beginTransaction()?.remove(this)?.commit()
                    //apm
                    ApmTracker.apmCommonGameAction("web_center", this@MisaNixGameEngineImpl.gameId, "unLoadGame")
                }
            } catch (e: Exception) {
                AppLogger.logger.e(TAG, "unloadGame remove fragment error: ${e.message}")
            }
        }
        gameFragment = null
        parentFragment = null
        gameId = null
        viewModel.sendCalreNiaGameLoad(GameLoadAction(false))
    }

    override fun notifyUserSpeakChanged(speakIds: ArrayList<String>) {
        // Skips forwarding when there is no fragment or it is not attached.
        if (gameFragment?.isAdded() != true) return
        gameFragment?.notifyUserSpeakChanged(speakIds)
    }

}
