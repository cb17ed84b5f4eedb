package calrenia

/**
 * toString prints the prefix CalreNiaGameLoad instead of the class name.
 */
data class GameLoadAction(var isLoad: Boolean) {
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("CalreNiaGameLoad(")
        sb.append("isLoad=$isLoad")
        sb.append(")")
        return sb.toString()
    }
}
