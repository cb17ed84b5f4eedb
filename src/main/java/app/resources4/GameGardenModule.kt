/*
 * Route-driven entry points for the garden mining game, each taking a Route2 and delegating to the
 * event bus, guide manager, sound pool, game data repository or router; only createGameView reads
 * the route.
 */
package app.resources4

import android.content.Context
import android.view.View
import app.base2.FlowEventBus
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.effects.SoundPoolUtils
import app.guide.GardenGameDataRepository
import app.guide.MiningGuideManager
import app.net.request.launchHttp
import app.router.Router2
import com.velneto.game.mining.view.GardenGameView
import game.mining.MiningState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import route2.Route2

object GameGardenModule {

    fun openGame(route: Route2) {
        FlowEventBus.tryEmit(MiningState.LoadingState)
    }

    fun isGameReady(route: Route2): Boolean {
        return MiningGuideManager.isSuppressed()
    }

    fun createGameView(route: Route2): View {
        // The route must hold a Context under "context"; a missing or other value makes the cast
        // throw.
        return GardenGameView(route.getObject("context") as Context)
    }

    fun enableGame(route: Route2) {
        MiningGuideManager.enabled = true
    }

    fun playClaimSound(requireRoute: Route2) {
        // GlobalScope and the application context keep playback independent of any screen's
        // lifecycle.
        SoundPoolUtils.play(
            GlobalScope,
            AppContext.getApplicationContext(),
            "mining_game_claim.mp3",
            2
        )
    }

    fun getCurrentGrade(route: Route2): Int {
        return GardenGameDataRepository.getCurrentGameInfo().currentGrade()
    }

    fun jumpRecommendRoom(route: Route2) {
        // Only an Int result counts as a room id.
        val roomId = Router2.navigateUrl("/get/room_id2")
        if (roomId is Int) {
            val reJumpResult=Router2.navigateUrl("/friend/live/minimize")
            // Any result other than true from the minimize route shows an already-in-room toast.
            if (reJumpResult==true){

            }else{
                ToastUtils.show("已在房间")
            }
        } else {
            MainScope().launchHttp(block = {
            })
        }

    }
}
