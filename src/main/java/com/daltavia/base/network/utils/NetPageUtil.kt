/*
 * Tracks the current page and the one before it as process-wide state in a singleton. observePage
 * sets the page at once and attaches a lifecycle observer that sets it again on create and resume,
 * so returning to a screen makes it current again. Every lifecycle event is logged. On destroy,
 * the observer records its page as released and detaches itself.
 */
package com.daltavia.base.network.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.log4.Logger2

object NetPageUtil {
    var currentPage = ""
    var lastPage = ""
    private var releasedPage = ""

    fun setReleasedPage(releasedPage: String) {
        this.releasedPage = releasedPage
    }

    /**
     * Passing the page that is already current does nothing, so lastPage keeps the previous
     * distinct page; for example, the calls A, A, B leave current at B and last at A.
     */
    fun changePage(currentPage: String) {
        if (currentPage != this.currentPage) {
            lastPage = this.currentPage
            this.currentPage = currentPage
            Logger2.info(
                NetPageUtil::class.java.simpleName,
                "changePage:: current_page=$currentPage, lastPage=$lastPage"
            )
        }
    }

    fun observePage(
        lifecycleOwner: LifecycleOwner,
        page: String,
    ) {
        // This runs before addObserver so the page is current immediately. addObserver then
        // replays earlier events such as ON_CREATE to the new observer, and that repeated call is
        // ignored because the page already matches.
        changePage(page)
        lifecycleOwner.lifecycle.addObserver(PageLifeCycleObserver(page))
    }

    class PageLifeCycleObserver(var page: String) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate(owner: LifecycleOwner?) {
            changePage(page)
            Logger2.info(
                PageLifeCycleObserver::class.java.simpleName,
                "LifecycleOwner__onCreate :: " + owner?.javaClass?.simpleName
            )
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart(owner: LifecycleOwner?) {
            Logger2.info(
                PageLifeCycleObserver::class.java.simpleName,
                "LifecycleOwner__onStart :: " + owner?.javaClass?.simpleName
            )
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume(owner: LifecycleOwner?) {
            // Resume sets the page again, so coming back from another observed screen swaps
            // current and last once more.
            changePage(page)
            Logger2.info(
                PageLifeCycleObserver::class.java.simpleName,
                "LifecycleOwner__onResume ::" + owner?.javaClass?.simpleName
            )
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause(owner: LifecycleOwner?) {
            Logger2.info(
                PageLifeCycleObserver::class.java.simpleName,
                "LifecycleOwner__onPause ::" + owner?.javaClass?.simpleName
            )
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop(owner: LifecycleOwner?) {
            Logger2.info(
                PageLifeCycleObserver::class.java.simpleName,
                "LifecycleOwner__onStop :: " + owner?.javaClass?.simpleName
            )
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(owner: LifecycleOwner?) {
            Logger2.info(
                PageLifeCycleObserver::class.java.simpleName,
                "LifecycleOwner__onDestroy ::" + owner?.javaClass?.simpleName
            )
            setReleasedPage(page)
            // Removing the observer here stops any further callbacks to it after the owner is
            // destroyed.
            owner?.lifecycle?.removeObserver(this)
        }
    }
}
