package app.device2

import com.obrovan.rs.device.repo.bean.DeviceTokenResp
import retrofit2.http.FormUrlEncoded as ApiMarker
import retrofit2.http.Field as Field2
import retrofit2.http.POST as Post
import app.network2.ResultHolder

/**
 * Form-field POST endpoints under /risk/v1; both return the same DeviceTokenResp wrapper.
 */
internal interface DeviceTokenService {

    /**
     * 上报设备 token
     *
     * @param deviceToken 设备 token
     * @param action 上报的 action
     * @param uuid uuid
     * @param supplier 供应商类型
     */
    @ApiMarker
    @Post("/risk/v1/device_report")
    fun reportDevice(
            @Field2("device_token") deviceToken: String,
            @Field2("action") action: String,
            @Field2("uuid") uuid: String,
            @Field2("supplier") supplier: String,
    ): ResultHolder<DeviceTokenResp>



    /**
     * 用设备 token 查询 umid
     *
     * @param deviceToken 设备 token
     * @param uuid uuid
     * @param supplier 供应商类型
     */
    @ApiMarker
    @Post("/risk/v1/fetch_umid")
    fun fetchUmid(
        @Field2("device_token") deviceToken: String,
        @Field2("uuid") uuid: String,
        @Field2("supplier") supplier: String,
    ): ResultHolder<DeviceTokenResp>

}
