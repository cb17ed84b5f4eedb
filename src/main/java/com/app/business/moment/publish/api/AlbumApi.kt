package com.app.business.moment.publish.api

import com.daltavia.business.moment.publish.ui.camera.bean.AlbumListEntity
import com.daltavia.business.moment.publish.ui.camera.bean.BubbleContentsBody
import retrofit2.Call
import retrofit2.http.GET

/** The camera screens' materials: the music-album templates, and the prompt bubbles' texts. */
interface AlbumApi {
    @GET("moment/v1/album/templates")
    fun getAlbumTemplates(): Call<AlbumListEntity>

    @GET("moment/v1/camera/tips")
    fun getBubbleContents(): Call<BubbleContentsBody>
}
