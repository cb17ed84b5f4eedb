package framework.core.ui.component.common.back.handler

import androidx.fragment.app.FragmentActivity

/**
 * The back press of a page that hosts fragments: a fragment pushed on the page's back stack is
 * popped first, and only a page with nothing to pop lets the press close it.
 */
object BackHandler {
    /** True when the press was consumed by popping the page's fragment back stack. */
    @JvmStatic
    fun handle(activity: FragmentActivity): Boolean {
        val manager = activity.supportFragmentManager
        return manager.backStackEntryCount > 0 && manager.popBackStackImmediate()
    }
}
