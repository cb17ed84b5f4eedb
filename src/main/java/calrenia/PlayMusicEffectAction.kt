package calrenia

/**
 * soundId is nullable and mutable, so it can be assigned after construction; toString prints the
 * prefix CalreNiaPlayMusicEffect.
 */
data class PlayMusicEffectAction(var soundId: Int?, val path: String?, val loopCount: Int, var isPublish: Boolean) {
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("CalreNiaPlayMusicEffect(")
        sb.append("soundId=$soundId, ")
        sb.append("path=$path, ")
        sb.append("loopCount=$loopCount, ")
        sb.append("isPublish=$isPublish")
        sb.append(")")
        return sb.toString()
    }
}
