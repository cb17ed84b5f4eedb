package com.daltavia.core.router.apt.consumers

import app.route.RouteConsumer
import androidx.annotation.Keep
import app.databinding.PicturePicker
import callback.RouterCallback
import java.io.File
import route.RouteStage

@Keep
class MemberEditModuleShowBottomAlbumConsumer : RouteConsumer("", "/bottom/album") {
    /**
     * Returns the picker's RouterCallback<File> to the caller, so the result arrives through that call
     * rather than here.
     */
    override fun consume(call: RouteStage<*>): RouterCallback<File> = PicturePicker.pickPicture(call.requireRoute())

    override fun getPriority(): Int = 2147483647
}
