/*
 * Answers "/moment/image" with the Retrofit Call<List<String>> from
 * MomentFriendManager.fetchMomentImageUrls, returned as is; consume itself neither executes nor
 * enqueues it.
 */
package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import app.resources3.MomentFriendManager
import retrofit2.Call as ApiCall
import route.RouteStage

@Keep
class MomentApiModuleGetMomentImagesConsumer : RouteConsumer("", "/moment/image") {
    override fun consume(call: RouteStage<*>): ApiCall<List<String>> = MomentFriendManager.fetchMomentImageUrls(call.requireRoute())

    override fun getPriority(): Int = 2147483647
}
