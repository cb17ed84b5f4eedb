/*
 * Configures a request callback so onUnlock receives unlock_money only for responses with
 * can_unlock set and a positive amount; no error or failure handlers are registered.
 */
package com.cydanix.keepsake

import com.cydanix.core.common.data.ralrirel.RalrirelFriendExpendBean
import app.net.request.CallbackBuilder

/**
 * 在请求成功时，如果数据有效且 unlockMoney > 0，则调用 onUnlock。
 */
class UnlockMoneyRequestBuilder(
    val onUnlock: (Long) -> Unit
) : Function1<CallbackBuilder<RalrirelFriendExpendBean>, Unit> {
    override fun invoke(build: CallbackBuilder<RalrirelFriendExpendBean>) {
        build.setOnResponse { _, data ->
            if (data != null && data.can_unlock && data.unlock_money > 0) {
                onUnlock(data.unlock_money)
            }
        }
    }
}
