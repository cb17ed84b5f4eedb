package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.log4.Logger2
import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.live.CpSpaceFeedInfo
import com.cydanix.core.common.data.live.CalneRexConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class CpSpaceCatViewModel(application: Application) : BaseViewModel(application) {

    /**
     * No replay buffer, so a config emitted while nothing is collecting is dropped; collectors
     * must subscribe before the request completes.
     */
    private val mutableCalneRexConfig = MutableSharedFlow<CalneRexConfig>()
    /**
     * Nullable so collectors can see a successful call that returned no body.
     */
    private val mutableFeedInfo = MutableSharedFlow<CpSpaceFeedInfo?>()

    val calneRexConfig: SharedFlow<CalneRexConfig> get() = mutableCalneRexConfig
    val feedInfo: SharedFlow<CpSpaceFeedInfo?> get() = mutableFeedInfo

    /**
     * Loads the pet dress config and publishes it to [calneRexConfig]; failures and API errors are ignored.
     */
    fun getPetDressInfo() {
        apiService.getPetDressInfo().enqueue(CallbackBuilder<CalneRexConfig>().apply {
            onResponse = { _, response ->
                Logger2.info("getPetDressInfo", "getPetDressInfo success $response")
                viewModelScope.launch {
                    // A null response emits nothing here, unlike feedInfo, which passes null on to
                    // collectors.
                    response?.let { config -> mutableCalneRexConfig.emit(config) }
                }
            }
            onFailure = { _, _ -> }
            onError = { _, _ -> }
        })
    }

    /** Loads the CP space feed info and publishes it to [feedInfo]; failures are ignored. */
    fun getFeedInfo(userIdB: String) {
        // A user id that is not a whole number is sent as 0 rather than failing the request.
        apiService.getCpSpaceFeedInfo(androidx.collection.SimpleArrayMap<String, Int>().apply { put("user_id_b", userIdB.toIntOrNull() ?: 0) })
            .enqueue(CallbackBuilder<CpSpaceFeedInfo>().apply {
                // Emitting inside viewModelScope means a response arriving after the view model is
                // cleared is not delivered.
                onResponse = { _, response ->
                    viewModelScope.launch { mutableFeedInfo.emit(response) }
                }
                onFailure = { _, _ -> }
            })
    }

    // region RequestBuilder helper classes

    /** Reports success as true, and any failure or API error as false. */
    internal class RequestBuilderCallback(private val callback: (Boolean) -> Unit) : (CallbackBuilder<Any>) -> Unit {
        override fun invoke(request: CallbackBuilder<Any>) {
            request.onResponse = { _, _ -> callback(true) }
            request.onFailure = { _, _ -> callback(false) }
            request.onError = { _, _ -> callback(false) }
        }
    }

    /** Reports success as true, and any failure or API error as false. */
    internal class BooleanRequestBuilder(private val callback: (Boolean) -> Unit) : (CallbackBuilder<Any>) -> Unit {
        override fun invoke(request: CallbackBuilder<Any>) {
            request.onResponse = { _, _ -> callback(true) }
            request.onFailure = { _, _ -> callback(false) }
            request.onError = { _, _ -> callback(false) }
        }
    }

    /**
     * Only the response handler is replaced; failure and error handling are left as the builder
     * has them.
     */
    internal class SilentRequestBuilder : (CallbackBuilder<Any>) -> Unit {
        override fun invoke(request: CallbackBuilder<Any>) {
            // intentionally empty — the result is not needed
            request.onResponse = { _, _ -> }
        }
    }

    // endregion
}
