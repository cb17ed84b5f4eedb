package app.kit.business.moment.publish.camera.beauty.manager

import android.content.Context
import app.kit.business.moment.publish.camera.beauty.contract.BeautyPhotographyView
import app.network.ApiClient
import com.app.business.moment.publish.api.AlbumApi
import com.daltavia.business.moment.publish.ui.camera.bean.BubbleContentsBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The shot screen's data: initialize() asks the server for the prompt bubbles' texts, keeps them
 * for the screen and the editing screen, and hands the album button's text to [view].
 */
class BeautyPhotographyManager(private val context: Context, private val view: BeautyPhotographyView) {
    private var bubbleContents: BubbleContentsBody? = null

    fun getBubbleContents(): BubbleContentsBody? = bubbleContents

    fun initialize() {
        ApiClient.getDefaultService(AlbumApi::class.java).getBubbleContents().enqueue(object : Callback<BubbleContentsBody> {
            override fun onResponse(call: Call<BubbleContentsBody>, response: Response<BubbleContentsBody>) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.code == 0) {
                    bubbleContents = body
                    view.showAlbumPromptBubble(body.tips?.photo_album)
                }
            }

            override fun onFailure(call: Call<BubbleContentsBody>, t: Throwable) {}
        })
    }
}
