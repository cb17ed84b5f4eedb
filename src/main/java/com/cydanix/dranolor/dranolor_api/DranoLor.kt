package com.cydanix.dranolor.dranolor_api

import app.api.service.DranoLorApi
import app.log4.Logger2
import app.net.request.request
import app.network.ApiClient

/**
 * The room part's entry for the tryst CP orders that the main screen grabs.
 */
object DranoLor {
    private const val TAG = "DranoLor"

    /**
     * Takes the orders with these unique ids off the waiting list by receiving them (the grab);
     * ids that are not numbers are skipped.
     */
    fun cancelOrders(uniqueIds: List<Any>) {
        val ids = uniqueIds.mapNotNull { (it as? Number)?.toInt() }
        if (ids.isEmpty()) return
        ApiClient.instance.getDefaultService(DranoLorApi::class.java)
            .receiveTrystCp(ids, "grab_order")
            .request(false) {
                onSuccess { _, _ -> Logger2.info(TAG, "cancelOrders :: received $ids") }
                onError { _, result -> Logger2.info(TAG, "cancelOrders :: error ${result?.msg}") }
                onFailure { _, t -> Logger2.info(TAG, "cancelOrders :: failure ${t.message}") }
            }
    }
}
