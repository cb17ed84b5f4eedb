package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import callback.RouterCallback
import com.daltavia.feature.moment.common.bean.MomentRewardBean
import app.generated.MomentPublishGuide
import route.RouteStage
import app.route.RouteConsumer

/**
 * PublishModulePublishCheckRewardGuideConsumer
 *
 * @property key 需要拦截的路由
 */
@Keep
class PublishModulePublishCheckRewardGuideConsumer :
    RouteConsumer("", "/publish/check/reward_guide") {

    override fun getPriority(): Int = Int.MAX_VALUE

    /**
     * Unlike most consumers here this returns a typed RouterCallback of MomentRewardBean, which may be
     * null, so callers can act on the request.
     */
    override fun consume(call: RouteStage<*>): RouterCallback<MomentRewardBean?>? {
        return MomentPublishGuide.getMomentAwardPromote(
            call.requireRoute()
        )
    }
}
