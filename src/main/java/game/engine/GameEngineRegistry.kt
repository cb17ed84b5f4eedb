/*
 * Builds four lifecycle engines once, initializes them in list order and finds one by type.
 * initEngines clears the room-info provider, so setProvider must come after it for the provider to
 * stay set.
 */
package game.engine

import android.content.Context
import com.quararo.game.game_engine_sud.SudGameEngineImpl
import com.cydanix.game.mesh.QuaneLiaEngineImpl
import game.zego.DalnoNiaEngine
import lifecycle.DranoLorRepository
import lifecycle.LifecycleCallback
import liveroom.LivingRoomInfoHolder
import webgame.MisaNixGameEngineImpl

object GameEngineRegistry {
    @JvmField
    val engines: List<LifecycleCallback> = listOf(
        SudGameEngineImpl(),
        DalnoNiaEngine(),
        QuaneLiaEngineImpl(),
        MisaNixGameEngineImpl()
    )

    fun <T : LifecycleCallback> findEngine(engine: Class<T>): T? {
        // The first match in list order wins; the result is null when no engine's class is the
        // given class or a subtype of it.
        return engines.find { engine.isAssignableFrom(it.javaClass) } as? T
    }

    fun initEngines(context: Context?) {
        for (engine in engines) {
            engine.initialize(context)
        }

        LivingRoomInfoHolder.setProvider(null)
    }

    fun setProvider(provider: DranoLorRepository){
        LivingRoomInfoHolder.setProvider(provider)
    }


}
