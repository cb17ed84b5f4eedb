package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean
import callback.RouterCallback
import app.resources5.MemberWalletModule2
import route.RouteStage

@Keep
class MemberWalletModuleCheckFirstWithDrawConsumer : RouteConsumer("", "/wallet/check_first") {
    /**
     * Returns a RouterCallback<WithDrawCheckResultBean> from checkWithdrawAvailable, so callers receive
     * the check result asynchronously through that call.
     */
    override fun consume(call: RouteStage<*>): RouterCallback<WithDrawCheckResultBean?> = MemberWalletModule2.checkWithdrawAvailable(call.requireRoute())

    override fun getPriority(): Int = 2147483647
}
