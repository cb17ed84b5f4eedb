/*
 * Shows the user's own song lists, fetched with getCategoryMenu, and lets the user create, rename,
 * delete or open each one. onCreateView inflates the binding once and calls requestData, which
 * rebuilds the list adapter on each successful fetch. Item actions from the adapter open a menu
 * dialog or route to a detail page. Each create, rename, delete or upload that succeeds calls
 * requestData again, so the list is always refetched rather than edited locally. onActivityResult
 * checks a picked audio file's metadata and uploads it as multipart form data, and TypeBean events
 * from the event bus can trigger a refetch or a back navigation.
 */
package com.cydanix.dranolor.dranolor_api.music

import android.app.Activity.RESULT_OK
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.service.MusicApi
import app.base2.EventBus as EventBusHelper
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import fileutil.FileUtils
import app.model.TypeBean
import app.net.request.request
import app.network.ApiClient
import app.router.Router2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.dranolor.dranolor_api.databinding.FragmentMyMusicPlayBinding
import com.cydanix.dranolor.dranolor_api.dialog.music.MusicCreateDialog
import com.cydanix.dranolor.dranolor_api.dialog.music.MusicLiveSingleMenuDialog
import com.cydanix.dranolor.dranolor_api.music.adapter.PublicLiveMyMusicAdapter
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class MyMusicPlayMenuFragment : BaseImmersiveFragment() {
    /**
     * Stays non-null after the first onCreateView, so later calls reuse the same view tree instead
     * of inflating a new one.
     */
    var mBinding: FragmentMyMusicPlayBinding? = null
    /**
     * Nothing shown here assigns it, so the upload sends an empty text part in its place while it
     * is null.
     */
    private var categoryId: String? = null

    private fun gotoOpenPermission(context: Context) {
        try {
            val localIntent = Intent()
            localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            localIntent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(localIntent)
        } catch (e: java.lang.Exception) {
        }
    }

    private fun initListeners() {
        // Back arrow: pops the navigation stack instead of finishing an activity.
        mBinding?.ivLeft?.setOnClickListener {
            NavManager.instance.popBackStack()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mBinding?.textTitle?.setOnClickListener {
            NavManager.instance.navigateWithDefaults(
                MusicSearchFragment.newInstance(MusicSearchFragment.PageFrom.MY_MUSIC_LIST)
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Passes 1 with empty strings, while the rename path passes 2 with the item's name and
        // category_id, and both refetch the list through the callback.
        mBinding?.textSubtitle?.setOnClickListener {
            val musicCreateDialog = MusicCreateDialog.newInstance(
                1,
                "",
                ""
            ) { requestData() }
            musicCreateDialog.show(childFragmentManager, "MusicCreateDialog")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Only pull-to-refresh is active; load-more is disabled and its callback is empty, because
        // the list comes back whole from one request.
        mBinding?.refreshLayout?.setLoadMoreEnable(false)
        mBinding?.refreshLayout?.setListener({
            requestData()
        }, {
        })
    }

    /**
     * Shows the loading view before the first fetch; requestData hides it again in every one of
     * its callbacks.
     */
    private fun initView() {
        mBinding?.loadingView?.show()
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Shows the same empty layout as an empty result, but must also stop the refresh spinner and
     * hide loading, which the success path does before it branches.
     */
    private fun showListLoadFailed() {
        mBinding?.layoutContent?.visibility = View.VISIBLE
        mBinding?.recyclerView?.visibility = View.GONE
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
        mBinding?.loadingView?.hide()
    }

    /**
     * Every call builds a new PublicLiveMyMusicAdapter and replaces the old one, so scroll
     * position and adapter state are not kept across refreshes.
     */
    fun requestData() {
        ApiClient.getInstance().getDefaultService(MusicApi::class.java)
            .getCategoryMenu().request {
            onSuccess { _, response ->
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                mBinding?.loadingView?.hide()
                // A null response, a null list or an empty list all take the else branch and show
                // the empty layout.
                if (response?.list.isNullOrEmpty().not()) {
                    mBinding?.layoutContent?.visibility = View.GONE
                    mBinding?.recyclerView?.visibility = View.VISIBLE
                    // When the fragment has no context, the adapter is null, the RecyclerView gets
                    // no adapter and no action listener is set.
                    val publicLiveMyMusicAdapter = context?.let {
                        PublicLiveMyMusicAdapter(
                            it,
                            response?.list, true
                        )
                    }
                    mBinding?.recyclerView?.adapter = publicLiveMyMusicAdapter
                    publicLiveMyMusicAdapter?.setActionListener { _, item, position, action ->
                        when (action) {
                            1 -> {
                                val menuDialog = MusicLiveSingleMenuDialog.newInstance(
                                    position,
                                    object : MusicLiveSingleMenuDialog.SingleMenuListener {
                                        override fun onSecondOptionSelected(operation: Int) {
                                            // If the item or either field is null, choosing this
                                            // option does nothing.
                                            if (item?.name != null && item.category_id != null) {
                                                //修改操作
                                                val menuDialog = MusicCreateDialog.newInstance(
                                                    2,
                                                    item.name,
                                                    item.category_id
                                                ) { requestData() }
                                                menuDialog.show(
                                                    childFragmentManager,
                                                    "MusicCreateDialog"
                                                )
                                            }
                                        }


                                        override fun onFirstOptionSelected(operation: Int) {
                                            if (item?.name != null && item.category_id != null) {
                                                //删除操作
                                                val intent =
                                                    hintDialog {
                                                        setTitle("确定删除此歌单")
                                                        val subtitle = item.name!!
                                                        setSubtitle(subtitle)
                                                        // Only the negative button has a handler, so it is
                                                        // the one that sends the delete request.
                                                        positiveButton("取消")
                                                        negativeButton("确定") {
                                                            // The delete request is songMenuOperation with
                                                            // operation code 3 plus the list's name and
                                                            // category_id; only success refetches, and both
                                                            // kinds of error show the same toast.
                                                            ApiClient.getInstance()
                                                                .getDefaultService(
                                                                    MusicApi::class.java
                                                                ).songMenuOperation(
                                                                    item.name, 3,
                                                                    item.category_id
                                                                ).request {
                                                                onSuccess { _, response ->
                                                                    requestData()
                                                                }
                                                                onError { _, _ ->
                                                                    ToastUtils.showToast("删除失败")
                                                                }
                                                                onFailure { _, _ ->
                                                                    ToastUtils.showToast("删除失败")
                                                                }
                                                            }
                                                        }
                                                        // Dismissing the dialog has no effect, so closing it
                                                        // any other way leaves the list untouched.
                                                        setOnDismissListener {
                                                        }
                                                    }
                                                NavManager.instance.showDialogWithDefaults(
                                                    intent
                                                )
                                            }
                                        }

                                        override fun cancel() {
                                        }
                                    })
                                menuDialog.show(childFragmentManager, "PublicLiveOwnerMenuDialog")
                            }
                            2 -> {
                                // Opens the detail page by route path, passing category_id and
                                // m_name as parameters; either may be null if the item is.
                                Router2.build("/public/my/musicInfo")
                                    .addParameter("category_id", item?.category_id)
                                    .addParameter("m_name", item?.name)
                                    .execute()
                            }
                            else -> {}
                        }
                    }
                } else {
                    mBinding?.layoutContent?.visibility = View.VISIBLE
                    mBinding?.recyclerView?.visibility = View.GONE
                }
            }
            onError { _, _ ->
                showListLoadFailed()
            }
            onFailure { _, _ ->
                showListLoadFailed()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 2001 with RESULT_OK are handled; any other result is
        // ignored after the super call.
        if (requestCode == 2001) {
            if (resultCode == RESULT_OK) {
                //上传歌曲文件
                val uri = data?.data
                val filter = FileUtils.getInstance(context)
                // If the Uri is null or cannot be resolved to a path, nothing happens and no toast
                // is shown.
                val path = filter.getPathFromUri(uri)

                if (path != null) {
                    // The retriever is released in the finally block on every path.
                    val mmr = MediaMetadataRetriever()
                    try {
                        mmr.setDataSource(path)
                        var title = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                        val album = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)
                        val artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                        val duration =
                            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        val bitrate =
                            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                        val mimeType =
                            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                        //不支持aac格式
                        if (mimeType != null && mimeType.contains("aac")) {
                            ToastUtils.showToast("上传歌曲不符合要求")
                            return
                        }
                        // A missing duration throws here and a non-numeric one makes parseLong
                        // throw; both land in the catch and show the upload-failed toast.
                        val size = java.lang.Long.parseLong(duration!!)
                        //不能小于30秒
                        if (!(size >= 30000 && java.lang.Long.parseLong(duration) <= 1000 * 60 * 60
                                    && java.lang.Long.parseLong(bitrate!!) >= 1024 * 100 &&
                                    java.lang.Long.parseLong(bitrate) <= 1024 * 1024 * 100)
                        ) {
                            ToastUtils.showToast("上传歌曲不符合要求")
                            return
                        }
                        // Checked after the metadata so the multipart body is built only from a
                        // file that still exists at that path.
                        val file = File(path)
                        if (!file.exists()) {
                            ToastUtils.showToast("上传歌曲不符合要求")
                            return
                        }
                        // Shown before the request is built; the catch block and each request
                        // callback hide it again.
                        mBinding?.loadingView?.show()
                        val requestBody = RequestBody.create(
                            "multipart/form-data".toMediaTypeOrNull(), file
                        )
                        // The file goes in the form field "audio" under its own file name. The
                        // category, title and artist follow as plain-text parts, in the order
                        // uploadSong takes them.
                        val body =
                            MultipartBody.Part.createFormData("audio", file.name, requestBody)
                        val body2 = RequestBody.create(
                            "text/plain".toMediaTypeOrNull(),
                            categoryId.orEmpty()
                        )
                        // A null title falls back to the album, then to an empty string, so the
                        // isEmpty check below also covers a missing title and album.
                        if (title == null) {
                            if (album != null) {
                                title = album
                            } else {
                                title = ""
                            }
                        }
                        // Fallback order for the title is metadata title, then album, then the
                        // file name. Example: "song.remix.mp3" gives "song", because indexOf takes
                        // the first dot. A name with no dot is used whole.
                        if (title.isEmpty()) {
                            val fileName = File(path).name
                            val split = fileName.indexOf('.')
                            title = if (split >= 0) fileName.substring(0, split) else fileName
                        }
                        val name = RequestBody.create(
                            "text/plain".toMediaTypeOrNull(), title
                        )
                        // A missing artist is sent as an empty text part, not left out.
                        val body3 = RequestBody.create(
                            "text/plain".toMediaTypeOrNull(), artist ?: ""
                        )
                        val request = ApiClient.getInstance().getDefaultService(
                            MusicApi::class.java
                        ).uploadSong(
                            body, body2, name, body3
                        )

                        request.request {
                            // The success path refetches the lists as well as hiding the loading
                            // view.
                            onSuccess { _, response ->
                                ToastUtils.showToast("上传成功,审核中")
                                requestData()
                                mBinding?.loadingView?.hide()
                            }
                            onError { _, _ ->
                                ToastUtils.showToast("上传失败")
                                mBinding?.loadingView?.hide()
                            }
                            onFailure { _, _ ->
                                ToastUtils.showToast("上传失败")
                                mBinding?.loadingView?.hide()
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        ToastUtils.showToast("上传失败")
                        mBinding?.loadingView?.hide()
                        e.printStackTrace()
                    } finally {
                        mmr.release()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection and event-bus registration run on every onCreateView, but inflating, the first
        // fetch and the listeners are guarded by the null binding, so they run only once.
        Router2.inject(this)
        EventBusHelper.register(this)
        if (mBinding == null) {
            mBinding = FragmentMyMusicPlayBinding.inflate(inflater, container, false)
            initView()
            requestData()
            initListeners()
        }
        return mBinding?.root
    }

    /**
     * Unregisters only in onDestroy, not when the view is destroyed, so events can still reach
     * this fragment while its view is off screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }


    /**
     * Delivered on the main thread, so requestData and popBackStack can touch views directly here.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshSongList(event: TypeBean) {
        // Type 1 refetches the lists; type 2 pops the back stack, but only when
        // AppContext.instance reports isInitialized; any other type is ignored.
        if (event.type == 1) {
            requestData()
        } else if (event.type == 2) {
            if (AppContext.instance.isInitialized)
                NavManager.instance.popBackStack()
        }
    }
}
