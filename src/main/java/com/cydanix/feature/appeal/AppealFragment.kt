/*
 * Runs an appeal form where the user types a reason, attaches up to five pictures or videos
 * through a picker, and submits both as one multipart request. initView wires the media grid and a
 * text watcher that keeps the counter and the submit button in step with the reason. submit checks
 * the reason and, if the first attachment is an oversized video, compresses it before continuing.
 * reportImpl turns the attachments into multipart parts, and httpSubmit sends them. The shared
 * binding's loading view and the submit button's clickability are switched on during that work and
 * switched back by each outcome.
 */
package com.cydanix.feature.appeal

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import api.ApiService
import attachment.MediaItem
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.transTo
import com.cydanix.feature.appeal.adapter.MediaAdapter
import com.cydanix.feature.report.databinding.AppealMainFragmentBinding
import com.velneto.core.uikit.picker.PickerDelegateFragment
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.photo.album.PhotoAlbumLauncher
import config.trackExitRoom
import app.live.cpgift.NavManager
import app.network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.net.request.ApiErrorHandler
import app.net.request.enqueueResponse
import app.scheduling.MainDispatcher
import res.ReportStringIds
import app.coroutine2.Globals.ToastUtils
import app.util.InputMethodUtils
import video.VideoCompressor
import java.io.File

class AppealFragment : BaseFragment() {

    /**
     * Grid adapter whose list always ends with the type-1 add cell; getMediaList supplies the
     * attachments read at submit time.
     */
    private var mImageAdapter: MediaAdapter? = null

    /**
     * Kept across onCreateView calls, so a recreated view reuses the same inflated layout.
     */
    private var binding: AppealMainFragmentBinding? = null

    /**
     * Remembered so initView can detach the previous watcher first; otherwise a second run would
     * leave two watchers updating the same views.
     */
    private var searchWatcher: TextWatcher? = null

    /**
     * Returns the edit text's content, or "" when it is empty.
     */
    private fun getEditTextContent(): String {
        val content = binding?.searchEdit?.text.toString()
        if (!TextUtils.isEmpty(content)) {
            return content
        }
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackExitRoom(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only the first time; later calls return the existing root.
        if (binding == null) {
            binding = AppealMainFragmentBinding.inflate(
                inflater, container, false
            )
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the album launcher's destroy callback when the fragment itself is destroyed, not
        // merely its view.
        PhotoAlbumLauncher.clearDestroyCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val context = context ?: return
        val binding = binding ?: return
        // Submit starts disabled; the watcher enables it once the reason has at least one
        // character.
        binding.submitButton.isEnabled = false
        binding.backImage.setOnClickListener {
            InputMethodUtils.hideKeyboard(binding.searchEdit)
            NavManager.popBackStack()
        }

        // Three columns: five picked items plus the add cell fill two full rows.
        val gridLayoutManager = GridLayoutManager(context, 3)
        mImageAdapter = MediaAdapter()

        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = mImageAdapter

        // Item type 1 is the trailing cell that opens the picker
        mImageAdapter?.bindData(
            mutableListOf(
                MediaItem().apply {
                    itemType = 1
                }
            )
        )

        // A media cell opens a preview at its position, and the add cell opens the picker.
        mImageAdapter?.setListener(object : MediaAdapter.MediaActionListener {
            override fun onMediaClick(media: LocalMedia, position: Int) {
                val context = this@AppealFragment.activity ?: return
                PhotoAlbumLauncher.openPreview(context, media, position, false)
            }

            override fun onAddClick() {
                this@AppealFragment.openPhotoAlbum()
            }
        })

        searchWatcher?.let { binding.searchEdit.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // For example, 12 typed characters show "12/300" and enable submit, while clearing
                // the field disables it again; the 300 is only displayed here.
                val content = getEditTextContent()
                val length = content.length
                binding.countText.text = "$length/300"
                binding.submitButton.isEnabled = length > 0
            }

            override fun afterTextChanged(s: Editable?) {

            }

        }
        searchWatcher = watcher
        binding.searchEdit.addTextChangedListener(watcher)
        binding.submitButton.setOnClickListener {
            submit()
        }
    }

    private fun httpSubmit(reason: String?, params: ArrayList<MultipartBody.Part>) {
        if (reason.isNullOrBlank()) {
            ToastUtils.showToast("请输入申诉理由")
            return
        }

        // Automatic error handling is off, so every callback below hides the loading view itself.
        enqueueResponse(
            ApiClient.getDefaultService(ApiService::class.java).submitReport(params),
            autoHandleError = false
        ) {
            // On success the form is hidden and the bottom layout shown; the submit button stays
            // unclickable.
            onResponse = { _, _ ->
                binding?.loadingView?.hide()
                binding?.contentLayout?.visibility = View.GONE
                binding?.bottomLayout?.visibility = View.VISIBLE
            }
            // On an API error the button becomes clickable again for a retry, and the result goes
            // to ApiErrorHandler.
            onError = { _, result ->
                binding?.loadingView?.hide()
                binding?.submitButton?.isClickable = true
                ApiErrorHandler.handleApiError(context, result)
            }
            // On a transport failure the message comes from the throwable, with the fixed fallback
            // text when it is null.
            onFailure = { _, t ->
                binding?.loadingView?.hide()
                binding?.submitButton?.isClickable = true
                ToastUtils.showToast(
                    if (t != null) ApiErrorHandler.getErrorMessage(context, t, "请求异常，请稍后重试")
                    else "请求异常，请稍后重试"
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun openPhotoAlbum() {
        // The picker compresses and converts picks automatically and caps a selection at five
        // items.
        PickerDelegateFragment.Builder()
            .setAutoCompress(true)
            .setAutoConvert(true)
            .setMaxSelectCount(5)
            .setListener { items ->
                if (items.isNullOrEmpty()) {
                    ToastUtils.showToast(getString(ReportStringIds.mediaRequired))
                    return@setListener
                }
                // Each pick rebuilds the whole grid: new media become type-0 cells and a fresh add
                // cell goes last, so earlier picks are replaced.
                val mediaItems = items.transTo()
                val list = mutableListOf<MediaItem>()
                for (media in mediaItems) {
                    list.add(MediaItem().apply {
                        itemType = 0
                        this.media = media
                    })
                }
                list.add(MediaItem().apply {
                    itemType = 1
                })
                mImageAdapter?.bindData(list)
            }
            .skip(this)
    }

    /**
     * Shows a loading state, builds one part per existing attachment file, puts the reason first,
     * then calls httpSubmit.
     */
    private fun reportImpl(
        medias: List<LocalMedia>?, reason: String
    ) {
        val binding = binding ?: return
        if ((medias?.size ?: 0) > 0) {
            binding.loadingView.show("正在上传附件中，请稍后...")
        } else {
            binding.loadingView.show("正在提交中，请稍后...")
        }
        // Clickability, not enablement, blocks repeat taps; the failure paths here and in
        // httpSubmit restore it.
        binding.submitButton.isClickable = false

        val params = arrayListOf<MultipartBody.Part>()
        if (!medias.isNullOrEmpty()) {
            medias.forEach { media ->
                // Picture type 2 is video
                val isVideo = PictureMimeType.getMimeType(media.mimeType) == 2
                // Videos use the original path; images use the compressed path when flagged
                // compressed, otherwise the original.
                val mediaPath: String = if (isVideo) {
                    media.path
                } else {
                    if (media.isCompressed) {
                        media.compressPath!!
                    } else {
                        media.path!!
                    }
                }
                try {
                    val file = File(mediaPath)
                    // A file missing on disk is skipped silently; only a thrown exception aborts
                    // the submit, hides the loader and restores the button.
                    if (file.exists()) {
                        val requestBody = "multipart/form-data".toMediaTypeOrNull().let {
                            RequestBody.create(it, file)
                        }
                        // Videos are sent under "videos" and images under "images[]", each with
                        // the file's own name.
                        val part = if (isVideo) {
                            MultipartBody.Part.createFormData("videos", file.name, requestBody)
                        } else {
                            MultipartBody.Part.createFormData("images[]", file.name, requestBody)
                        }
                        params.add(part)
                    }
                } catch (t: Throwable) {
                    ToastUtils.showToast("文件地址不合法,$mediaPath")
                    binding.loadingView.hide()
                    binding.submitButton.isClickable = true
                    return
                }
            }
        }
        // Inserted at index 0 so the reason is the first part whatever the attachment count.
        params.add(0, MultipartBody.Part.createFormData("report[reason]", reason))
        httpSubmit(reason, params)
    }

    private fun submit() {
        val context = context ?: return
        val reason = binding?.searchEdit?.text?.toString().orEmpty()

        if (reason.isBlank()) {
            ToastUtils.showToast("请输入申诉理由")
            return
        }
        // Copied into a mutable list so the compression path can replace its contents without
        // changing the adapter's data.
        val medias = mImageAdapter?.getMediaList()?.toMutableList()
        // Only the first attachment decides whether the video path below applies.
        val imgMedia = medias?.getOrNull(0)
        // Picture type 2 is video
        if (PictureMimeType.getMimeType(imgMedia?.mimeType ?: "") == 2) {
            val videoPath = imgMedia?.path
            if (videoPath.isNullOrBlank()) {
                ToastUtils.showToast("必须上传图片或视频")
                return
            }
            val videoFile = File(videoPath)
            // The limit is 35 * 1024 * 1024 = 36,700,160 bytes; a video at or below it, or one not
            // found on disk, goes straight to reportImpl.
            if (videoFile.exists() && videoFile.length() > (35 * 1024 * 1024)) {
                ToastUtils.showToast("视频文件过大，开始压缩")
                binding?.loadingView?.show("正在压缩视频中，请稍后...")
                binding?.submitButton?.isClickable = false

                // The callback is posted to the main dispatcher before it touches views or starts
                // the upload.
                VideoCompressor().compress(context, videoPath) { outputFile ->
                    MainDispatcher.post {
                        binding?.loadingView?.hide()
                        if (outputFile != null) {
                            ToastUtils.showToast("视频压缩完成，开始上传视频")
                            val data = LocalMedia().apply {
                                path = outputFile
                                mimeType = imgMedia?.mimeType
                            }
                            // The list now holds only the compressed output, keeping the original
                            // mime type so reportImpl still treats it as a video.
                            medias?.clear()
                            medias?.add(data)
                            reportImpl(medias, reason)
                        } else {
                            binding?.submitButton?.isClickable = true
                            ToastUtils.showToast("视频压缩失败, 请重新选择附件")
                        }
                    }
                }
                // Returning here stops a second upload; the compression callback calls reportImpl
                // itself.
                return
            }
        }
        // Reached for no attachments, non-video first attachments and videos within the size
        // limit.
        reportImpl(medias, reason)
    }

}
