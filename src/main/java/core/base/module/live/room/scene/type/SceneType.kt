package core.base.module.live.room.scene.type

/**
 * The room a music panel plays in: a small team's room or the masked ball. [value] is the scene
 * number the music calls send with the room.
 */
enum class SceneType(val value: Int) {
    SMALL_TEAM(0),
    MASKED_BALL(1)
}
