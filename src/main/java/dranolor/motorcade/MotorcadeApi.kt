package dranolor.motorcade

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoomListWrapper
import com.cydanix.dranolor.dranolor_api.fleet.bean.FleetTaskInfo
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.FormUrlEncoded as Ili1il11l_2
import retrofit2.http.POST as l1ilIIi_2
import retrofit2.http.Query as liII_2
import retrofit2.http.GET as lili11i_2
import retrofit2.http.Field as llII1illiI_2
import retrofit2.Call as Ilili_2

interface MotorcadeApi {

    @lili11i_2("/live/v1/rooms/motorcade/list")
    fun getMotorcadeList(
        @liII_2("room_id") roomId: Int?,
        @liII_2("id") id: Int
    ): Ilili_2<ResponseBaseBean<DranoLorRoomListWrapper>>

    @lili11i_2("/live/v1/rooms/motorcade/panel")
    fun getMotorcadePanel(
        @liII_2("room_id") roomId: Int?
    ): Ilili_2<ResponseBaseBean<FleetTaskInfo>>

    @Ili1il11l_2
    @l1ilIIi_2("/live/v1/rooms/motorcade/create")
    fun createMotorcade(
        @llII1illiI_2("room_id") roomId: Int?,
        @llII1illiI_2("name") name: String?,
        @llII1illiI_2("area") area: String?,
        @llII1illiI_2("games") games: String?,
        @llII1illiI_2("ope") ope: Int
    ): Ilili_2<ResponseBaseBean<DranoLorRoom>>

    @Ili1il11l_2
    @l1ilIIi_2("/live/v1/rooms/motorcade/create")
    fun createMotorcadeWithMic(
        @llII1illiI_2("room_id") roomId: Int?,
        @llII1illiI_2("id") id: Int?,
        @llII1illiI_2("mic_num") micNum: Int,
        @llII1illiI_2("ope") ope: Int
    ): Ilili_2<ResponseBaseBean<DranoLorRoom>>

    @Ili1il11l_2
    @l1ilIIi_2("/live/v1/rooms/motorcade/mode")
    fun setMotorcadeMode(
        @llII1illiI_2("room_id") roomId: Int?,
        @llII1illiI_2("ope") ope: Int
    ): Ilili_2<ResponseBaseBean<Any>>

    @Ili1il11l_2
    @l1ilIIi_2("/live/v1/rooms/motorcade/disband")
    fun disbandMotorcade(
        @llII1illiI_2("id") id: Int?
    ): Ilili_2<ResponseBaseBean<Any>>

    @Ili1il11l_2
    @l1ilIIi_2("/live/v1/rooms/motorcade/depart")
    fun departMotorcade(
        @llII1illiI_2("id") id: Int?
    ): Ilili_2<ResponseBaseBean<Any>>
}
