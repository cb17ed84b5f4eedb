/*
 * Drives fragment navigation inside one root container through a single FragmentManager, naming
 * back stack entries so they can be found again by tag or class name. navigateWithOptions reads a
 * NavOptionsBuilder, may clear the stack or reuse an existing entry, and logs the stack afterwards
 * through describeStack. Entry names default to the fragment's class name, which hasFragmentOfType
 * later searches for. Dialogs go to the given manager or this one, or to DialogShowManager when a
 * retry timer applies.
 */
package app.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import app.dialog.state.RetryTimer
import app.live.cpgift.AnimRes2
import app.live.cpgift.LaunchMode
import app.live.cpgift.NavLogger
import app.live.cpgift.NavManager
import app.live.cpgift.NavOptionsBuilder
import app.live.cpgift.Navigator
import com.daltavia.core.navigation.manager.DialogShowManager

class FragmentNavigator(
    @IdRes private val rootContainerId: Int,
    private val fragmentManager: FragmentManager
) : Navigator {

    override fun getFragmentManager(): FragmentManager = fragmentManager

    private val TAG = FragmentNavigator::class.java.simpleName

    init {
        // Listener is registered but does nothing
        fragmentManager.addOnBackStackChangedListener { }
    }

    override fun setEntryPoint(
        fragment: Fragment, addToBackStack: Boolean, tag: String
    ) {
        NavLogger.logger.i(TAG, "setEntryPoint :: fragment = ${fragment.javaClass.name}")
        // Replaces whatever the root container holds and tags the fragment with its class name; a
        // blank tag makes the back stack entry take the class name too.
        fragmentManager.beginTransaction().replace(rootContainerId, fragment, fragment.javaClass.name)
            .also { transaction ->
                if (addToBackStack) {
                    transaction.addToBackStack(tag.ifBlank { fragment.javaClass.name })
                }
            }.commit()
    }

    override fun popBackStackTo(tag: String) {
        val currentCount = fragmentManager.backStackEntryCount
        if (currentCount >= 0) {
            // Walks entries from the bottom (index 0) upward and pops the first whose name
            // contains tag, inclusive, so on [A, B, C] the tag "B" removes B and C and leaves A;
            // an index that getBackStackEntryAt rejects is caught and the walk goes on.
            for (i in 0..currentCount) {
                try {
                    val entry = fragmentManager.getBackStackEntryAt(i)
                    val name = entry.name
                    val shouldPopBack = name != null && name.contains(tag)
                    if (shouldPopBack) {
                        fragmentManager.popBackStack(entry.id, POP_BACK_STACK_INCLUSIVE)
                        return
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun getCurrentFragment(): Fragment? = fragmentManager.findFragmentById(rootContainerId)

    fun clearStack() {
        val count = fragmentManager.backStackEntryCount
        if (count > 0) {
            try {
                val cleared = mutableListOf<String?>()
                // Goes from the top down, popping each entry by id inclusive; popBackStack only
                // enqueues the pop, so entries stay readable during the loop, e.g. count 3 visits
                // indices 2, 1, 0.
                for (i in (count - 1) downTo 0) {
                    fragmentManager.getBackStackEntryAt(i).let {
                        fragmentManager.popBackStack(it.id, POP_BACK_STACK_INCLUSIVE)
                        cleared.add("${it.name}(${it.id})")
                    }
                }
                NavLogger.logger.v(TAG, "clearStack :: cleared = $cleared")
            } catch (e: Exception) {
                e.printStackTrace()
                NavLogger.logger.e(TAG, "clearStack :: error, exp = ${e.message}")
            }
        } else {
            NavLogger.logger.v(TAG, "clearStack :: empty stack")
        }
    }

    /**
     * Lists entry names from bottom to top, e.g. "[A, B]"; an unnamed entry shows as null.
     */
    fun describeStack(): String = mutableListOf<String?>().let {
        for (i in 0 until fragmentManager.backStackEntryCount) {
            fragmentManager.getBackStackEntryAt(i).let { entry ->
                it.add(entry.name)
            }
        }
        it.joinToString(", ", "[", "]")
    }

    /**
     * Compares exact runtime classes, so a subclass of the given class does not match.
     */
    fun FragmentManager.containsFragment(fragment: Class<out Fragment>): Boolean {
        return fragments.any { fragment == it.javaClass }
    }

    fun FragmentManager.hasBackStackEntry(tag: String): Boolean {
        var existing = false
        // Matches names by substring, so "Home" also finds "app.ui.HomeFragment"; an unreadable
        // index counts as no name.
        for (i in 0..backStackEntryCount) {
            val name = try {
                getBackStackEntryAt(i).name
            } catch (e: Exception) {
                null
            }
            if (name != null && name.contains(tag)) {
                existing = true
                break
            }
        }
        return existing
    }

    override fun navigateWithOptions(builder: NavOptionsBuilder) {
        val fragment = builder.fragment
        // Tag comes from the builder, else the fragment's class name, else an empty string.
        val tag = builder.tag ?: fragment?.javaClass?.name ?: ""
        val clearStack = builder.clearStack
        val enabled = builder.enabled
        val addToBackStack = builder.addToBackStack
        val launchModeSingleInstance = builder.launchMode == LaunchMode.SINGLE_INSTANCE
        NavLogger.logger.i(
            TAG,
            "navigate :: fragment = ${
                fragment?.javaClass?.name ?: "null"
            }, tag  = $tag, enableAnim = $enabled, clearStack = $clearStack, addToBackStack = $addToBackStack"
        )
        // With SINGLE_INSTANCE and a matching entry, no new fragment is added: the one found by
        // tag takes the builder fragment's arguments, and popBackStack(tag, 0) removes entries
        // above the latest entry named tag, leaving it on top.
        if (launchModeSingleInstance && fragmentManager.hasBackStackEntry(tag)) {
            fragmentManager.findFragmentByTag(tag)?.apply { arguments = builder.fragment?.arguments }
            fragmentManager.popBackStack(tag, 0)
        } else {
            // Outside the reuse branch a fragment is required; null throws before the stack
            // changes.
            fragment ?: throw IllegalArgumentException("Fragment is null")
            if (clearStack) clearStack()
            fragmentManager.beginTransaction().also { transaction ->
                if (enabled) {
                    transaction.setCustomAnimations(
                        builder.enterAnim ?: AnimRes2.enter,
                        builder.exitAnim ?: 0,
                        builder.popEnterAnim ?: AnimRes2.popEnter,
                        builder.popExitAnim ?: AnimRes2.popExit
                    )
                }
                // Replace happens only when clearing was asked for and the manager holds no
                // fragments, and it adds no back stack entry even if addToBackStack is true;
                // otherwise the fragment is added on top and, if asked, recorded under tag.
                if (clearStack && fragmentManager.fragments.isEmpty()) {
                    transaction.replace(rootContainerId, fragment, tag)
                } else {
                    transaction.add(rootContainerId, fragment, tag)
                    if (addToBackStack) {
                        transaction.addToBackStack(tag)
                    }
                }
            }.commit()
        }
        NavLogger.logger.v(TAG, "navigate :: stack = ${describeStack()}")
    }

    override fun navigate(fragment: Fragment, addToBackStack: Boolean) {
        super.navigate(fragment, addToBackStack)
    }

    override fun hasFragmentOfType(
        fragmentManager: FragmentManager?, fragment: Class<out Fragment>
    ): Boolean {
        val manager = fragmentManager ?: this.fragmentManager
        val contains = manager.containsFragment(fragment)
        // True if a fragment of that exact class is attached or an entry name contains the class
        // name, the default entry name used by setEntryPoint and navigateWithOptions.
        return contains || manager.hasBackStackEntry(fragment.name)
    }

    override fun configure(block: (NavOptionsBuilder) -> Unit) {
        super.configure(block)
    }

    override fun popBackStack() {
        return try {
            fragmentManager.popBackStack()
        } catch (e: Throwable) {
            NavLogger.logger.e(TAG, "popBack :: error = ${e.message}")
        }
    }

    override fun showDialog(
        dialog: DialogFragment,
        manager: FragmentManager?,
        launchMode: Int,
        retryTimer: RetryTimer?
    ) {
        // With a retry timer and NavManager's state enabled, the dialog is passed to
        // DialogShowManager and not shown here.
        if (retryTimer != null && NavManager.instance.state.enabled) {
            DialogShowManager.addDialog(dialog, manager, launchMode, retryTimer)
        } else {
            NavLogger.logger.v(
                TAG,
                "showDialog :: dialog = ${dialog.javaClass.name}, fragmentManager = $manager"
            )
            val fm = manager ?: this.fragmentManager
            val dialogTag = dialog.javaClass.name
            // 256: single-top launch mode
            if (launchMode == 256) {
                // If a fragment with the class-name tag exists, the manager pops back to the entry
                // of that name, not inclusive, and returns without showing the new dialog.
                val fragment = fm.findFragmentByTag(dialogTag)
                if (fragment != null) {
                    fm.popBackStack(dialogTag, 0)
                    NavLogger.logger.v(
                        TAG, "showDialog :: single top : found previous instance"
                    )
                    return
                } else {
                    NavLogger.logger.v(
                        TAG, "showDialog :: single top : no previous found"
                    )
                }
            }
            // The class name as tag is what the single-top lookup above searches for.
            dialog.show(fm, dialogTag)
        }
    }

}
