package bririrex

import retrofit2.http.FormUrlEncoded as Ili1il11l_2
import retrofit2.http.POST as l1ilIIi_2
import retrofit2.http.Field as llII1illiI_2
import retrofit2.Call as Ilili_2
import okhttp3.ResponseBody

interface BehaviorApi {
    @Ili1il11l_2
    @l1ilIIi_2("/v1/room_intimate/report/behavior_event")
    fun postEvent(
        @llII1illiI_2("scene") scene: String,
        @llII1illiI_2("action") action: String,
        @llII1illiI_2("event_data") eventData: String
    ): Ilili_2<ResponseBody>
}
