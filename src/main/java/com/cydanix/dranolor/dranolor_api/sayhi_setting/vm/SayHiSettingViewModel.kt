/*
 * Uploads a custom SayHi request and fetches the current custom SayHi setting through one API
 * instance, running both calls in viewModelScope. The upload reports its outcome only through the
 * callback, while the fetch publishes successful data to a StateFlow and leaves it unchanged on
 * failure.
 */
package com.cydanix.dranolor.dranolor_api.sayhi_setting.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sayhi.network.SayHiSettingApi
import com.cydanix.dranolor.dranolor_api.sayhi_setting.bean.CustomSayHiSettingBean
import com.cydanix.dranolor.dranolor_api.sayhi_setting.bean.CustomSayhiRequestBean
import com.daltavia.core.common.kotlin_ext.HttpResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SayHiSettingViewModel : ViewModel() {
    /**
     * Created on the first upload or fetch call, then reused.
     */
    private val api by lazy { SayHiSettingApi() }

    fun uploadCustomSayHi(bean: CustomSayhiRequestBean, cb: (succ: Boolean, requestBean: CustomSayhiRequestBean) -> Unit) {
        viewModelScope.launch {
            val httpResult = api.sendCustomSayHi(bean)
            // Any result other than OnHttpSuccess counts as failure; the callback gets back the
            // same bean it was given.
            when (httpResult) {
                is HttpResult.OnHttpSuccess -> {
                    cb(true, bean)
                }
                else -> {
                    cb(false, bean)
                }
            }

        }
    }

    //自定义搭讪语接口
    private val customSettingState = MutableStateFlow(
            CustomSayHiSettingBean()
    )
    /**
     * Collectors see a default-constructed bean until a fetch succeeds.
     */
    val customSetting: StateFlow<CustomSayHiSettingBean> = customSettingState.asStateFlow()

    fun fetchCustomSayHiSetting() {
        viewModelScope.launch {
            val httpResult = api.fetchSayHiSetting()
            when (httpResult) {
                is HttpResult.OnHttpSuccess -> customSettingState.emit(httpResult.data)
                else -> {

                }
            }
        }
    }

    /**
     * Without replay, a value emitted while nothing collects is dropped.
     */
    private val settingEvents = MutableSharedFlow<Boolean>()
    private val settingEventsFlow: SharedFlow<Boolean> = settingEvents.asSharedFlow()

}
