/*
 * Reads and writes the user's settings through one API call, configUserDefine, whose first
 * argument picks the action. 0 loads the settings, and 1 updates one named setting to a new value.
 * Results come back through Retrofit callbacks and are passed on to the view. Updates carry the
 * old value so that every failure path in toggleSetting can hand it back through
 * onToggleSettingFailed.
 */
package app.welvomex

import app.coroutine2.Globals
import app.coroutine2.Globals.ToastUtils
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import com.cydanix.member.setting.bean.UserSetting
import com.daltavia.base.network.legacy.bean.ResponseWrapper
import member.api.MemberApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import welvomex.callback.SettingToggleListener

/**
 * 青少年用户设置
 */
class TeenSettingsPresenter constructor(view: SettingToggleListener?) {
    /**
     * Nullable. The callbacks use safe calls, so a null view just drops the results.
     */
    val view: SettingToggleListener?

    /*
请求成功且业务码为 0：回调 showSettings(data)，data 可能为 null。
请求成功但业务码非 0 或无返回体：提示错误信息，不回调 showSettings。
请求失败：交由 ApiErrorHandler 处理，同样不回调 showSettings。
* */
    /**
     * 用户设置信息列表
     */
    fun loadSettings() {
        //调用API方法
        ApiClient.getInstance().getDefaultService(MemberApi::class.java)
            .configUserDefine(0, null, null)
            .enqueue(object : Callback<ResponseWrapper<UserSetting?>?> {
                // Retrofit calls this for any HTTP response, error statuses included. Only
                // transport failures go to onFailure.
                override fun onResponse(
                    call: Call<ResponseWrapper<UserSetting?>?>,
                    response: Response<ResponseWrapper<UserSetting?>?>
                ) {
                    // Checks the HTTP status first and the body's business code second. Both must
                    // pass before the view sees any data.
                    if (response.isSuccessful()) {
                        val memberResult = response.body()
                        if (memberResult != null && memberResult.code == 0) {
                            // memberResult is known to be non-null here, so the view gets data
                            // exactly as the server sent it, null included.
                            view?.showSettings(if (memberResult != null) memberResult.data else null)
                        } else {
                            // Reached for a null body or a nonzero code. The error text, which may
                            // be null, goes to showNullableToast.
                            ToastUtils.showNullableToast(memberResult?.error)
                        }
                    } else {
                        // For a non-2xx status the response is handed to ApiErrorHandler, and
                        // loadSettings calls no view method.
                        ApiErrorHandler.handleResponse(
                            Globals.AppContext.getAppContext(),
                            response
                        )
                    }
                }

                //上报问题
                override fun onFailure(call: Call<ResponseWrapper<UserSetting?>?>, t: Throwable) {
                    if (ApiErrorHandler != null) {
                        ApiErrorHandler.logException(
                            Globals.AppContext.getAppContext(),
                            t,
                            "请求失败"
                        )
                    }
                }
            })
    }

    /**
     * 更新用户设置
     *
     * @param settingName -> 要更新的设置项名称
     * @param value       -> 设置的新值
     * @param oldValue    -> 设置的旧值（失败时回传给视图）
     */
    fun toggleSetting(settingName: String?, value: Int?, oldValue: Int?) {
        //调用API方法
        ApiClient.getInstance().getDefaultService(MemberApi::class.java)
            .configUserDefine(1, settingName, value)
            .enqueue(object : Callback<ResponseWrapper<UserSetting?>?> {
                override fun onResponse(
                    call: Call<ResponseWrapper<UserSetting?>?>,
                    response: Response<ResponseWrapper<UserSetting?>?>
                ) {
                    if (response.isSuccessful()) {
                        val memberResult = response.body()
                        if (memberResult != null && memberResult.code == 0) {
                            // Echoes the requested name and value back to the view rather than
                            // anything from the response body.
                            view?.notifySettingToggled(settingName, value)
                        } else {
                            // Example: a null body gives code -1 and error null, and a body with
                            // code 5 gives code 5 and its error text. In either case oldValue goes
                            // back to the view.
                            ToastUtils.showNullableToast(memberResult?.error)
                            //回调方法，映射失败原因
                            view?.onToggleSettingFailed(
                                settingName,
                                oldValue,
                                if (memberResult != null) memberResult.code else -1,
                                memberResult?.error
                            )
                        }
                    } else {
                        // On an HTTP error status onToggleSettingFailed is called with oldValue,
                        // so the view can restore the previous value.
                        ApiErrorHandler.handleResponse(
                            Globals.AppContext.getAppContext(),
                            response
                        )
                        view?.onToggleSettingFailed(settingName, oldValue, -1, null)
                    }
                }

                override fun onFailure(call: Call<ResponseWrapper<UserSetting?>?>, t: Throwable) {
                    if (ApiErrorHandler != null) {
                        ApiErrorHandler.logException(
                            Globals.AppContext.getAppContext(),
                            t,
                            "请求失败"
                        )
                    }
                    // Unlike loadSettings, a transport failure here also tells the view. It passes
                    // code -1 and the exception message, which may be null.
                    view?.onToggleSettingFailed(settingName, oldValue, -1, t.message)
                }
            })
    }

    init {
        this.view = view
    }
}
