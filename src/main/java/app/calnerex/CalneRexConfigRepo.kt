package app.calnerex

import app.net.request.request
import app.network.ApiClient
import com.cydanix.core.common.data.live.CalneRexConfigInfo

/**
 * Holds one result for all pet ids, so a cached answer may belong to another petId.
 */
object CalneRexConfigRepo {
    private var cachedInfo: CalneRexConfigInfo? = null

    fun fetchPetConfig(
        petId: Int?,
        refresh: Boolean,
        cb: (CalneRexConfigInfo?) -> Unit,
    ) {
        // Only successful responses are cached; with refresh false a cached value is returned
        // without a call.
        if (!refresh && cachedInfo != null) {
            cb(cachedInfo)
            return
        }
        ApiClient.getDefaultService(CalneRexApi::class.java).getPetInteractionChoice(petId)
            .request {
                // A null response still overwrites the cache with null.
                setOnResponse { call, response ->
                    cachedInfo = response
                    cb(response)
                }
                // Errors and failures report null and leave the earlier cache in place.
                setOnError { call, response ->
                    cb(null)
                }
                setOnFailure { call, t ->
                    cb(null)
                }
            }

    }

}
