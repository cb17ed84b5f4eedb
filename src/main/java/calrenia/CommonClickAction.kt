package calrenia

import com.quararo.game.game_engine_common.bean.ttgame.CommonGameButtonClickBean

/**
 * toString prints the prefix CalreNiaCommonClick and relies on the bean's own toString for
 * data.
 */
data class CommonClickAction(var data: CommonGameButtonClickBean) {
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("CalreNiaCommonClick(")
        sb.append("data=$data")
        sb.append(")")
        return sb.toString()
    }
}
