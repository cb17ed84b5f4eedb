package calrenia

/**
 * toString is overridden so the logged name reads CalreNiaPlayMusic; cycle is the only
 * mutable field.
 */
data class PlayMusicAction(val isPlay: Boolean, val path: String?, val loopBack: Boolean, var cycle: Int) {
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("CalreNiaPlayMusic(")
        sb.append("isPlay=$isPlay, ")
        sb.append("path=$path, ")
        sb.append("loopBack=$loopBack, ")
        sb.append("cycle=$cycle")
        sb.append(")")
        return sb.toString()
    }
}
