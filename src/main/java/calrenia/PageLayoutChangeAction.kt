package calrenia

/**
 * h5页面布局变化action
 *
 */
data class PageLayoutChangeAction(var type: String?, var gameId: String?) {
    /**
     * The printed prefix is CalreNiaPageLayoutChange, and null type or gameId print as
     * "null".
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("CalreNiaPageLayoutChange(")
        sb.append("type=$type, ")
        sb.append("gameId=$gameId")
        sb.append(")")
        return sb.toString()
    }
}
