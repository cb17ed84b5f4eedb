/*
 * Lists the songs of one category and lets the user select songs to delete from that category, add
 * selected songs to the current live room, or upload a new MP3 into the category. The host sets
 * the category id and name through the setters before the view exists. onCreateView then inflates
 * once, fills the header, loads the songs and wires the listeners. requestData fetches the list
 * and builds a new adapter, first clearing every selection through loadViewAndData. Select-all,
 * row taps and both action buttons all read and write each SongInfo's isCheck in the shared
 * musicList and the fragment-level isCheck. Uploads start in the system document picker and finish
 * in onActivityResult, which checks the file's metadata before sending it.
 */
package com.cydanix.dranolor.dranolor_api.music

import app.net.request.request
import okhttp3.MediaType.Companion.toMediaTypeOrNull

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.service.MusicApi
import app.base2.EventBus
import app.coroutine2.Globals.AppContext
import app.coroutine2.SafeIntParser
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import fileutil.FileUtils
import app.model.AutoPlayBean
import app.model.TypeBean
import app.net.request.enqueueCall
import app.network.ApiClient
import app.router.Router2
import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.music.SongOperationBody
import com.cydanix.dranolor.dranolor_api.databinding.FragmentMyMusicInfoBinding
import com.cydanix.dranolor.dranolor_api.music.adapter.PublicLiveMyMusicInfoAdapter
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import java.io.File
import java.util.ArrayList
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MyMusicInfoFragment : BaseImmersiveFragment() {
    /**
     * Shown in textCount by initView, which only runs when the binding is first inflated, so
     * setting it later does not change the screen.
     */
    private var mName: String? = null
    /**
     * requestData does nothing while this is null. The song operations send it through toInt.
     */
    private var categoryId: String? = null
    /**
     * Kept after the view is destroyed. onCreateView inflates only while this is null, so a later
     * view creation reuses these views and skips reloading.
     */
    private var mBinding: FragmentMyMusicInfoBinding? = null

    /**
     * 跳转到本应用的系统设置详情页
     */
    private fun gotoOpenPermission(context: Context){
        // Any exception from building or starting the settings intent, such as no activity
        // handling it, is swallowed with no message.
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            context.startActivity(intent)
        }catch (ex : Exception){

        }
    }


    private fun initListeners() {
        mBinding?.ivLeft?.setOnClickListener {
            NavManager.instance.popBackStack()
        }
        // Pull-to-refresh stays off from here until loadViewAndData turns it back on during the
        // next load.
        mBinding?.ivRight?.setOnClickListener { v ->
            mBinding?.refreshLayout?.setRefreshEnable(false)
            mBinding?.ivRight?.visibility = View.VISIBLE
            isCheck = !isCheck
            //点击了全选按钮
            if (isCheck) {
                mBinding?.textSubtitle?.isEnabled = true
                mBinding?.textTitle?.isEnabled = true
                mBinding?.textSubtitle?.setTextColor(Color.parseColor("#FF0000"))
                mBinding?.textTitle?.setTextColor(Color.parseColor("#008AFF"))
                mBinding?.ivRight?.setImageResource(R.drawable.check_icon)
            } else {
                //取消了全选按钮
                mBinding?.textSubtitle?.isEnabled = false
                mBinding?.textTitle?.isEnabled = false
                mBinding?.textSubtitle?.setTextColor(Color.parseColor("#99000000"))
                mBinding?.textTitle?.setTextColor(Color.parseColor("#99000000"))
                mBinding?.ivRight?.setImageResource(R.drawable.default_check_icon)
            }
            // Select-all only touches rows with status 1. With statuses [1, 0, 1] and select-all
            // on, the middle row keeps its own flag. The adapter is notified once per matching
            // row.
            if (musicList != null) {
                for (info: SongInfo in musicList!!) {
                    if (info.status == 1) {
                        info.isCheck = isCheck
                        musicAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
        // The picker result comes back in onActivityResult under request code 2001, so both places
        // must use the same code.
        mBinding?.textAction?.setOnClickListener {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.type = "audio/mpeg"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(intent, 2001)
        }
        mBinding?.refreshLayout?.setLoadMoreEnable(false)
        mBinding?.refreshLayout?.setRefreshEnable(true)
        // The first handler reloads through requestData; the second does nothing.
        mBinding?.refreshLayout?.setListener({ requestData() }, { })

        //点击了删除歌曲
        mBinding?.textSubtitle?.setOnClickListener { v ->
            val list = ArrayList<Int>()
            if (musicList != null) {
                for (info: SongInfo in musicList!!) {
                    if (info.isCheck == true) {
                        val id = info.song_id
                        if (id != null) {
                            list.add(id.toInt())
                        }
                    }
                }
            }
            if (list.isEmpty()) {
                return@setOnClickListener
            }
            val musicApi: MusicApi = ApiClient!!.getDefaultService(MusicApi::class.java)
            val operationBody = SongOperationBody()
            operationBody.song_id = list
            operationBody.category_id = categoryId?.toInt()
            // This path sends ope 2 to songOperation for the category. The add path below sends
            // ope 1 to roomSongOperation with the live room id.
            operationBody.ope = 2
            musicApi.songOperation(operationBody).enqueueCall {
                setOnResponse { call, response ->
                    EventBus.post(TypeBean(1))
                    ToastUtils.showToast("删除成功")
                    requestData()
                }
            }
        }
        //点击了添加歌曲
        mBinding?.textTitle?.setOnClickListener { v ->
            val list = ArrayList<Int>()
            if (musicList != null) {
                for (info: SongInfo in musicList!!) {
                    if (info.isCheck == true) {
                        val id = info.song_id
                        if (id != null) {
                            list.add(id.toInt())
                        }
                    }
                }
            }
            if (list.isEmpty()) {
                return@setOnClickListener
            }
            val musicApi: MusicApi = ApiClient!!.getDefaultService(MusicApi::class.java)
            val operationBody = SongOperationBody()
            operationBody.song_id = list
            operationBody.category_id = categoryId?.toInt()
            operationBody.ope = 1
            // The room id comes from the live room held in DranoLorState and is parsed with
            // SafeIntParser rather than toInt.
            operationBody.room_id = SafeIntParser.parseInt(DranoLorState.instance.getLiveRoom()?.id)
            musicApi.roomSongOperation(operationBody).enqueueCall {
                setOnResponse { call, response ->
                    EventBus.post(AutoPlayBean())
                    EventBus.post(TypeBean(2))
                    ToastUtils.showToast("添加成功")
                    if(AppContext.instance.isInitialized){
                        NavManager.instance.popBackStack()
                    }
                }
            }
        }
    }

    /**
     * Shows the loading view until the first response arrives. It must set the layout manager
     * before the async load attaches an adapter.
     */
    private fun initView() {
        mBinding?.loadingView?.show()
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mName?.let { mBinding?.textCount?.text = it }
    }

    /**
     * Songs from the last non-empty response, shared by the adapter and every handler. Each
     * SongInfo's isCheck holds that row's selection.
     */
    private  var musicList: ArrayList<SongInfo>? = null
    private  var musicAdapter: PublicLiveMyMusicInfoAdapter? = null
    /**
     * Select-all state: select-all toggles it, row taps clear it when any row is unchecked and set
     * it when every row is checked.
     */
    private  var isCheck = false
    /**
     * Runs before each load. It turns select-all off, disables and greys both action buttons,
     * unchecks every row and re-enables pull-to-refresh, so any pending selection is lost.
     */
    private fun loadViewAndData() {
        mBinding?.refreshLayout?.setRefreshEnable(true)
        isCheck = false
        mBinding?.textSubtitle?.isEnabled = false
        mBinding?.textTitle?.isEnabled = false
        mBinding?.textSubtitle?.setTextColor(Color.parseColor("#99000000"))
        mBinding?.textTitle?.setTextColor(Color.parseColor("#99000000"))
        mBinding?.ivRight?.setImageResource(R.drawable.default_check_icon)
        if (musicList != null) {
            for (info: SongInfo in musicList!!) {
                info.isCheck = false
                musicAdapter?.notifyDataSetChanged()
            }
        }
    }

    fun requestData() {
        // The local copy lets the null check below hold for the rest of the method even though the
        // field can change.
        val categoryId = categoryId
        if (categoryId == null) return
        loadViewAndData()
        mBinding?.loadingView?.show()
        val musicApi: MusicApi = ApiClient!!.getDefaultService(MusicApi::class.java)
        musicApi.getCategorySongs(categoryId).request {
                setOnResponse { call, response ->
                    mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                    mBinding?.loadingView?.hide()
                    // A null response or an empty list falls through to the empty layout, the same
                    // outcome as an error or failure.
                    if (response != null && !response.list.isNullOrEmpty()) {
                        musicList = response.list
                        mBinding?.layoutContent?.visibility = View.GONE
                        mBinding?.recyclerView?.visibility = View.VISIBLE
                        mBinding?.layoutBottom?.visibility = View.VISIBLE
                        // A new adapter is built on every successful load. Without a context the
                        // adapter stays null and the list stays empty.
                        musicAdapter = context?.let {
                                    PublicLiveMyMusicInfoAdapter(
                                        it, musicList)
                        }
                        mBinding?.recyclerView?.adapter = musicAdapter
                        musicAdapter?.itemClickListener = setItemClickListener@{ _, _, position: Int ->
                            val list = musicList
                            val info = list?.get(position)
                            // Rows with status 0 cannot be selected; the toast tells the user the
                            // song is still under review.
                            if (info != null && info.status == 0) {
                                ToastUtils.showToast("歌曲正在审核中")
                                return@setItemClickListener
                            }
                            if (list != null && list.size > position) {
                                list[position].isCheck = !list[position].isCheck!!
                                musicAdapter?.notifyDataSetChanged()
                            }
                            // Recomputes the header after each tap. With three rows, checking two
                            // leaves flag false, so select-all shows unchecked while the else
                            // branch enables delete and add. Checking the third makes flag true
                            // and select-all checked.
                            var flag = true
                            if (musicList != null) {
                                for (songInfo: SongInfo in musicList!!) {
                                    if (songInfo.isCheck == false) {
                                        flag = false
                                        isCheck = false
                                        mBinding?.ivRight?.setImageResource(R.drawable.default_check_icon)
                                    } else {
                                        mBinding?.textSubtitle?.isEnabled = true
                                        mBinding?.textTitle?.isEnabled = true
                                        mBinding?.textSubtitle?.setTextColor(Color.parseColor("#FF0000"))
                                        mBinding?.textTitle?.setTextColor(Color.parseColor("#008AFF"))
                                    }
                                }
                            }
                            if (flag) {
                                isCheck = true
                                mBinding?.ivRight?.setImageResource(R.drawable.check_icon)
                            }
                            // If no row is checked after the tap, both action buttons are disabled
                            // and greyed again.
                            var isEnable = false
                            if (musicList != null) {
                                for (songInfo: SongInfo in musicList!!) {
                                    if (songInfo.isCheck == true) {
                                        isEnable = true
                                    }
                                }
                            }
                            if (!isEnable) {
                                mBinding?.textSubtitle?.isEnabled = false
                                mBinding?.textTitle?.isEnabled = false
                                mBinding?.textSubtitle?.setTextColor(Color.parseColor("#99000000"))
                                mBinding?.textTitle?.setTextColor(Color.parseColor("#99000000"))
                            }
                        }
                    } else {
                        mBinding?.layoutContent?.visibility = View.VISIBLE
                        mBinding?.recyclerView?.visibility = View.GONE
                        mBinding?.layoutBottom?.visibility = View.GONE
                    }
                }
                // Error and failure both show the empty layout and stop the refresh and loading
                // indicators, just like an empty list.
                setOnError { call, response ->
                    mBinding?.layoutContent?.visibility = View.VISIBLE
                    mBinding?.recyclerView?.visibility = View.GONE
                    mBinding?.layoutBottom?.visibility = View.GONE
                    mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                    mBinding?.loadingView?.hide()
                }
                setOnFailure { call, e ->
                    mBinding?.layoutContent?.visibility = View.VISIBLE
                    mBinding?.recyclerView?.visibility = View.GONE
                    mBinding?.layoutBottom?.visibility = View.GONE
                    mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                    mBinding?.loadingView?.hide()
                }
            }
    }

    fun getMName(): String? {
        return mName
    }

    /**
     * Must be called before the first onCreateView for the name to reach the header.
     */
    fun setMName(name: String?) {
        mName=name;
    }

    fun getCategoryId(): String? {
        return categoryId
    }

    /**
     * Must be called before the view is created, or the initial requestData in onCreateView
     * returns at once and nothing loads.
     */
    fun setCategoryId(id: String?) {
        categoryId=id
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker result from textAction is handled; a cancelled pick or any other request
        // code is ignored.
        if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
            val uri = data?.data
            // FileUtils' instance lookup is tried first. If it gives null, getPathFromUri is tried
            // and the result is marked temporary, so deleteTempFile runs on every rejection,
            // exception and upload callback.
            var filePath = FileUtils.getInstance(context).getPath(uri)
            var isTempFile = false

            // 如果常规方法失败，尝试使用备用方案
            if (filePath == null) {
                filePath = FileUtils.getPathFromUri(context, uri)
                isTempFile = true
            }

            if (filePath != null) {
                val mmr =MediaMetadataRetriever()
                try {
                    mmr.setDataSource(filePath)
                    var title =  mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                    val album = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)
                    val artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                    val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    val bitrate = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                    val mimeType = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)

                    // Any MIME type containing "aac" is rejected with the "song does not meet
                    // requirements" toast.
                    if (mimeType?.contains("aac") == true){
                        ToastUtils.showToast("上传歌曲不符合要求")
                        if (isTempFile) FileUtils.deleteTempFile()
                        return
                    }
                    // Duration is in milliseconds and bitrate in bits per second. The song must
                    // last 30000 to 3600000 ms (30 s to 1 h) at 102400 to 104857600 bps. For
                    // example, 180000 ms at 128000 bps passes, while 20000 ms fails. A missing
                    // duration or bitrate makes !! throw, and the catch below shows "upload
                    // failed".
                    if(duration?.toLong()!! < 30000 || duration?.toLong()!! > 3600000 ||
                            bitrate?.toLong()!! < 100*1024 || bitrate?.toLong()!! > 100*1024*1024) {
                        ToastUtils.showToast("上传歌曲不符合要求")
                        if (isTempFile) FileUtils.deleteTempFile()
                        return
                    }
                    val file = File(filePath)
                    if (!file.exists()) {
                        ToastUtils.showToast("上传歌曲不符合要求")
                        if (isTempFile) FileUtils.deleteTempFile()
                        return
                    }

                    // The loading view stays until one of the upload callbacks or the catch hides
                    // it.
                    mBinding?.loadingView?.show()

                    // 创建请求体
                    val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                    val body = MultipartBody.Part.createFormData("audio", file.name, requestFile)
                    val category = RequestBody.create("text/plain".toMediaTypeOrNull(), categoryId.orEmpty())
                    // The title falls back to the album, then to empty text, then below to the
                    // file name. With no title and album "Live", the title is "Live".
                    if (title == null) {
                        title = if (album == null) {
                            ""
                        } else {
                            album
                        }
                    }
                    // The file name is cut at its first dot, so "a.b.mp3" becomes "a". A name with
                    // no dot is used whole.
                    if (title.isEmpty()) {
                        val fileName = File(filePath)?.name
                        fileName?.let {
                            val index = it.indexOf('.')
                            title = if (index >= 0) it.substring(0, index) else it
                        }
                    }
                    val name = RequestBody.create("text/plain".toMediaTypeOrNull(), title)
                    val artistRequest = RequestBody.create("text/plain".toMediaTypeOrNull(), artist ?: "")
                    val musicApi: MusicApi = ApiClient!!.getDefaultService(MusicApi::class.java)


                    // On success it shows "uploaded, under review" and reloads the list. An error
                    // only hides the loading view. A failure also shows "upload failed".
                    musicApi.uploadSong(body, category, name, artistRequest).request {
                            setOnResponse { call, response ->
                                ToastUtils.showToast("上传成功,审核中")
                                requestData()
                                mBinding?.loadingView?.hide()
                                if (isTempFile) FileUtils.deleteTempFile()
                            }
                            setOnError { call, response ->
                                mBinding?.loadingView?.hide()
                                if (isTempFile) FileUtils.deleteTempFile()
                            }
                            setOnFailure { call, e ->
                                ToastUtils.showToast("上传失败")
                                mBinding?.loadingView?.hide()
                                if (isTempFile) FileUtils.deleteTempFile()
                            }
                        }
                }catch (ex:Exception){
                    ToastUtils.showToast("上传失败")
                    mBinding?.loadingView?.hide()
                    ex.printStackTrace()
                    if (isTempFile) FileUtils.deleteTempFile()
                } finally {
                    mmr.release()
                }


            } else {
                // Both path lookups returned null, so the user is told the file path could not be
                // read.
                ToastUtils.showToast("获取文件路径失败")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { // Inflate the layout for this fragment
        // This runs on every view creation, even when the existing binding is reused.
        Router2.attach(this)
        // Only the first creation inflates and runs initView, requestData and initListeners, in
        // that order.
        if (mBinding == null) {
            mBinding =
                FragmentMyMusicInfoBinding.inflate(inflater, container, false)
            initView()
            requestData()
            initListeners()
        }
        // After a successful inflate the binding is non-null, so its root is returned.
        return if (mBinding == null) null else mBinding!!.root
    }



}
