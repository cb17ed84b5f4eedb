/*
 * Sends a report by building the DravoLinApi service from ApiClient and running its call through
 * request with an empty block.
 */
package app.dravolin

import com.daltavia.core.common.repo.DravoLinBody

import app.net.request.request
import app.network.ApiClient

object DravoLinReporter {

    /** The reporter itself (callers write `DravoLinReporter.instance.report(...)`). */
    @JvmStatic
    val instance: DravoLinReporter get() = this

    fun report(body: DravoLinBody) {
        ApiClient.instance.getDefaultService(DravoLinApi::class.java).report(body).request { }
    }
}
