package app.shared.module.echo.api.wall.service

import androidx.lifecycle.MutableLiveData
import app.echo.match.EchoMatchViewModel
import app.network.ApiClient
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean
import com.cydanix.member.setting.bean.UserSetting
import com.daltavia.base.network.legacy.bean.ResponseWrapper
import member.api.MemberApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The echo wall (BoxAndCardFragment): its echoes, loaded as the tourist wall loads them
 * (EchoMatchViewModel), and the member's do-not-disturb setting, which the wall's features ask
 * about before they open (the member's own "no_disturb" setting, as the message settings page
 * reads and switches it).
 */
class TtWallService {

    private val wall = EchoMatchViewModel()

    fun wallData(): MutableLiveData<MutableList<YoungUserMatchMainBean.Data>> = wall.matchLiveData

    /** Loads the wall's echoes again. */
    fun refresh() = wall.loadMatchList()

    /** Tells [callback] whether do-not-disturb is on; a failed read counts as off. */
    fun checkNoDisturb(callback: (Boolean) -> Unit) {
        api().configUserDefine(0, null, null).enqueue(SettingCallback { setting ->
            callback(setting?.no_disturb == true)
        })
    }

    /** Turns do-not-disturb off, then runs [onClosed]; nothing runs when the server refuses. */
    fun closeNoDisturb(onClosed: () -> Unit) {
        api().configUserDefine(1, "no_disturb", 0).enqueue(SettingCallback(onFailed = {}) { onClosed() })
    }

    private fun api(): MemberApi = ApiClient.getInstance().getDefaultService(MemberApi::class.java)

    /** A settings answer: [onSetting] on success (code 0), else [onFailed]. */
    private class SettingCallback(
        private val onFailed: (() -> Unit)? = null,
        private val onSetting: (UserSetting?) -> Unit
    ) : Callback<ResponseWrapper<UserSetting?>?> {
        override fun onResponse(call: Call<ResponseWrapper<UserSetting?>?>, response: Response<ResponseWrapper<UserSetting?>?>) {
            val body = response.body()
            if (response.isSuccessful && body != null && body.code == 0) {
                onSetting(body.data)
            } else {
                fail()
            }
        }

        override fun onFailure(call: Call<ResponseWrapper<UserSetting?>?>, t: Throwable) = fail()

        private fun fail() = onFailed?.invoke() ?: onSetting(null)
    }
}
