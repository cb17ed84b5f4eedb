/*
 * Lists entry sources; NONE stores lowercase "none", while LEAGUE_PK stores its own name.
 */
package app.roommode

enum class EntrySource(
    val comeFrom: String
) {
    NONE("none"),
    LEAGUE_PK("LEAGUE_PK")
}
