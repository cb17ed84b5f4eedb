/*
 * Posts a ShowFlagConfig holding false to the shared LiveData stored for that type. Because it
 * uses postValue, it can be called off the main thread.
 */
package com.cydanix.member.info.frament

import com.daltavia.mvvm.LiveDataStore
import config.ShowFlagConfig
import kotlin.jvm.internal.Lambda

object PostFalseAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        LiveDataStore.getInstance().getLiveData(ShowFlagConfig::class.java).postValue(ShowFlagConfig(false))
    }
}
