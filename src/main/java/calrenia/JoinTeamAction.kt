package calrenia

/**
 * userId may be null; toString prints the prefix CalreNiaJoinTeam.
 */
data class JoinTeamAction(var userId: String?, var isJoin: Boolean) {
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("CalreNiaJoinTeam(")
        sb.append("userId=$userId, ")
        sb.append("isJoin=$isJoin")
        sb.append(")")
        return sb.toString()
    }
}
