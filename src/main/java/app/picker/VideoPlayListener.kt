/*
 * Observer that MediaSelectionManager tells about video play requests, with the views involved,
 * and about the album finishing.
 */
package app.picker

import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import com.luck.picture.lib.entity.LocalMedia

interface VideoPlayListener {

    fun onStartPlayVideo(videoView: VideoView, ivPlay: ImageView, photoView: View, media: LocalMedia)

    fun onPhotoAlbumFinish()
}
