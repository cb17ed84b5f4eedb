/*
 * An activity that loads album templates from AlbumApi into a horizontal list, previews the
 * checked template's downloaded cover video with its song, and opens the system gallery so the
 * user can pick photos for it. getAlbumList fills the shared albumList and marks its first entry
 * as checked. The adapter's onItemChecked then sets checkedAlbum and checkedSong and runs
 * setVideoWithChecked, which shows the cover, starts the video and calls setMusicWithChecked. The
 * use button starts PictureSelector with request 188, and onActivityResult stores the chosen paths
 * on checkedAlbum before opening PhotographyEditActivity. mMusicDuration is shared state: 0 means
 * the music is not prepared, and onPause, onResume and the video progress listener all check it.
 */
package com.daltavia.business.moment.publish.ui.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.ui.camera.adapter.AlbumAdapter
import com.daltavia.business.moment.publish.ui.camera.bean.AlbumEntity
import com.daltavia.business.moment.publish.ui.camera.bean.AlbumListEntity
import com.daltavia.core.uikit.view.UiKitLoadingView
import com.daltavia.feature.moment.common.bean.Song
import com.daltavia.feature.moment.common.view.MomentEmptyControlVideoView
import app.text.StringUtils
import com.daltavia.base.common.ui.ActivityUtil
import app.image2.ImageLoader
import app.network.ApiClient as ApiService
import app.generated.AppLogger
import com.app.business.moment.publish.api.AlbumApi
import com.daltavia.business.moment.publish.bean.PublishMoment
import com.daltavia.feature.moment.shot.faceunity.event.bean.FinishClassEvent
import shared.lib.moment.publish.support.fast.media.files.FileHelper as MaterialFileManager
import app.kit.business.moment.publish.camera.beauty.utils.PhotographyEditParams as MusicMaterialHelper
import lib.app.common.base.tools.media.audio.music.SceneType as MusicPlayHelper
import app.services.ServiceLocator as ServiceManager
import framework.core.common.service.tracker.page.PageTracker as PageStateService
import app.net.request.ApiErrorHandler as ErrorHandler
import app.base2.EventBus
import shared.lib.core.ui.toast.ToastUtil
import com.daltavia.core.uikit.utils.StatusBarHelper
import app.video.manager.VideoPlayerManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException

class AlbumActivity : AppCompatActivity() {
    private val TAG = AlbumActivity::class.java.simpleName
    /**
     * Only the adapter's onItemChecked assigns this, so it stays null until the adapter reports a
     * check, and the use button stays disabled while it is null.
     */
    private var checkedAlbum: AlbumEntity? = null
    private var checkedSong: Song? = null
    /**
     * The last video position the progress listener saw; a smaller new position means the video
     * started over.
     */
    private var currVideoPosition = 0
    /**
     * Set to this in onCreate so the network callbacks can check with ActivityUtil.isValid whether
     * the page is still usable.
     */
    private var context: Context? = null
    private var albumAdapter: AlbumAdapter? = null
    /**
     * The same list instance is handed to AlbumAdapter, so getAlbumList changes it in place and
     * then notifies the adapter instead of assigning a new list.
     */
    private var albumList = arrayListOf<AlbumEntity>()

    /** 创建时实例化，onDestroy() 方法中销毁 */
    private var mMusicPlayer: MediaPlayer? = MediaPlayer()

    /** 当前音乐时长（毫秒），音乐准备完成前为 0 */
    private var mMusicDuration = 0L

    /** 由 Intent 的 publish_moment 参数传入 */
    private var mPublishMoment: PublishMoment? = null

    /**
     * Handles two cases: the gallery result from chooseMorePhotos, and the result of the edit
     * screen when it was started with the PublishMoment request code, which is passed back to this
     * activity's caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.getLogger().i(TAG, "onActivityResult :: requestCode = $requestCode, resultCode = $resultCode, data = $data")
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 188 matches the forResult(188) call in chooseMorePhotos.
            if (requestCode == 188) {
                val selectedList = PictureSelector.obtainMultipleResult(data)
                AppLogger.getLogger().i(TAG, "onActivityResult :: selected list size = ${selectedList?.size}")
                if (selectedList.isNullOrEmpty()) {
                    return
                }
                // Collects the picked paths and stores them on checkedAlbum; if checkedAlbum is
                // null the paths are dropped, but the edit screen is still opened.
                ArrayList<String>().apply {
                    selectedList.forEach {
                        add(it.path)
                    }
                }.run {
                    checkedAlbum?.selectedPictures = this
                }
                // Only when a song is checked: the song, a from-album flag and the adapter's song
                // list are put on the shared MusicMaterialHelper instance before the edit screen
                // starts.
                checkedSong?.let {
                    MusicMaterialHelper.getInstance().also { fxMusicMaterialHelpers ->
                        fxMusicMaterialHelpers.setSong(it)
                        fxMusicMaterialHelpers.setFromAlbum(true)
                        fxMusicMaterialHelpers.setSongs(albumAdapter?.getSongs())
                    }
                }
                Intent(this, PhotographyEditActivity::class.java).apply {
                    putExtra("checked_album", checkedAlbum)
                    mPublishMoment?.let {
                        putExtra("publish_moment", it)
                    }
                    // A positive request code starts the edit screen for a result, and the return
                    // leaves onActivityResult so the startActivity in also is skipped; a null,
                    // zero or negative code falls through to a plain startActivity.
                    mPublishMoment?.getRequestCode()?.let { startSoloMomentForResult ->
                        if (startSoloMomentForResult > 0) {
                            startActivityForResult(this, startSoloMomentForResult)
                            return
                        }
                    }
                }.also {
                    startActivity(it)
                }
            } else {
                // The elvis operator binds first, so with no PublishMoment the request code is
                // compared with 0; on a match the result is passed back and this screen closes.
                if (requestCode == mPublishMoment?.getRequestCode() ?: 0) {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        }
    }

    /**
     * The order matters: setContentView must run before initView looks up views, and context must
     * be set before getAlbumList's callbacks check it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setColor(this, ContextCompat.getColor(this, R.color.moment_publish_backgroundColorAlbum), 255)
        setContentView(R.layout.moment_publish_activity_album)
        mPublishMoment = intent?.getSerializableExtra("publish_moment") as? PublishMoment
        context = this
        // Paired with unregister in onDestroy so FinishClassEvent can close this page.
        EventBus.register(this)
        initView()
        getAlbumList()
    }

    /**
     * Releases the videos with remove set to true, cancels the adapter's downloads and frees the
     * MediaPlayer; setting it to null turns any later mMusicPlayer?. call into a no-op.
     */
    override fun onDestroy() {
        super.onDestroy()
        setVideoThumbVisibility(View.VISIBLE)
        releaseAllVideos(true)
        albumAdapter?.cancelDownloads()

        mMusicPlayer?.stop()
        mMusicPlayer?.release()
        mMusicPlayer = null
        EventBus.unregister(this)
    }

    override fun onBackPressed() {
        // Back first lets VideoPlayerManager leave full-window playback, and the activity closes
        // only when that call returns false.
        if (VideoPlayerManager.backFromWindowFullInContext(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        ServiceManager.getService(PageStateService::class.java)?.onPagePause(this)
        // Paired with onVideoResume(true) in onResume, so the cover video stops while the page is
        // hidden.
        findViewById<MomentEmptyControlVideoView>(R.id.vv_album_video).onVideoPause()

        // Music still preparing has nothing to pause; onPrepared starts it only when resumed.
        if (mMusicDuration > 0L) {
            mMusicPlayer?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        ServiceManager.getService(PageStateService::class.java)?.onPageResume(this)
        findViewById<MomentEmptyControlVideoView>(R.id.vv_album_video).onVideoResume(true)

        // Music still preparing is started by onPrepared, so it is resumed here once prepared.
        if (mMusicDuration <= 0L) {
            return
        }
        // Seeks to the player's own current position and then starts it; API 26 and later use the
        // SEEK_CLOSEST_SYNC overload, older versions use the int seekTo.
        val currMusicPosition = mMusicPlayer?.currentPosition ?: 0
        AppLogger.getLogger().i(TAG, "onResume :: currMusicPosition = $currMusicPosition")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mMusicPlayer?.seekTo(currMusicPosition.toLong(), MediaPlayer.SEEK_CLOSEST_SYNC)
        } else {
            mMusicPlayer?.seekTo(currMusicPosition)
        }
        mMusicPlayer?.start()
    }

    /** 接收结束指定页面的事件，列表包含本页面时关闭 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFinishClassEvent(event: FinishClassEvent?) {
        AppLogger.getLogger().i(TAG, "receiveFinishClassEvent :: event = $event")
        event?.let {
            val classList = it.targets
            // Compares simple class names only, and an event with null targets is ignored.
            if (classList != null && classList.contains(this::class.java.simpleName)) {
                finish()
            }
        }
    }

    /** 显示从本地手机系统相册中进行多选照片 */
    private fun chooseMorePhotos() {
        // Without mounted external storage the gallery is not opened and only a toast is shown.
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            ToastUtil.show("请插入手机存储卡再使用本功能")
            return
        }

        val extraData = checkedAlbum?.extra_data
        val selectionModel = PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
        // The limits come from the template's extra_data strings; a missing or unparsable value
        // falls back to 10 as the maximum and 1 as the minimum, so "6" gives 6 and "abc" gives 10.
        selectionModel.maxSelectNum(extraData?.photosAlbumReplaceMax?.toIntOrNull() ?: 10)
            .minSelectNum(extraData?.photosAlbumReplaceMin?.toIntOrNull() ?: 1)
            .imageSpanCount(4)
            .selectionMode(2)
            .previewImage(true)
            .isCamera(false)
            .previewEggs(true)
            .theme(R.style.picture_default_style)
            .forResult(188)
    }

    /** 获取相册元素的数据 */
    private fun getAlbumList() {
        AppLogger.getLogger().i(TAG, "getAlbumList ::")
        if (checkedAlbum == null) {
            // The loading view is shown only while nothing is checked; both callbacks hide it.
            findViewById<UiKitLoadingView>(R.id.rl_album_loading).show()
        }

        ApiService.getDefaultService(AlbumApi::class.java).getAlbumTemplates().enqueue(object : Callback<AlbumListEntity> {
            override fun onResponse(call: Call<AlbumListEntity>?, response: Response<AlbumListEntity>?) {
                // 页面已不可用则不做处理
                if (!ActivityUtil.isValid(context)) {
                    return
                }
                findViewById<UiKitLoadingView>(R.id.rl_album_loading).hide()
                // 成功状态
                if (response != null && response.isSuccessful) {
                    val body = response.body()
                    AppLogger.getLogger().i(TAG, "getAlbumList :: onResponse ::\nbody = $body")
                    // A null or empty template list leaves albumList as it was, but the adapter is
                    // still notified.
                    body?.templates?.let {
                        if (it.isNotEmpty()) {
                            albumList.clear()
                            albumList.addAll(it)
                            /** 注意：默认选中第一个元素 */
                            albumList[0].let { first ->
                                first.isChecked = true
                                setAlbumInfoWhenChecked(first)
                            }
                        }
                    }
                    albumAdapter?.notifyDataSetChanged()
                } else {
                    // A null response is ignored; an unsuccessful one goes to ErrorHandler.
                    response?.let {
                        ErrorHandler.handleResponse(context, it)
                    }
                }
            }

            override fun onFailure(call: Call<AlbumListEntity>?, t: Throwable?) {
                // 页面已不可用则不做处理
                if (!ActivityUtil.isValid(context)) {
                    return
                }
                findViewById<UiKitLoadingView>(R.id.rl_album_loading).hide()
                // 网络请求失败
                ErrorHandler.showException(context, t, "请求失败")
            }

        })
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_album_close).apply {
            setOnClickListener {
                finish()
            }
        }
        findViewById<TextView>(R.id.tv_album_use).apply {
            setOnClickListener {
                // The button works only when the folder for the checked album's uuid exists;
                // otherwise a toast says no file is available.
                if (MaterialFileManager.exists(MaterialFileManager.ALBUM_FOLDER, checkedAlbum?.uuid)) {
                    // 多选照片
                    chooseMorePhotos()
                } else {
                    ToastUtil.showRes(R.string.moment_publish_album_toast_no_url)
                }
            }
        }
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_album_list).apply {
            layoutManager = LinearLayoutManager(this@AlbumActivity, LinearLayoutManager.HORIZONTAL, false)
            // The adapter receives the shared albumList. On a check, the selection is stored
            // first, then the button state is updated, then the video and music are set up.
            albumAdapter = AlbumAdapter(this@AlbumActivity, albumList, object : AlbumAdapter.OnItemCheckedListener {
                override fun onItemChecked(album: AlbumEntity?, position: Int, song: Song?) {
                    AppLogger.getLogger().i(TAG, "initRecyclerView :: OnClickViewListener -> onChecked ::\nalbum = $album\nsong = $song")
                    checkedAlbum = album
                    checkedSong = song
                    setButtonClickable()
                    setVideoWithChecked(album, position, song)
                }
            })
            adapter = albumAdapter
        }
    }

    private fun initVideoView() {
        VideoPlayerManager.setShowType(4)
        findViewById<MomentEmptyControlVideoView>(R.id.vv_album_video).apply {
            setmKey(TAG, null)
            setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    AppLogger.getLogger().i(TAG, "initVideoView :: VideoAllCallBack -> onAutoComplete ::")
                }

                override fun onPlayError(url: String?, vararg objects: Any?) {
                    super.onPlayError(url, *objects)
                    AppLogger.getLogger().i(TAG, "initVideoView :: VideoAllCallBack -> onPlayError ::\nurl = $url")
                    // On a play error the cover thumb is shown again so the area is not left
                    // blank.
                    setVideoThumbVisibility(View.VISIBLE)
                }

                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    AppLogger.getLogger().i(TAG, "initVideoView :: VideoAllCallBack -> onPrepared ::\nurl = $url")
                    // The thumb sits over the video until it is prepared and is hidden only then;
                    // onStartPrepared shows it again for the next preparation.
                    setVideoThumbVisibility(View.GONE)
                }

                override fun onStartPrepared(url: String?, vararg objects: Any?) {
                    super.onStartPrepared(url, *objects)
                    AppLogger.getLogger().i(TAG, "initVideoView :: VideoAllCallBack -> onStartPrepared ::\nurl = $url")
                    setVideoThumbVisibility(View.VISIBLE)
                }
            })
        }
    }

    private fun initView() {
        initVideoView()
        initRecyclerView()
        initListener()
        setButtonClickable()
    }

    /** 释放相册封面Video资源 */
    private fun releaseAllVideos(remove: Boolean) {
        AppLogger.getLogger().i(TAG, "releaseAllVideos :: remove = $remove")
        // onDestroy passes true and album switching passes false.
        VideoPlayerManager.releaseAllVideosInContext(this, remove)
    }

    private fun setAlbumInfoWhenChecked(album: AlbumEntity?) {
        // 注意：本地封面文件存在时优先加载本地文件
        val localJpgFile = if (StringUtils.isEmpty(album?.uuid)) {
            null
        } else {
            val targetDir = "${MaterialFileManager.ALBUM_FOLDER}${album?.uuid}${File.separator}"
            albumAdapter?.getCachedFile(album?.cover_url, targetDir, "cover", MaterialFileManager.getImageSuffix())
        }
        // A zero-length file counts as missing, so an empty download falls back to the remote URL.
        if (localJpgFile?.exists() == true && localJpgFile.length() > 0L) {
            AppLogger.getLogger().i(TAG, "setAlbumInfoWhenChecked :: jpg file is exists，so load local jpg file!")
            ImageLoader.load(findViewById(R.id.iv_album_thumb), localJpgFile.absolutePath)
            // The background image is loaded with expectResizeWidth 60, a much smaller width than
            // the thumb.
            ImageLoader.loadUrl(findViewById(R.id.iv_album_background), localJpgFile.absolutePath, expectResizeWidth = 60)
        } else {
            ImageLoader.load(findViewById(R.id.iv_album_thumb), album?.cover_url)
            ImageLoader.loadUrl(findViewById(R.id.iv_album_background), album?.cover_url, expectResizeWidth = 60)
        }
        // Showing the thumb again hides the previous album's video until the new one is prepared.
        setVideoThumbVisibility(View.VISIBLE)
        val title = album?.extra_data?.photosAlbumName
        setTitleView(title)
        findViewById<RelativeLayout>(R.id.ll_album_picture_count_desc).visibility = View.VISIBLE
        // The tips row is always made visible; missing tips give empty text.
        findViewById<TextView>(R.id.tv_album_picture_count_desc).text = album?.extra_data?.photosAlbumTips ?: ""
    }

    private fun setButtonClickable() {
        // apply returns the non-null TextView, so the elvis branch runs only when checkedAlbum is
        // null; the button then gets alpha 0.5 and is not clickable.
        checkedAlbum?.let {
            findViewById<TextView>(R.id.tv_album_use).apply {
                alpha = 1F
                isClickable = true
            }
        } ?: let {
            findViewById<TextView>(R.id.tv_album_use).apply {
                alpha = 0.5F
                isClickable = false
            }
        }
    }

    /** 播放对应选中的相册专辑音乐，逻辑：优先使用 voice_music，如果不存在则使用 music */
    private fun setMusicWithChecked(song: Song?) {
        // reset returns the player to idle so setDataSource can be called again, and a duration of
        // 0 marks it as unprepared for onPause, onResume and the progress listener.
        mMusicPlayer?.reset()
        mMusicDuration = 0L

        var musicUrl = song?.voice_music
        var musicFolderPath = MaterialFileManager.VOICE_MUSIC_FOLDER
        // If voice_music is empty, music and MUSIC_FOLDER are used; if both are empty the method
        // returns with the player idle and no music.
        if (StringUtils.isEmpty(musicUrl)) {
            musicUrl = song?.music
            musicFolderPath = MaterialFileManager.MUSIC_FOLDER
        }
        AppLogger.getLogger().i(TAG, "setMusicWithChecked :: musicUrl = $musicUrl, musicFolderPath = $musicFolderPath")
        if (StringUtils.isEmpty(musicUrl)) {
            return
        }

        // The cached file depends on the URL, the folder, original_id and the music suffix; a
        // non-empty local file is played, otherwise the URL is streamed.
        val destFile = MaterialFileManager.getFile(musicUrl, musicFolderPath, song?.original_id, MaterialFileManager.getMusicSuffix())
        try {
            if (destFile.exists() && destFile.length() > 0L) {
                mMusicPlayer?.setDataSource(destFile.absolutePath)
            } else {
                mMusicPlayer?.setDataSource(musicUrl)
            }
        } catch (e: IOException) {
            // Only IOException is caught; on failure the method returns before prepareAsync, so
            // the player stays idle.
            AppLogger.getLogger().i(TAG, "setMusicWithChecked :: setDataSource failed, e = $e")
            return
        }
        mMusicPlayer?.setOnPreparedListener { player ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                player.start()
            }

            // 1.先获取Music的时长
            val musicDuration = (song?.duration?.toIntOrNull() ?: 0) * 1L * 1000
            val duration = if (musicDuration == 0L) {
                player.duration * 1L
            } else {
                musicDuration
            }
            mMusicDuration = duration
            // 2.获取Video的时长
            val videoDuration = findViewById<MomentEmptyControlVideoView>(R.id.vv_album_video).duration
            AppLogger.getLogger().i(TAG, "setMusicWithChecked :: musicDuration = $duration, videoDuration = $videoDuration")
            // 3.比较如果视频时长 > 音乐时长就进行重复播放音乐
            if (duration < videoDuration) {
                player.isLooping = true
            }
        }
        // prepareAsync() buffers off the main thread; the music starts once it is prepared.
        mMusicPlayer?.prepareAsync()
    }

    private fun setTitleView(title: String?) {
        AppLogger.getLogger().i(TAG, "setTitleView :: title = $title")
        val defaultTitle = getString(R.string.moment_publish_album_title_text)
        // A null or empty title falls back to the default title string.
        findViewById<TextView>(R.id.tv_album_title).text = title?.takeIf {
            !StringUtils.isEmpty(it)
        } ?: defaultTitle
    }

    /**
     * Called from the video callbacks, from setAlbumInfoWhenChecked and from onDestroy.
     */
    private fun setVideoThumbVisibility(visibility: Int) {
        val videoThumbIv: ImageView? = findViewById(R.id.iv_album_thumb)
        videoThumbIv?.visibility = visibility
    }

    private fun setVideoWithChecked(album: AlbumEntity?, position: Int, song: Song?) {
        AppLogger.getLogger().i(TAG, "setVideoWithChecked :: position = $position\nalbum = $album\nsong = $song")
        // When the album has not been downloaded, only the cover, title and tips are shown, and
        // the method returns before any video or music setup.
        if (MaterialFileManager.exists(MaterialFileManager.ALBUM_FOLDER, album?.uuid)) {
            AppLogger.getLogger().i(TAG, "setVideoWithChecked :: album file is not null，so set video!")
        } else {
            setAlbumInfoWhenChecked(album)
            return
        }
        // Without removal, the previous cover video is released before the new album is shown.
        releaseAllVideos(false)
        setAlbumInfoWhenChecked(album)

        var isSetVideo = false
        // The folder path is ALBUM_FOLDER + uuid with no trailing separator; the first file ending
        // in "cover.mp4" is played, and break stops the search.
        val albumFolder = File("${MaterialFileManager.ALBUM_FOLDER}${album?.uuid}")
        if (albumFolder.exists() && albumFolder.isDirectory) {
            for (file in albumFolder.listFiles()) {
                val absolutePath = file.absolutePath
                AppLogger.getLogger().i(TAG, "setVideoWithChecked :: absolutePath = $absolutePath")
                if (absolutePath.endsWith("cover.mp4")) {
                    isSetVideo = true
                    // Reset so the restart check compares against the new video, not the last one.
                    currVideoPosition = 0
                    findViewById<MomentEmptyControlVideoView>(R.id.vv_album_video).apply {
                        setView(absolutePath, position, TAG)
                        setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                            AppLogger.getLogger().i(
                                    TAG, "setVideoWithChecked :: GSYVideoProgressListener -> onProgress ::" +
                                            "\nprogress = $progress, secProgress = $secProgress, currVideoPosition = $currVideoPosition, " +
                                            "currentPosition = $currentPosition, duration = $duration"
                            )
                            // The video duration is known here, so the music loops once it is shorter.
                            if (mMusicDuration > 0 && mMusicDuration < duration) {
                                mMusicPlayer?.isLooping = true
                            }
                            /**
                             * Method：通过监听进度进行循环播放
                             */
                            // 视频播放完毕，或者进度条重置了，重新播放
                            if (currentPosition >= duration || currentPosition < currVideoPosition) {
                                // Example: the last position was 29800 and the new one is 200;
                                // since 200 < 29800 the music goes back to 0, so it stays in step
                                // with each video loop.
                                mMusicPlayer?.seekTo(0)
                                MusicPlayHelper.getSongDetail(context, song?.original_id, 0, null)
                            }
                            // Stored after the restart check so the next progress event compares
                            // against this value.
                            currVideoPosition = currentPosition
                        }
                        startPlayLogic()
                    }

                    // Music starts after startPlayLogic; if the video is not prepared yet, the
                    // progress listener turns on looping once the video duration is known.
                    setMusicWithChecked(song)

                    break
                }
            }
        }
        // With no cover.mp4 in the folder, the song is still prepared and played without a video.
        if (!isSetVideo) {
            setMusicWithChecked(song)
        }
    }
}
