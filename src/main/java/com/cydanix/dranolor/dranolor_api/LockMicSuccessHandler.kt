package com.cydanix.dranolor.dranolor_api

import com.daltavia.core.common.api.ResponseBaseBean
import app.coroutine2.Globals.ToastUtils
import retrofit2.Call

internal class LockMicSuccessHandler(
    private val isUnlock: Boolean,
    private val fragment: PublicLiveFragment
) : Function2<Call<ResponseBaseBean<String>>, String?, Unit> {
    /**
     * Shows the lock or unlock message, then refetches room info so the mic seat state reflects
     * the change.
     */
    override fun invoke(apiCall: Call<ResponseBaseBean<String>>, msg: String?) {
        ToastUtils.makeTextToast(if (isUnlock) "解锁成功" else "锁麦成功")
        // The string tags the caller of this refresh.
        fragment.mDranoLorManager?.fetchRoomInfo(0L, "PublicLiveFragment.requestLockMic")
        // The manager's refresh reaches no room listener on this screen, so the seats are bound from a refetch here.
        fragment.refreshMicSeats()
    }
}
