package app.roommode

import app.scene.PanelScene
import app.scene.RoomType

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

    /**
     * The room type whose value is the panel's page name (e.g. "Conversation"); any other page is
     * OTHER.
     */
    fun buildRoomType(isLive: Boolean, pageName: String, roomMode: Int = 0): RoomType {
        return RoomType.values().firstOrNull { it.value.isNotEmpty() && it.value == pageName } ?: RoomType.OTHER
    }
}
