/*
 * Relays game engine actions to observers: each send method emits its action on a private
 * MutableSharedFlow from a coroutine launched in the holder's scope, and collectors read the
 * matching read-only SharedFlow. Each action type has its own flow, so a collector sees only that
 * type. The flows keep no replay, so an action emitted while nobody collects is lost, and
 * collectors must subscribe before the sends they need to see.
 */
package misanix.gameengine.vm

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import lifecycle.ScopedHolder
import calrenia.CommonClickAction
import calrenia.GameLoadAction
import calrenia.JoinTeamAction
import calrenia.PageLayoutChangeAction
import calrenia.PlayMusicAction
import calrenia.PlayMusicEffectAction

class MisaNixGameEngineViewModel : ScopedHolder(){
    /**
     * Created with no replay and no extra buffer, so emit suspends until every current collector
     * has taken the value, and returns at once when there are none.
     */
    private val gameLoadChannel = MutableSharedFlow<GameLoadAction>()
    val gameLoadFlow: SharedFlow<GameLoadAction> = gameLoadChannel.asSharedFlow()
    private val joinTeamChannel = MutableSharedFlow<JoinTeamAction>()
    val joinTeamFlow: SharedFlow<JoinTeamAction> = joinTeamChannel.asSharedFlow()
    private val pageLayoutChannel = MutableSharedFlow<PageLayoutChangeAction>()
    val pageLayoutFlow: SharedFlow<PageLayoutChangeAction> = pageLayoutChannel.asSharedFlow()
    private val playMusicEffectChannel = MutableSharedFlow<PlayMusicEffectAction>()
    val playMusicEffectFlow: SharedFlow<PlayMusicEffectAction> = playMusicEffectChannel.asSharedFlow()
    private val playMusicChannel = MutableSharedFlow<PlayMusicAction>()
    val playMusicFlow: SharedFlow<PlayMusicAction> = playMusicChannel.asSharedFlow()
    private val commonClickChannel = MutableSharedFlow<CommonClickAction>()
    val commonClickFlow: SharedFlow<CommonClickAction> = commonClickChannel.asSharedFlow()
    private val objectChannel = MutableSharedFlow<Any>()
    private val objectFlow: SharedFlow<Any> = objectChannel.asSharedFlow()

    /**
     * Launching a coroutine lets callers send without suspending, because the wait for collectors
     * happens inside that coroutine instead.
     */
    fun sendCalreNiaPageLayoutChanged(action:PageLayoutChangeAction) { scope.launch { pageLayoutChannel.emit(action) } }
    fun sendCalreNiaCommonClick(action: CommonClickAction) { scope.launch { commonClickChannel.emit(action) } }
    fun sendCalreNiaGameLoad(action:GameLoadAction) { scope.launch { gameLoadChannel.emit(action) } }
    fun sendCalreNiaPlayMusic(action:PlayMusicAction) { scope.launch { playMusicChannel.emit(action) } }
    fun sendCalreNiaJoinTeam(action: JoinTeamAction) { scope.launch { joinTeamChannel.emit(action) } }
    fun sendCalreNiaPlayMusicEffect(action:PlayMusicEffectAction) { scope.launch { playMusicEffectChannel.emit(action)} }
}
