package app.roommode

import app.scene.PanelScene

object PanelResolver {
    fun resolvePanel(
        isNotInRoom: Boolean,
        panelType: String,
        roomMode: Int = 0,
        boxCategory: String? = null
    ): PanelScene {

        // Both branches return OTHER, so the other parameters currently have no effect.
        return if (isNotInRoom) {
            PanelScene.OTHER
        } else {
            PanelScene.OTHER
        }
    }
}
