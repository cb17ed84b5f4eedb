package app.live.cpgift

import android.content.Context
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog.state.RetryTimer
import com.cydanix.home.MainFragment
import com.daltavia.core.navigation.container.NavHostActivity

/**
 * Forwards every call to the navigator set by setNavigator; unset calls log an error and do
 * nothing or return null/false.
 */
object NavManager : Navigator {
	val instance: NavManager get() = this

	private val tag = NavManager::class.java.simpleName

	val state = NavState()

	// Property forms of getCurrentFragment / getFragmentManager that callers use.
	val currentFragment: Fragment?
		@JvmName("currentFragmentOf") get() = getCurrentFragment()
	val fragmentManager: FragmentManager?
		@JvmName("fragmentManagerOf") get() = getFragmentManager()

	private var navigator: Navigator? = null

	fun setNavigator(navigator: Navigator, init: ((NavState) -> Unit)? = null) {
		this.navigator = navigator
		// init runs after the navigator is assigned, so it may read the new delegate through
		// state.
		init?.invoke(this.state)
	}

	class NavState {
		var enabled = true
	}

	private fun ensureNavigator() {
		if (navigator == null) {
			logger.e(tag, "mDefaultNavigator not init,stacktrace" + Log.getStackTraceString(Throwable()))
		}
	}

	fun getNavigator2(context: Context): Navigator {
		logger.i(tag, "getNavigator :: type = ${context::class.java.name}")
		// Throws ClassCastException unless the context is a NavHostActivity.
		return (context as NavHostActivity).navigator
	}

	override fun navigateWithOptions(builder: NavOptionsBuilder) {
		ensureNavigator()
		navigator?.navigateWithOptions(builder)
	}

	override fun setEntryPoint(fragment: Fragment, isEntry: Boolean, tag: String) {
		ensureNavigator()
		navigator?.setEntryPoint(fragment, isEntry, tag)
	}

	/**
	 * Exceptions from the delegate are swallowed and reported as no current fragment.
	 */
	override fun getCurrentFragment(): Fragment? =
		try {
			navigator?.getCurrentFragment()
		} catch (e: Exception) {
			null
		}

	override fun hasFragmentOfType(fragmentManager: FragmentManager?, fragment: Class<out Fragment>): Boolean {
		ensureNavigator()
		return navigator?.hasFragmentOfType(fragmentManager, fragment) ?: false
	}

	override fun getFragmentManager(): FragmentManager? {
		ensureNavigator()
		return navigator?.getFragmentManager()
	}

	override fun popBackStack() {
		ensureNavigator()
		navigator?.popBackStack()
	}

	/**
	 * Unlike the other calls, skips ensureNavigator, so no error is logged when unset.
	 */
	override fun popBackStackTo(tag: String) {
		navigator?.popBackStackTo(tag)
	}

	/**
	 * Pops every page above the home page and keeps the home page, whether it has no back-stack
	 * entry (MainActivity shows it so when started logged in) or sits on entry 0 (a login's
	 * clear_stack navigation adds it with one), then runs [onMain] once the pops have run.
	 */
	fun backToMain(onMain: () -> Unit) {
		val fm = getFragmentManager()
		val handler = android.os.Handler(android.os.Looper.getMainLooper())
		if (fm != null && fm.backStackEntryCount > 0 && !fm.isStateSaved) {
			val first = fm.getBackStackEntryAt(0)
			fm.popBackStack(first.id, if (first.name == MainFragment::class.java.name) 0 else FragmentManager.POP_BACK_STACK_INCLUSIVE)
		}
		// The pops run on a posted transaction; posting after them makes onMain see the root page.
		handler.post { onMain() }
	}

	override fun showDialog(dialog: DialogFragment, fragmentManager: FragmentManager?, flags: Int, retryTimer: RetryTimer?) {
		ensureNavigator()
		navigator?.showDialog(dialog, fragmentManager, flags, retryTimer)
	}

}
