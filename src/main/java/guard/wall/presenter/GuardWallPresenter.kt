/*
 * Drives a guard rank list by calling GuardApi and handing the results to a GuardWallCallback
 * view. onEffectStart posts a status update, and only on success calls onEffectEnd with refresh
 * true, so a successful update reloads the list from the first page. onEffectEnd fetches one rank
 * page and moves the shared page counter forward only when that page holds entries. Failures and
 * API errors from the rank fetch give the view a null list with a false success flag. Failures
 * from the status update are only reported to the user.
 */
package guard.wall.presenter

import app.coroutine2.Globals
import app.net.request.ApiErrorHandler
import app.net.request.request
import app.network.ApiClient
import com.cydanix.core.common.data.guard.GuardWallBean
import com.daltavia.business.gift.guard.GuardPanelCallback
import com.daltavia.business.gift.guard.GuardWallCallback
import app.guard.api.GuardApi

class GuardWallPresenter(mView: GuardWallCallback) : GuardPanelCallback {

    val view: GuardWallCallback
    /**
     * Next page to request: starts at 1, goes back to 1 on a refresh, and moves forward only after
     * a non-empty page.
     */
    private var page = 1

    init {
        view = mView
    }

    override fun onEffectStart(roomId: String?, refresh: Boolean) {
        ApiClient.getDefaultService(GuardApi::class.java)
            .updateGuardStatus(roomId, refresh, 1)
            .request {
                onResponse { _, _ ->
                    onEffectEnd(roomId, true)
                }
                // Failures and API errors from the status update show a message only, and the list
                // is not reloaded.
                onFailure { _, e ->
                    ApiErrorHandler.showException(
                        Globals.AppContext.getApplicationContext(),
                        e
                    )
                }
                onError { _, apiResult ->
                    ApiErrorHandler.handleApiError(
                        Globals.AppContext.getApplicationContext(),
                        apiResult
                    )
                }
            }
    }

    override fun onEffectEnd(roomId: String?, refresh: Boolean) {
        // A refresh restarts at page 1. A load-more reuses the counter, which the last non-empty
        // response already moved forward.
        page = if (refresh) 1 else page
        ApiClient.getDefaultService(GuardApi::class.java)
            .fetchGuardRank(roomId, 0, page)
            .request {
                onResponse { _, list: ArrayList<GuardWallBean>? ->
                    view.showGuardList(list, refresh, true)
                    // The view gets the list before the counter changes. For example, page 2
                    // returns 10 items, so page becomes 3. A null or empty list leaves page at 2,
                    // so the next load-more asks for page 2 again.
                    page = if ((list?.size
                            ?: 0) > 0
                    ) page + 1 else page
                }
                onFailure { _, e ->
                    view.showGuardList(
                        null,
                        refresh,
                        false
                    )
                }
                onError { _, apiResult -> view.showGuardList(null, refresh, false) }
            }
    }
}
