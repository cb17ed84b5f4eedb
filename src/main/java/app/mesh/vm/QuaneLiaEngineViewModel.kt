/*
 * Relays close and game-load actions: the send methods emit onto private shared flows, and
 * observers collect them through read-only views.
 */
package app.mesh.vm

import app.coroutine2.launchCoroutine
import app.mesh.action.MeshAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import lifecycle.ScopedHolder

class QuaneLiaEngineViewModel : ScopedHolder() {


    // FlowFilter 加载上报
    private var _gameLoadFlow = MutableSharedFlow<MeshAction.GameLoad>()
    /**
     * No replay is configured, so a collector that subscribes after an emit never receives that
     * action.
     */
    val gameLoadFlow = _gameLoadFlow.asSharedFlow()

    // FlowFilter 退出关闭游戏
    private var _closeFlow = MutableSharedFlow<MeshAction.Close>()
    val closeFlow = _closeFlow.asSharedFlow()

    fun sendMeshActionClose(action: MeshAction.Close) {
        // With no buffer, emit suspends until every subscriber has taken the action, so it runs in
        // a launched coroutine.
        scope.launchCoroutine {
            _closeFlow.emit(action)
        }
    }
    fun sendMeshActionGameLoad(action: MeshAction.GameLoad) {
        scope.launchCoroutine {
            _gameLoadFlow.emit(action)
        }
    }
}
