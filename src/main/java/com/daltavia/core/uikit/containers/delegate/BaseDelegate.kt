package com.daltavia.core.uikit.containers.delegate

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.daltavia.core.uikit.containers.PageTrackable

/**
 * What a page hands off: its page-tracking switches, which answer the [PageTrackable] defaults
 * for the bound page (off and no name, so a page opts in by overriding them), and its back
 * handling: while a back listener is set, a back press runs it instead of the normal back step.
 */
class BaseDelegate {
    private var page: Fragment? = null
    private var onBack: (() -> Unit)? = null

    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            onBack?.invoke()
        }
    }

    /**
     * Binds the page; the back callback follows the page's lifecycle, so it only acts while the
     * page is started.
     */
    fun bind(fragment: Fragment) {
        page = fragment
        fragment.activity?.onBackPressedDispatcher?.addCallback(fragment, backCallback)
    }

    fun setOnBackListener(callback: () -> Unit) {
        onBack = callback
        backCallback.isEnabled = true
    }

    /** The page-view switch. */
    fun isBound(): Boolean = (page as? PageTrackable)?.let { PageTrackable.PageTrackDefaults.autoTrackExpose(it) } ?: false

    /** The stay-duration switch. */
    fun consumeBackPress(): Boolean = (page as? PageTrackable)?.let { PageTrackable.PageTrackDefaults.autoTrackExposeDuration(it) } ?: false

    /** The page name reported with the tracking events. */
    fun describe(): String? = (page as? PageTrackable)?.let { PageTrackable.PageTrackDefaults.getName(it) }
}
