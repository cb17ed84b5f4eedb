package lib.app.feature.echo.api.config

/**
 * The blind-box match types in their order (0 game player, 1 interest, 2 constellation, 3 life), as
 * the result screen's icons and backgrounds are ordered; the names go into tracked page names.
 */
object MatchTags {
    fun names(): List<String> = listOf("_game_player", "_interest", "_constellation", "_life")
}
