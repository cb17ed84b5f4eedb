package app.mesh.action

/**
 * Actions the mesh (QuaneLia) game engine sends to the room through QuaneLiaEngineViewModel.
 */
sealed class MeshAction {
    /** The game page finished (isLoaded = true) or lost its load. */
    data class GameLoad(val isLoaded: Boolean) : MeshAction()

    /** The game asked the room to close it. */
    data class Close(val isClose: Boolean) : MeshAction()
}
