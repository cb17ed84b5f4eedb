package framework.core.common.service.tracker.page

import android.app.Activity

/**
 * The page-visibility tracker service the member moment and camera pages report to (looked up through the
 * service locator): [onPageResume] when the page comes to the front, [onPagePause] when it leaves.
 */
interface PageTracker {
    fun onPageResume(page: Activity)

    fun onPagePause(page: Activity)
}
