/*
 * Shows text, tree and AI moment templates loaded from the template-list API, and hands the user's
 * choice back to the parent fragment as a fragment result under "moment_template_back_key". A text
 * or tree choice is returned at once. An AI choice starts a chain: the user picks images, each
 * image is compressed and possibly converted to JPEG on a single-thread executor, and the files
 * are uploaded as multipart parts. The server's trace code is then recorded, and the fragment
 * waits for an EventBus AiImageHolder carrying the same trace. It downloads those images and
 * returns their local paths with the template label. The chain shares mFileUriList,
 * mSelectAiTemplate, mCurrentAiTrace, the loading view and a main-thread timeout handler.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.cydanix.core.common.data.moment.MomentAiTemplate
import com.velneto.core.uikit.picker.PhotoPickerItem
import com.velneto.core.uikit.picker.PickerDelegateFragment
import com.daltavia.business.moment.publish.bean.CreateAiResponse
import com.daltavia.business.moment.publish.bean.MomentTemplateList
import com.daltavia.business.moment.publish.bean.MomentTextTemplate
import com.daltavia.business.moment.publish.bean.MomentTreeTemplate
import com.daltavia.business.moment.publish.databinding.FragmentPublishTemplateBinding
import com.daltavia.business.moment.publish.ui.publish.adapter.PublishTemplateAiAdapter
import com.daltavia.business.moment.publish.ui.publish.adapter.PublishTemplateTextAdapter
import com.daltavia.business.moment.publish.ui.publish.adapter.PublishTemplateTreeAdapter
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.dialog.UikitBottomMenuDialog
import com.daltavia.feature.moment.common.bean.MomentAiImageResponse
import com.daltavia.business.moment.publish.util.MediaFileUtil
import com.daltavia.business.moment.publish.util.MomentDownloadUtil
import app.generated.AppLogger
import app.generated.StyleResourceIds
import app.live.cpgift.NavManager
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.base2.EventBus as EventBusManager
import app.router.Router2
import app.util.isFragmentValid
import app.scheduling.MainDispatcher
import app.analytics.EventTracker
import app.net.request.ResponseCallback
import app.net.request.enqueueResponse
import scheduling.DelayedTaskRunner
import moment.ai.wrapper.AiImageHolder
import app.moment.api2.MomentApi
import app.network.ApiClient
import app.config6.ConfigManager
import app.config5.CacheDirs
import retrofit2.Call as ApiCall
import app.log4.Logger2 as Logger
import moment.MomentTemplateListener
import app.text.isNullish
import app.compress2.CompressHelper
import app.compress2.AbstractCompressTask
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.Future

class PublishTemplateFragment : BaseFragment() {

    /**
     * Kept across view recreation; onCreateView inflates and calls initView only while this is
     * null, so views are set up and the list is loaded once per fragment instance.
     */
    private var mBinding: FragmentPublishTemplateBinding? = null

    /**
     * Read only in onAiTemplate, where zero or less blocks picking; the picker's own limit is set
     * separately to 9.
     */
    var mMaxNum = 9
    /**
     * Compared with "MomentAiTemplatePopManager" to decide whether a successful generation is
     * reported to EventTracker.
     */
    var mScene: String? = null

    /**
     * Set on every AI template tap, even when the tap is then refused; its label_id goes into the
     * request (0 if null) and into the result (-1 if null).
     */
    private var mSelectAiTemplate: MomentAiTemplate? = null

    private val TAG = "PublishTemplateFragment"

    /**
     * Image Uris of the current selection; addMediaToUploadList rebuilds it and
     * uploadAiImageRequest reads it.
     */
    private val mFileUriList = ArrayList<Uri>()

    /**
     * One worker thread runs compression tasks strictly in submission order, so the task for the
     * last image runs after all earlier ones.
     */
    private val compressExecutor by lazy {
        Executors.newSingleThreadExecutor { r -> Thread(r, "PublishTemplateFragment") }
    }

    /** 最近一次提交的图片压缩任务 */
    private var compressFuture: Future<*>? = null

    /**
     * The matched AI response, stored on the main thread and read from the pool thread that
     * downloads its images.
     */
    private var mCurrentAiData: MomentAiImageResponse? = null

    /**
     * Trace code from the last successful upload; onReceiveAiImageResponse drops events with a
     * different value, and the timeout sets it to null.
     */
    private var mCurrentAiTrace: String? = null

    /**
     * Main-looper handler holding only the generation timeout; stopAiLoading removes everything
     * posted to it.
     */
    private val mTimeoutHandler = Handler(Looper.getMainLooper())

    /** AI 生成超时时间，未配置时默认 15 秒 */
    private val aiTimeOut: Long
        get() {
            val configuration = ConfigManager.getConfigPref().get()
            return configuration?.ai_moment_template_setting?.ai_generate_timeout ?: 15000L
        }

    /**
     * Runs on the compression thread. It returns "" for null or empty input, and returns the input
     * unchanged when the file exists and is at most 10485760 bytes (10 MiB). Otherwise it returns
     * the path produced by CompressHelper, or null if anything throws.
     */
    private fun compressImage(input: String?): String? {
        AppLogger.instance.i(TAG, "compressImage :: input = $input")
        if (input.isNullOrEmpty()) return ""
        try {
            val imageFile: File? = if (TextUtils.isEmpty(input)) null else File(input)
            val imageFileExist = imageFile?.exists()
            val absolutePath = imageFile?.absolutePath
            val fileLength = imageFile?.length()
            AppLogger.instance.d(
                TAG,
                "compressImage :: imageFileExist = $imageFileExist, input = $absolutePath, fileLength = $fileLength"
            )

            // A missing file also takes the else branch: decodeFile yields null, so no toast is
            // shown, but compression is still attempted.
            if (imageFile != null
                && imageFile.exists()
                && imageFile.length() <= 10485760L
            ) {
                AppLogger.instance.i(TAG, "compressImage :: image is less than 10M, skipped compress")
                //小于10M时，暂不用压缩
                return input
            } else {
                val bitmap = BitmapFactory.decodeFile(input, BitmapFactory.Options())
                AppLogger.instance.i(TAG, "compressImage :: decodeImage = $bitmap}")

                if (isFragmentValid() && bitmap != null) {
                    // Toasts are posted through DelayedTaskRunner because this code runs on the
                    // executor thread, not the main thread.
                    DelayedTaskRunner.postDelayed(0) {
                        ToastUtils.showResToast(StyleResourceIds.toast_compressing_image)
                    }
                }

                //大于10M时，用图片压缩工具进行压缩
                val output = CacheDirs.getDirForTag("image_compressed")?.absolutePath
                AppLogger.instance.i(TAG, "compressImage :: output =$output")
                // requireContext throws if the fragment is detached; the catch below turns that
                // into a null return.
                val task = AbstractCompressTask.createBitmapTask(requireContext(), input)
                task.setOutputDir(output)

                return CompressHelper.compress(task) { }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.instance.e(TAG, "compressImage :: error, exp = ${e.message}")
            //获取图片信息出错
            DelayedTaskRunner.postDelayed(0) {
                if (isFragmentValid()) {
                    ToastUtils.showToast("获取图片信息出错")
                }
            }
            return null
        }
    }

    /**
     *请求创建AI图片
     */
    private fun createAiImageApi(parts: ArrayList<MultipartBody.Part?>?) {
        // Reached when no image produced an existing file; the loading view is hidden and the
        // timeout cancelled without sending a request.
        if (parts.isNullOrEmpty()) {
            DelayedTaskRunner.postDelayed(0) {
                stopAiLoading()
            }
            return
        }
        val label_id = mSelectAiTemplate?.label_id ?: 0

        val call: ApiCall<ResponseBaseBean<CreateAiResponse?>> = ApiClient.instance.getDefaultService(MomentApi::class.java).generateAiTemplatePic(
            label_id,
            parts
        )
        // Success only records the trace code; loading stays visible until the matching event, the
        // timeout, or an error or failure callback.
        call.enqueueResponse(false) {
            onResponse { _, body ->
                mCurrentAiTrace = body?.trace_code
            }
            onError { _, _ ->
                DelayedTaskRunner.postDelayed(0) {
                    stopAiLoading()
                }
            }
            onFailure { _, _ ->
                DelayedTaskRunner.postDelayed(0) {
                    stopAiLoading()
                }
            }
        }
    }

    /**
     * Sets up the title bar, the loading colours and the three lists, loads the data, and installs
     * the back handler.
     */
    private fun initView() {
        mBinding?.apply {
            titleBar.setMiddleTitle("模板")
            titleBar.leftImg.setOnClickListener {
                NavManager.instance.popBackStack()
            }
            loadingView?.setLoadingTextColor(Color.parseColor("#FFFFFF"))
            loadingView?.setLoadingBackgroundColor(Color.parseColor("#80000000"))

            //初始化文字列表
            gridView.layoutManager = GridLayoutManager(context, 2)
            val textAdapter = PublishTemplateTextAdapter()
            // One listener instance serves all three adapters, routing each kind of tap to its own
            // method.
            val listener = TemplateSelectionListener(this@PublishTemplateFragment)
            textAdapter.setListener(listener)
            gridView.adapter = textAdapter

            //初始化树状图列表
            tabList.layoutManager = LinearLayoutManager(context)
            val treeAdapter = PublishTemplateTreeAdapter()
            treeAdapter.setListener(listener)
            tabList.adapter = treeAdapter

            //初始化Ai列表
            listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val aiAdapter = PublishTemplateAiAdapter()
            aiAdapter.setListener(listener)
            listView.adapter = aiAdapter
        }

        loadData()


        // While the loading view is visible, back asks for confirmation first; leaving does not
        // cancel the enqueued request.
        setOnBackListener {
            if (mBinding?.loadingView?.visibility == View.VISIBLE) {
                NavManager.instance.showDialogWithDefaults(HintDialogFactory.createTextHintDialog {
                    subtitle("正在生成中，确定要退出吗？")
                    positiveButton("确定") {
                        NavManager.instance.popBackStack()
                    }
                    negativeButton("取消") {

                    }
                })
            } else {
                NavManager.instance.popBackStack()
            }
        }
    }
    /**
     * Strips the last four characters and appends "jpg", so "a.webp" and "a.heic" both become
     * "a.jpg". It writes a JPEG at quality 100. If anything throws, including a null bitmap from
     * decodeFile, it returns the original file.
     */
    private fun jpgConverter(path: String): File {
        try {
            val tempBitmap = BitmapFactory.decodeFile(path)

            val originSuffix = path.substring(0, path.length - 4)
            val newPath = originSuffix + "jpg"
            AppLogger.instance.d("图片新路径", newPath)
            val targetBitmapFile = File(newPath)
            BufferedOutputStream(FileOutputStream(targetBitmapFile)).use { bos ->
                tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                bos.flush()
            }

            // 转化成功
            return targetBitmapFile
        } catch (e: Throwable) {
            e.printStackTrace()
            Logger.info(TAG, "jpgConverter::error::$e")
            return File(path)
        }
    }

    /**
     * Fills the tree list from image_list and the text grid from text_list; error and failure are
     * ignored, so both lists stay empty. The AI list gets no data here.
     */
    private fun loadData() {
        val call: ApiCall<ResponseBaseBean<MomentTemplateList>>? = ApiClient.instance.getDefaultService(MomentApi::class.java).getMomentTemplateList()
        call?.enqueue(object : ResponseCallback<MomentTemplateList>() {
            override fun onSuccess(
                call: ApiCall<ResponseBaseBean<MomentTemplateList>>,
                body: MomentTemplateList?
            ) {
                mBinding?.apply {
                    //树状图
                    (tabList.adapter as? PublishTemplateTreeAdapter)?.setData(body?.image_list)

                    //文字标签
                    (gridView.adapter as? PublishTemplateTextAdapter)?.setData(body?.text_list)
                }
            }

            override fun onError(
                call: ApiCall<ResponseBaseBean<MomentTemplateList>>,
                result: ApiResult?
            ) {
            }

            override fun onFail(call: ApiCall<ResponseBaseBean<MomentTemplateList>>, t: Throwable) {

            }
        })
    }


    private inner class TemplateSelectionListener(private val fragment: PublishTemplateFragment) :
        MomentTemplateListener {
        /**
         * The template is remembered before the limit check, so a refused tap still replaces the
         * previous selection.
         */
        override fun onAiTemplate(template: MomentAiTemplate) {
            fragment.mSelectAiTemplate = template
            if (fragment.mMaxNum <= 0) {
                ToastUtils.showToast("最多添加9张图片，请删除后添加")
                return
            }

            // Menu options are matched by their localized string, so both branches depend on these
            // two resources having different texts.
            val options = arrayListOf(getString(StyleResourceIds.menu_select_images), getString(StyleResourceIds.menu_select_videos))
            NavManager.instance.showDialogWithDefaults(UikitBottomMenuDialog(options) { option ->
                when (option) {
                    getString(StyleResourceIds.menu_select_images) -> {
                        // The image picker compresses and converts automatically and allows up to
                        // 9 items; videos are limited to 1.
                        PickerDelegateFragment.Builder()
                            .selectImages()
                            .setAutoCompress(true)
                            .setAutoConvert(true)
                            .setMaxSelectCount(9)
                            .setListener { items ->
                                convertPhotosToMedia(items)
                            }.skip(this@TemplateSelectionListener.fragment)
                    }

                    getString(StyleResourceIds.menu_select_videos) -> {
                        PickerDelegateFragment.Builder()
                            .selectVideos()
                            .setMaxSelectCount(1)
                            .setListener { items ->
                                convertPhotosToMedia(items)
                            }.skip(this@TemplateSelectionListener.fragment)
                    }
                }
            })
        }

        /**
         * The text template is returned serialized under "template_data" before leaving; the tree
         * handler below does the same with its own type.
         */
        override fun onTextTemplate(template: MomentTextTemplate) {
            fragment.parentFragmentManager.setFragmentResult(
                "moment_template_back_key",
                Bundle().apply {
                    putSerializable("template_data", template)
                }
            )
            NavManager.instance.popBackStack()
        }

        override fun onTreeTemplate(template: MomentTreeTemplate) {
            fragment.parentFragmentManager.setFragmentResult(
                "moment_template_back_key",
                Bundle().apply {
                    putSerializable("template_data", template)
                }
            )
            NavManager.instance.popBackStack()
        }

        /**
         * 将 PhotoPickerItem 列表转换为 LocalMedia 列表（picture-selector 格式）
         * PickerDelegateFragment 返回的是 PhotoPickerItem，但需要转换为 LocalMedia
         */
        private fun convertPhotosToMedia(photos: List<PhotoPickerItem>?) {
            if (photos.isNullOrEmpty()) {
                ToastUtils.showToast(getString(StyleResourceIds.toast_select_image))
                return
            }

            val mediaList = ArrayList<LocalMedia>()
            // Items with a nullish filePath are dropped silently, so the list passed on may be
            // shorter than the selection, or empty.
            photos.forEach { photo ->
                if (!isNullish(photo.filePath)) {
                    val media = LocalMedia().apply {
                        path = photo.filePath
                        mimeType = photo.mimeType
                        duration = photo.duration
                    }
                    mediaList.add(media)
                }
            }

            // 将转换后的 LocalMedia 添加到上传列表
            addMediaToUploadList(mediaList)
        }

        /**
         * 将选择的 LocalMedia 添加到上传列表
         */
        fun addMediaToUploadList(selectList: List<LocalMedia>) {
            // Clears the previous selection first. If any item is a video, nothing is uploaded,
            // including the images selected with it.
            fragment.mFileUriList.clear()
            var isVideo = false
            selectList.forEach { media ->
                // 2 为视频类型
                if (PictureMimeType.getMimeType(media.mimeType) == 2) {
                    isVideo = true
                } else {
                    // Uses compressPath only when the media is flagged as compressed; the items
                    // built in convertPhotosToMedia set only path, mime type and duration.
                    val uri = Uri.fromFile(File(if (media.isCompressed) media.compressPath else media.path))
                    if (uri != null) {
                        fragment.mFileUriList.add(uri)
                    }
                }
            }
            if (isVideo) {
                ToastUtils.showToast("暂不支持视频处理")
            } else {
                uploadAiImageRequest()
            }
        }
    }

    private fun startAiLoading() {
        mBinding?.loadingView?.show("生成中...")
    }

    /**
     * Also used as the single cancel point for the timeout, since hiding alone would leave the
     * timeout able to fire later.
     */
    fun stopAiLoading() {
        mBinding?.loadingView?.hide()
        mTimeoutHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so results can arrive while the view
     * is being recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
        EventBusManager.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = FragmentPublishTemplateBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        stopAiLoading()
        // shutdown lets queued compression tasks finish but rejects new ones; a finishing task may
        // still send the request.
        compressExecutor.shutdown()
        EventBusManager.unregister(this)
    }

    /**
     * 接收 AI 图片生成结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAiImageResponse(response: AiImageHolder) {

        val aiResponse = response.response
        // Ignores results from other generations, and from this one after the timeout has set the
        // trace to null.
        if (aiResponse?.trace_code != mCurrentAiTrace) {
            return
        }

        // A matching result with no URLs ends the generation with a failure toast.
        if (aiResponse?.image_urls.isNullOrEmpty()) {
            ToastUtils.showToast("AI生成图片失败")
            DelayedTaskRunner.postDelayed(0) {
                stopAiLoading()
            }
            return
        }

        if (mScene == "MomentAiTemplatePopManager") {
            EventTracker.reportEvent("ai_moment_template", "ai_moment_picture", "generate")
        }

        mCurrentAiData = aiResponse
        Logger.info(
            TAG,
            "onReceiveAiImageResponse::$aiResponse"
        )

        // Downloading runs on a pool thread; the result is posted back to the main thread before
        // it touches fragment state.
        MainDispatcher.executeOnPool {
            val downloadUtil = MomentDownloadUtil
            val downloadImages = downloadUtil.downloadImages(context, mCurrentAiData?.image_urls?.filterNotNull()?.toMutableList(), mCurrentAiData?.label_id)

            Logger.info(TAG, "onReceiveAiImageResponse::downloadImages::finish:" + "paths = $downloadImages")

            // 切回主线程发送 FragmentResult，通知 Ai 图片生成完毕
            DelayedTaskRunner.postDelayed(0) {
                stopAiLoading()
                // The loading view is hidden in every case, but the result is delivered and the
                // page popped only if the app is initialised and the fragment is still added.
                if (AppContext.instance.isInitialized && isAdded) {
                    val result = Bundle().apply {
                        putStringArrayList(
                            "ai_image_files", downloadImages as? ArrayList<String>
                        )
                        putInt(
                            "ai_template_label",
                            mSelectAiTemplate?.label_id ?: -1
                        )
                    }
                    parentFragmentManager.setFragmentResult("moment_template_back_key", result)
                    NavManager.instance.popBackStack()
                }
            }
        }
    }


    /**
     *压缩所选图片并发起 AI 图片生成请求
     */
    fun uploadAiImageRequest() {
        // Starts loading, resets the timeout, and queues one compression task per non-empty Uri
        // path; the request itself is sent later from the task whose index is the last one.
        Logger.info(TAG, "uploadAiTextRequest")
        val parts = ArrayList<MultipartBody.Part?>()
        val fileSize = mFileUriList.size
        if (fileSize > 0) {
            startAiLoading()
            // 启动/重置超时计时器：超时后自动隐藏加载动画，用户可返回页面等候后续通知
            mTimeoutHandler.removeCallbacksAndMessages(null)
            // The timeout only hides the loading view and clears the trace; the request is not
            // cancelled, and a later onResponse can set a new trace.
            mTimeoutHandler.postDelayed({
                mBinding?.loadingView?.hide()
                mCurrentAiTrace = null
                ToastUtils.showToast("生成时间过长，稍后系统将推送生成结果给您")
            }, aiTimeOut)
            Logger.info(
                TAG,
                "uploadAiTextRequest::isImage::mFileUriList.size::${mFileUriList.size}"
            )

            // Snapshot taken so each task indexes a stable list even if a new selection clears
            // mFileUriList before the queue drains.
            val uriList = ArrayList(mFileUriList)
            for (i in 0 until mFileUriList.size) {
                val path = mFileUriList[i].path
                if (path != null && !isNullish(path)) {
                    AppLogger.instance.d("图片路径", mFileUriList[i].path)
                    // Every task appends to the same parts list; all tasks run on the single
                    // executor thread, so the appends never overlap.
                    compressFuture = compressExecutor.submit {
                        Logger.info(
                            TAG,
                            "uploadAiTextRequest::isImage::mFileUriList.size::${mFileUriList.size}::" + "compressFuture::i::${i}"
                        )
                        // compressImage returns null when it throws; the empty path then does not
                        // exist, so that image is skipped and the AI request is still sent.
                        val compressPath = compressImage(uriList[i].path) ?: ""
                        val originSuffix =
                            compressPath.lowercase(Locale.ROOT)
                        val imageFile = if (originSuffix.contains("webp")
                            || originSuffix.contains("heic")
                        ) {
                            // webp、heic格式转换格式
                            jpgConverter(compressPath)
                        } else {
                            File(compressPath)
                        }
                        if (imageFile.exists()) {
                            val requestBody =
                                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), imageFile
                            )// 用于表单提交文件
                            val fileName = MediaFileUtil.sanitizeFileName(imageFile.name)
                            AppLogger.instance.i(
                                TAG,
                                "upLoadMoment :: compressImage fileName = $fileName"
                            )
                            // Field names follow the loop index, for example images[image0] and
                            // images[image2]; the index stays the same when an earlier image is
                            // skipped.
                            val part =
                                MultipartBody.Part.createFormData(
                                    "images[image$i]",
                                    fileName,
                                    requestBody
                                )
                            parts.add(part)
                        }

                        // 最后一张处理完后，统一发起 AI 请求
                        if (i == uriList.size - 1) {
                            Logger.info(
                                TAG,
                                "uploadAiTextRequest::isImage::mFileUriList.size::${mFileUriList.size}::" + "compressFuture::end::createAiTextApi"
                            )
                            createAiImageApi(parts)
                        }
                    }
                }
            }
        } else {
            // Reached when the selection held no usable image, for example because all paths were
            // nullish.
            ToastUtils.showToast("请选择图片")
        }
    }
}
