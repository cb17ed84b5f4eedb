/*
 * Collects the options that NavManager passes to its Navigator through navigateWithOptions. Each
 * fluent setter changes this instance and returns it, so calls chain. Fields can be read from
 * outside but set only through these setters.
 */
package app.live.cpgift

import androidx.fragment.app.Fragment

// ═══════════════════════════════════════════════════════════════════════════════
// Core Implementation
// ═══════════════════════════════════════════════════════════════════════════════
class NavOptionsBuilder {

	/**
	 * Stays null until setFragment is called.
	 */
	var fragment: Fragment? = null
		private set

	var addToBackStack = true
		private set
	var enabled = true
		private set
	/**
	 * The four animation ids stay null until setAnimations sets all of them in one call.
	 */
	var enterAnim: Int? = null
		private set
	var exitAnim: Int? = null
		private set
	var popEnterAnim: Int? = null
		private set
	var popExitAnim: Int? = null
		private set
	/**
	 * Off by default, so the current stack is kept unless setClearStack(true) is called.
	 */
	var clearStack = false
		private set
	var tag: String? = null
		private set
	var launchMode = LaunchMode.STANDARD
		private set

	// Fluent setters
	fun setFragment(fragment: Fragment) = apply { this.fragment = fragment }
	fun setAddToBackStack(addToBackStack: Boolean) = apply { this.addToBackStack = addToBackStack }
	fun setEnabled(enable: Boolean) = apply { this.enabled = enable }

	fun setAnimations(enter: Int, exit: Int, popEnter: Int, popExit: Int) = apply {
		this.enterAnim = enter
		this.exitAnim = exit
		this.popEnterAnim = popEnter
		this.popExitAnim = popExit
	}

	fun setClearStack(clearStack: Boolean) = apply { this.clearStack = clearStack }
	fun setLaunchMode(mode: LaunchMode) = apply { this.launchMode = mode }
}
