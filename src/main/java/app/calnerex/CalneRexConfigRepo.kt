package app.calnerex

import app.net.request.request
import app.network.ApiClient
import com.cydanix.core.common.data.live.CalneRexConfigInfo

/**
 * Holds the last result with the petId it was fetched for; a cached answer serves that petId only.
 */
object CalneRexConfigRepo {
    private var cachedInfo: CalneRexConfigInfo? = null
    private var cachedPetId: Int? = null

    fun fetchPetConfig(
        petId: Int?,
        refresh: Boolean,
        cb: (CalneRexConfigInfo?) -> Unit,
    ) {
        // Only successful responses are cached; with refresh false a value cached for the same
        // petId is returned without a call.
        if (!refresh && cachedInfo != null && petId == cachedPetId) {
            cb(cachedInfo)
            return
        }
        ApiClient.getDefaultService(CalneRexApi::class.java).getPetInteractionChoice(petId)
            .request {
                // A null response still overwrites the cache with null.
                setOnResponse { call, response ->
                    cachedInfo = response
                    cachedPetId = petId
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
