package garden

import android.view.View
import com.velneto.game.mining.view.GardenGameView

/** The garden game's root component as its hosts see it: the game view it creates and hands out. */
interface GardenGameComponent {
    var gameView: GardenGameView?

    /** Takes the game view out of its current parent so the host can place it; null before it exists. */
    fun detachGameView(): View?
}
