package com.cydanix.dranolor.dranolor_api.music

import app.net.request.request
import okhttp3.MediaType.Companion.toMediaTypeOrNull

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.live.cpgift.NavManager
import fileutil.FileUtils
import app.live.track.SongLoader
import app.api.service.MusicApi
import app.network.ApiClient
import app.net.request.enqueueCall
import app.router.Router2
import app.scheduling.MainDispatcher
import com.cydanix.dranolor.dranolor_api.databinding.FragmentUploadMusicBinding
import com.cydanix.dranolor.dranolor_api.music.adapter.PublicLiveMusicUploadAdapter
import com.cydanix.dranolor.dranolor_api.utils.Song
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Fragment that uploads a local audio file to the music API, either a song picked from the device
 * list or one chosen with the system document picker, and shows a loading view while each upload
 * is pending.
 */
class MusicUpLoadFragment : BaseImmersiveFragment() {

    /**
     * Sent as the category form part of every upload; when it is null, orEmpty() sends an empty
     * string instead.
     */
    var categoryId: String? = null
    /**
     * Kept across onCreateView calls; once it is set, the setup block in onCreateView is skipped,
     * so the listeners and the song query run only once per fragment instance.
     */
    var mBinding: FragmentUploadMusicBinding? = null
    /**
     * Null until the posted task in onCreateView fills it from SongLoader; initSongs hands
     * whatever it holds at that moment to the adapter.
     */
    private var songs: List<Song>? = null

    private fun initListeners() {
        mBinding?.run {
            coverImage?.setOnClickListener {
                NavManager.popBackStack()
            }
            // Opens the document picker for audio files; the request code 2001 must match the
            // check in onActivityResult or the result is ignored.
            emptyText?.setOnClickListener {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.type = "audio/*" // 设置 MIME 类型为音频
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                startActivityForResult(intent, 2001) // 启动活动并获取结果
            }
        }
    }

    /**
     * Binds the device song list and makes each row tap start an upload of that song, with its
     * stored name and singer as the title and singer parts.
     */
    fun initSongs() {
        mBinding?.loadingView?.hide()
        mBinding?.musicList?.layoutManager = LinearLayoutManager(context)
        val adapter = context?.let { PublicLiveMusicUploadAdapter(it, songs) }
        mBinding?.musicList?.adapter = adapter
        adapter?.run {
            setItemClickListener { adapter, item, position ->
                if (item == null) return@setItemClickListener
                mBinding?.loadingView?.show()
                // The song's url is used directly as a local file path for the multipart audio
                // part.
                val file = File(item.url)
                // 创建 RequestBody
                val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)

                // 创建 MultipartBody.Part
                val audioPart = MultipartBody.Part.createFormData("audio", file.name, requestFile)
                //获取参数
                val categoryIdBody = RequestBody.create(
                    "text/plain".toMediaTypeOrNull(),
                    categoryId.orEmpty()
                )
                // 创建 RequestBody 类型
                val titleBody = RequestBody.create("text/plain".toMediaTypeOrNull(), item.name.orEmpty())
                val singerBody = RequestBody.create("text/plain".toMediaTypeOrNull(), item.singer.orEmpty())

                // 获取 API 接口
                val musicApi = ApiClient.getDefaultService(MusicApi::class.java)

                // Each of the three outcomes only hides the loading view, so the response body is
                // not read and no result is shown to the user.
                musicApi.uploadSong(audioPart, categoryIdBody, titleBody, singerBody).request {
                    onResponse { _, _ ->
                        mBinding?.loadingView?.hide()
                    }
                    onError { _, _ ->
                        mBinding?.loadingView?.hide()
                    }
                    onFailure { _, _ ->
                        mBinding?.loadingView?.hide()
                    }
                }

            }
        }
    }

    /**
     * Shows the loading view, which stays up until initSongs hides it after the song query.
     */
    private fun initView() {
        //显示loading
        mBinding?.loadingView?.show()
    }

    /**
     * Handles the picker result by resolving the returned Uri to a path, reading the audio tags
     * and uploading the file with the same form parts as a list tap.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
            val port = data?.data
            // If FileUtils cannot turn the Uri into a path, the method does nothing.
            val path = FileUtils.getInstance(context).getPath(port)
            if (path != null) {
                val retriever = MediaMetadataRetriever()
                try {
                    // 设置数据源为音频文件路径
                    retriever.setDataSource(path)
                    // The title part uses the title tag, then the album tag, then an empty string,
                    // so a file with only an album tag is uploaded under its album name.
                    val title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                    val albumName = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)
                    val mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                    val artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                    val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    val bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                    val date = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)
                    //获取文件
                    val file = File(path)
                    // This early return happens before the loading view is shown, and the finally
                    // block still releases the retriever.
                    if (!file.exists()) {
                        return
                    }
                    mBinding?.loadingView?.show()
                    // 创建 RequestBody
                    val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)

                    // 创建 MultipartBody.Part
                    val audioPart = MultipartBody.Part.createFormData("audio", file.name, requestFile)
                    //获取参数
                    val categoryIdBody = RequestBody.create(
                        "text/plain".toMediaTypeOrNull(),
                        categoryId.orEmpty()
                    )
                    // 创建 RequestBody 类型，标题缺失时使用专辑名
                    val titleBody = RequestBody.create("text/plain".toMediaTypeOrNull(), title ?: albumName ?: "")
                    val singerBody = RequestBody.create("text/plain".toMediaTypeOrNull(), artist.orEmpty())
                    val mimeTypeBody = RequestBody.create("text/plain".toMediaTypeOrNull(), mimeType.orEmpty())
                    // 获取 API 接口
                    val musicApi = ApiClient.getDefaultService(MusicApi::class.java)

                    musicApi.uploadSong(audioPart, categoryIdBody, titleBody, singerBody).request {
                        onResponse { _, _ ->
                            mBinding?.loadingView?.hide()
                        }
                        onError { _, _ ->
                            mBinding?.loadingView?.hide()
                        }
                        onFailure { _, _ ->
                            mBinding?.loadingView?.hide()
                        }
                    }

                } catch (e: Exception) {
                    // An exception from setDataSource or from building the parts hides the loading
                    // view that may already be showing; the finally block releases the retriever
                    // in every case.
                    mBinding?.loadingView?.hide()
                    e.printStackTrace()
                } finally {
                    retriever.release()
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //依赖注册
        Router2.attach(this)
        // The binding is inflated only the first time, so a recreated view reuses the same root
        // and keeps its listeners and adapter.
        if (mBinding == null) {
            mBinding = FragmentUploadMusicBinding.inflate(inflater, container, false)
            //显示loading
            initView()
            initListeners()
            // The song query runs in a posted task, and the list is bound in a later delayed post,
            // so the loading view from initView is drawn before the query and the binding run.
            MainDispatcher.post {
                context?.let { songs = SongLoader.querySongs(it) }
                MainDispatcher.postDelayed {
                    //隐藏loading
                    initSongs()
                }
            }
        }
        return mBinding?.root
    }


}
