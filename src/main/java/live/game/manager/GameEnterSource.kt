/*
 * Lists how a game was entered: through IM, or loaded automatically on entering a room.
 */
package live.game.manager

enum class GameEnterSource(val value: String) {
    FROM_IM("通过IM进入"),
    FROM_ENTER_ROOM("进入房间自动加载")
}
