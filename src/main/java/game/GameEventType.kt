package game

/**
 * The double game's events as the room message's `event` field carries them
 * (DoubleGameHandler.onGameEvent). 0 is the normal state, as the field's comment says.
 */
enum class GameEventType(val value: Int) {
    LiveNormal(0),
    BeforeGame(1),
    GameStart(2),
    NextLevelStart(3),
    Lighten(4),
    GameEndOK(5),
    GameEndFailed(6)
}
