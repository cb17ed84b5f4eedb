package app.dravolin

import com.daltavia.core.common.repo.DravoLinBody

import app.net.request.request
import app.network.ApiClient

object DravoLinReporter {

    /**
     * Fire-and-forget: the response and any failure are discarded by the empty handler.
     */
    fun report(body: DravoLinBody) {
        ApiClient.instance.getDefaultService(DravoLinApi::class.java).report(body).request { }
    }
}
