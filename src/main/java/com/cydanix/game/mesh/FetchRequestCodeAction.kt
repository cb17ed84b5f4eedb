package com.cydanix.game.mesh

import app.game.mesh.QuaneLiaApi
import app.network.ApiClient

/**
 * Fetches the mesh game request code (the ssToken) from the backend.
 */
class FetchRequestCodeAction {
    /**
     * Returns an empty string when the response has no data or token, so callers must treat empty
     * as failure.
     */
    suspend fun execute(): String {
        val apiService = ApiClient.instance.getDefaultService(QuaneLiaApi::class.java)
        return apiService.getCode()?.data?.ssToken ?: ""
    }
}
