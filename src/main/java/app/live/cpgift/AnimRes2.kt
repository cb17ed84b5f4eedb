package app.live.cpgift

import com.fennevik.R

/**
 * Default transition animations of fragment navigation.
 */
object AnimRes2 {
    val enter: Int get() = R.anim.nav_enter
    val popEnter: Int get() = R.anim.nav_pop_enter
    val popExit: Int get() = R.anim.nav_pop_exit
}
