package app.config2

import app.network.wrapper.BaseCall
import com.cydanix.feature.config.bean.RoomPopSetting
import retrofit2.http.GET as lili11i_2

// 进房弹窗相关接口
interface RoomPopSettingApi {
	/**
	 * Takes no parameters; the server decides the room pop-up setting.
	 */
	@lili11i_2("/v1/match/pop_setting")
	fun fetchPopSetting(): BaseCall<RoomPopSetting>
}
