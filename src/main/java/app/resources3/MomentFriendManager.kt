package app.resources3

import android.content.ContentValues
import android.os.Bundle
import android.text.format.DateUtils
import app.api.friend.MomentApi
import app.network.ApiClient
import app.storage4.KvStoreManager
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.DialogController.DialogEnqueueManager
import com.daltavia.feature.moment.friend.bean.FriendsListBean
import com.daltavia.feature.moment.friend.ui.fragment.SystemDailyRecommendCloseFriendFragment
import com.daltavia.mvvm.ViewModelObserver
import lorvotra.rx.ObserveOnMainTransformer
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.router.Router2
import route2.Route2
import java.io.File

/**
 * The moment part's entry points that other parts reach without naming its screens: the publish
 * entry of the Discover tab, the flag that a push opened the friends' room, and the moment routes
 * served by the MomentApiModule consumers.
 */
object MomentFriendManager {

    /** Set when a push ("intimate_room") opened the room, read by the room it joins. */
    @JvmStatic
    var joinFromPush: Boolean = false

    @JvmStatic
    fun setFromPushEnter(fromPush: Boolean) {
        joinFromPush = fromPush
    }

    /** The Discover tab's publish button: the publish type picker, as the home bar's shot button opens it. */
    @JvmStatic
    fun openMomentTab() {
        Router2.build("/moment/type").navigate()
    }

    /**
     * "/member/member_detail": a push or notification about a moment ("id") and, for a comment,
     * its "comment_id" opens that moment's detail page.
     */
    @JvmStatic
    fun replyToComment(route: Route2) {
        val momentId = route.getString("id")
        if (momentId.isNullOrEmpty()) return
        Router2.build3("/moment/detail")
            .addParameter("string_moment", momentId)
            .addParameter("comment_id", route.getString("comment_id"))
            .execute()
    }

    /**
     * "/moment/save_file_to_album": copies the image file at "path" into the gallery under
     * "filename" (the file's own name when absent).
     */
    @JvmStatic
    fun saveImageToAlbum(route: Route2) {
        val path = route.getString("path")
        val file = if (path.isNullOrEmpty()) null else File(path)
        if (file == null || !file.exists()) {
            ToastUtils.showToast("保存图片失败")
            return
        }
        val fileName = route.getString("filename").takeUnless { it.isNullOrEmpty() } ?: file.name
        try {
            val context = AppContext.get()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, if (fileName.endsWith(".png", true)) "image/png" else "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                val out = uri?.let { resolver.openOutputStream(it) }
                if (out == null) {
                    ToastUtils.showToast("保存图片失败")
                    return
                }
                out.use { stream -> file.inputStream().use { it.copyTo(stream) } }
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                dir.mkdirs()
                val target = File(dir, fileName)
                file.copyTo(target, overwrite = true)
                MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), null, null)
            }
            ToastUtils.showToast("图片保存成功")
        } catch (e: Exception) {
            ToastUtils.showToast("保存图片失败")
        }
    }

    /** "/widget/show_friend_comment": claimed here so no other consumer handles it; nothing to do. */
    @JvmStatic
    fun ignoreRoute(route: Route2) {
    }

    /**
     * "/moment/check_compose_dialog": at most once a day (the popup stores when it was last shown
     * under "check_daily_recommend_friend"), asks for the friends the user may know and queues
     * the daily recommend popup when there is someone to show.
     */
    @JvmStatic
    fun checkDailySystemRecommend(route: Route2) {
        val lastShown = KvStoreManager.getNotClearStore().getLong("check_daily_recommend_friend", 0L)
        if (lastShown > 0L && DateUtils.isToday(lastShown)) return
        ApiClient.getDefaultService(MomentApi::class.java)
            .listSecondDegreeRecommend()
            .compose(ObserveOnMainTransformer())
            .subscribe(object : ViewModelObserver<ResponseBaseBean<FriendsListBean>>(null) {
                override fun onNext(t: ResponseBaseBean<FriendsListBean>) {
                    super.onNext(t)
                    val bean = t.data ?: return
                    if (!t.isSuccess || bean.recommender == null) return
                    DialogEnqueueManager.addQueue(SystemDailyRecommendCloseFriendFragment(Bundle().apply {
                        putSerializable("friend_list", bean)
                    }))
                }
            })
    }
}
