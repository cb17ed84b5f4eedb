package app.live.cpgift

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog.state.RetryTimer

// ═══════════════════════════════════════════════════════════════════════════════
// Navigator Core Interface
// ═══════════════════════════════════════════════════════════════════════════════

interface Navigator {

	// region Basic Navigation

	fun navigate(fragment: Fragment, addToBackStack: Boolean = true) {
		// A fresh builder per call; all other options keep their defaults.
		navigateWithOptions(NavOptionsBuilder().setFragment(fragment).setAddToBackStack(addToBackStack))
	}

	fun navigateWithOptions(builder: NavOptionsBuilder)

	// Other names the callers use: the screen goes on top of the current one, on the back stack
	// unless told otherwise.
	fun replace(fragment: Fragment, addToBackStack: Boolean = true) = navigate(fragment, addToBackStack)

	fun navigateWithBackStack(fragment: Fragment) = navigate(fragment, true)

	fun navigateWithDefaults(fragment: Fragment, addToBackStack: Boolean = true) = navigate(fragment, addToBackStack)

	fun openFragment(fragment: Fragment, addToBackStack: Boolean = true) = navigate(fragment, addToBackStack)

	// The current screen leaves the back stack.
	fun goBack() = popBackStack()

	fun configure(init: NavOptionsBuilder.() -> Unit) {
		// init may only use the public fluent setters, since properties have private setters.
		navigateWithOptions(NavOptionsBuilder().apply(init))
	}

	/**
	 * Defaults let callers pass just the fragment; an empty tag is passed through as is.
	 */
	fun setEntryPoint(fragment: Fragment, isEntry: Boolean = false, tag: String = "")

	fun popBackStack()

	fun popBackStackTo(tag: String)

	// endregion

	// region Fragment Management

	fun getFragmentManager(): FragmentManager?
	fun getCurrentFragment(): Fragment?
	fun hasFragmentOfType(fragmentManager: FragmentManager?, fragment: Class<out Fragment>):Boolean

	// endregion

	// region Dialog Management

	fun showDialog(
		dialog: DialogFragment,
		fragmentManager: FragmentManager? = null,
		flags: Int = 0,
		retryTimer: RetryTimer? = null
	)

	// showDialog with the flags left at their default.
	fun showDialogWithDefaults(dialog: DialogFragment, fragmentManager: FragmentManager? = null, timer: RetryTimer? = null) =
		showDialog(dialog, fragmentManager, 0, timer)

	fun show(dialog: DialogFragment) = showDialog(dialog)

	// endregion
}
