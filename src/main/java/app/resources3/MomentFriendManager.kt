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
import com.daltavia.business.moment.welvelor.LorvoTraFragment
import com.daltavia.business.moment.welvelor.LorvoTraListBaseFragment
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
import app.base2.EventBus
import app.config6.ConfigManager
import app.live.cpgift.NavManager
import com.daltavia.feature.moment.common.bean.RecommendMoment
import com.daltavia.feature.webview.ui.WebViewDialogFragment
import mainevent.NavTargetTabEvent
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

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
            .addParameter("moment_id", momentId)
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

    /**
     * "/game_hall/is_ready": whether the member has taken a ready seat in the game hall
     * (LorvoTraFragment's lists) now on top.
     */
    @JvmStatic
    fun isFeatureEnabled(route: Route2): Boolean {
        val hall = NavManager.currentFragment as? LorvoTraFragment ?: return false
        return hall.childFragmentManager.fragments.any { (it as? LorvoTraListBaseFragment)?.isSelfReady() == true }
    }

    /**
     * "/moment/check_unlock_emoji": no file holds an unlock animation; the friend-state emoji
     * panel (FriendStateEmojiInteractFragment) unlocks its secondary emojis itself from the
     * friend count, so there is nothing to show here.
     */
    @JvmStatic
    fun showEmojiUnlockAnimation(route: Route2) {
    }

    /**
     * "/moment/image": the image urls of the moments of member "target_id" (the member cards show
     * the first four), from the first page of that member's moments.
     */
    @JvmStatic
    fun fetchMomentImageUrls(route: Route2): Call<List<String>> =
        MomentImagesCall(
            ApiClient.getDefaultService(MomentApi::class.java)
                .listMemberMoments("self", route.getString("target_id"), "0")
        )

    /** "/member/jump_to_close_friend_tab": the close-friend list page. */
    @JvmStatic
    fun checkFriendTabRedirect(route: Route2) {
        Router2.build3("/moment/close_friend/list").execute()
    }

    /**
     * "/game_hall/main_page" ("game_ty", "need_show_guide", "auto_sit"): the game hall
     * (LorvoTraFragment), opened on the tab of game "game_ty".
     */
    @JvmStatic
    fun openGameRoom(route: Route2) {
        NavManager.navigate(LorvoTraFragment().apply {
            arguments = Bundle().apply {
                putInt("game_ty", route.getInt("game_ty"))
                putBoolean("need_show_guide", route.getBoolean("need_show_guide"))
                putBoolean("auto_sit", route.getBoolean("auto_sit"))
            }
        })
    }

    /**
     * "/moment/publish/from_tab": a moment was published from the Discover tab; the home page
     * goes back to that tab ("tab_find"), where the new moment shows.
     */
    @JvmStatic
    fun trackPendingAction(route: Route2) {
        EventBus.post(NavTargetTabEvent("tab_find"))
    }

    /**
     * "/moment/daily_task": the daily task page (the config's daily_task_setting.task_url) as a
     * web dialog, when the config switches daily tasks on.
     */
    @JvmStatic
    fun openDailyTaskDialog(route: Route2) {
        val setting = ConfigManager.getActiveConfigPref().get()?.daily_task_setting
        if (setting?.func_switch != true || setting.task_url.isEmpty()) return
        NavManager.showDialog(WebViewDialogFragment.newInstance(setting.task_url))
    }

    /** Maps a page of a member's moments to the urls of their images. */
    private class MomentImagesCall(private val delegate: Call<ResponseBaseBean<RecommendMoment>>) : Call<List<String>> {

        private fun urls(response: Response<ResponseBaseBean<RecommendMoment>>): Response<List<String>> {
            val body = response.body()
            if (!response.isSuccessful || body == null || body.code != 0) {
                return Response.success(emptyList())
            }
            val images = body.data?.moment_list.orEmpty()
                .flatMap { it.moment_images.orEmpty() }
                .mapNotNull { it.url?.takeIf { url -> url.isNotEmpty() } }
            return Response.success(images)
        }

        override fun enqueue(callback: Callback<List<String>>) {
            delegate.enqueue(object : Callback<ResponseBaseBean<RecommendMoment>> {
                override fun onResponse(call: Call<ResponseBaseBean<RecommendMoment>>, response: Response<ResponseBaseBean<RecommendMoment>>) {
                    callback.onResponse(this@MomentImagesCall, urls(response))
                }

                override fun onFailure(call: Call<ResponseBaseBean<RecommendMoment>>, t: Throwable) {
                    callback.onFailure(this@MomentImagesCall, t)
                }
            })
        }

        override fun execute(): Response<List<String>> = urls(delegate.execute())

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun clone(): Call<List<String>> = MomentImagesCall(delegate.clone())

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
