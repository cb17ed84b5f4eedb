/*
 * Event carrying a game_ty integer and a scene_id long.
 */
package app.model

import app.base2.BaseEvent

class GameSceneBean(var game_ty: Int, var scene_id: Long) : BaseEvent()
