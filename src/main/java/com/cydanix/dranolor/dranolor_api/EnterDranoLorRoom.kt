/*
 * When invoked, builds a join request for an intimate room with null room id and token and n_type
 * 0, then launches it over HTTP with a RoomLookupRequestConfig holding the same params reference.
 */
package com.cydanix.dranolor.dranolor_api

import app.api.service.DranoLorApi
import app.net.request.launchHttp
import app.network.ApiClient
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomBody
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class EnterDranoLorRoom(private val paramsRef: Ref.ObjectRef<LiveParamsBean?>) :
    Lambda<kotlin.Unit>(0), kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        launchHttp(
            ApiClient.instance.getDefaultService(DranoLorApi::class.java).joinIntimateRoom(
                DranoLorRoomBody().apply {
                    this.room_id = null
                    this.token = null
                    this.n_type = 0
                    // Read at invoke time from the shared reference; empty when the bean or its
                    // come_from is null.
                    this.come_from = paramsRef.element?.come_from ?: ""
                }), false, RoomLookupRequestConfig<Nothing, Nothing, Nothing>(paramsRef)
        )
    }

}
