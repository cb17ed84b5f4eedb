/*
 * Holds nullable live parameters in LiveData that components sharing this ViewModel can observe.
 */
package com.cydanix.dranolor.dranolor_api.component.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydanix.core.common.data.live.LiveParamsBean

class PublicLiveRootComponentViewModel : ViewModel() {

    val liveParams = MutableLiveData<LiveParamsBean?>()
}
