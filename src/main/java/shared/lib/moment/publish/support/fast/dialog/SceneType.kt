package shared.lib.moment.publish.support.fast.dialog

import androidx.annotation.StringRes
import com.daltavia.feature.moment.common.bean.Song

/** The fast-moment dialog as its presenter drives it: loading marks and progress, and the music. */
interface SceneType {
    /** 1 shows and turns the loading mark, 2 stops and hides it, 3 releases it. */
    fun setLoadRotateAnimation(action: Int)

    fun setLoadingProgress(@StringRes resId: Int, progress: Int)

    fun setLoadingProgress(progress: String)

    fun setLoadingVisibility(visibility: Int, type: Int)

    /** Puts [music] to the moment; false when it has no music to play. */
    fun setMusicWithChecked(music: Song?): Boolean
}
