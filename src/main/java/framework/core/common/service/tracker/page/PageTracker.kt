package framework.core.common.service.tracker.page

import android.app.Activity

/**
 * The page-visibility tracker service the member moment page reports to (looked up through the
 * service locator): [onPageShown] when the page comes to the front, [onPageHidden] when it leaves.
 */
interface PageTracker {
    fun onPageShown(page: Activity)

    fun onPageHidden(page: Activity)
}
