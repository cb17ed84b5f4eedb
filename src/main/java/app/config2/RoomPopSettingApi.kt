/*
 * Declares a Retrofit GET endpoint that returns RoomPopSetting wrapped in a BaseCall.
 */
package app.config2

import app.network.wrapper.BaseCall
import com.cydanix.feature.config.bean.RoomPopSetting
import retrofit2.http.GET

// 进房弹窗相关接口
interface RoomPopSettingApi {
	@GET("/v1/match/pop_setting")
	fun fetchPopSetting(): BaseCall<RoomPopSetting>
}
