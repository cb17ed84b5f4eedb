package base

import com.fennevik.R

/**
 * The enter/exit animations of the room game fragments that the game engines add over the room
 * (QuaneLia H5 page, MisaNix web game).
 */
object FragmentAnimations {
    val enterAnim: Int = R.anim.game_engine_enter
    val exitAnim: Int = R.anim.game_engine_exit

    val enter: Int get() = enterAnim
    val exit: Int get() = exitAnim
}
