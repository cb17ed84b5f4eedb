/*
 * Runs a report screen: it loads report reasons from the server, shows them as a two-level pick
 * list, collects extra fields and photo or video evidence, and posts everything as one multipart
 * request. onCreateView starts getReportData, whose result notifyData annotates and hands to the
 * first adapter. A first-level click sets mFirstSelectedPosition and the mConnect and
 * mChoosePicture flags, then refreshes the second list, the extra input row and the hint text.
 * Submitting validates in order and passes through report (which may compress a video first),
 * reportImpl (which builds the file parts) and reportApi (which sends the request). Both selection
 * positions index into mReportList, so they hold -1 until the list is loaded and a row is tapped.
 */
package com.cydanix.feature.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiResultCallback
import api.ReportService
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.transTo
import com.cydanix.feature.report.adapter.ReportCenterNewAdapter
import com.cydanix.feature.report.adapter.ReportPhotoAdapter
import com.cydanix.feature.report.bean.ReportData
import com.cydanix.feature.report.databinding.ReportCenterFragmentBinding
import com.velneto.core.uikit.picker.PickerDelegateFragment
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.dialog.UikitBottomMenuDialog
import app.util.AppInfo
import app.coroutine2.Globals.ToastUtils
import app.net.request.ApiErrorHandler
import app.net.request.request
import java.io.File
import java.math.RoundingMode
import java.util.ArrayList
import app.util.InputMethodUtils
import logging.Logger
import app.live.cpgift.NavManager
import app.network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import reporting.ReportType
import res.ReportColorIds
import res.ReportStringIds
import router.Router
import app.scheduling.MainDispatcher
import video.VideoCompressor

class ReportCenterFragment : BaseFragment() {
    companion object {
        private val TAG = ReportCenterFragment::class.java.simpleName
        /**
         * Byte limit written as 30 MiB (31457280 bytes); the size check in report compares against
         * its own literal instead.
         */
        const val MAX_VIDEO_SIZE = 30 * 1024 * 1024L
    }

    /**
     * Sent with the report by reportApi, which turns "6" into "4" and null or empty into "".
     * getReportData also reads it: "7" or "8" sets the open-room flag.
     */
    var report_source: String? = null

    var report_meta_id: String? = null

    var report_source_id: String? = null

    /**
     * reportApi turns null into "" before sending.
     */
    var report_content_category: String? = null

    /**
     * Inflated once in onCreateView and kept, so a view rebuilt from the back stack reuses the
     * same root and does not fetch again.
     */
    private var binding: ReportCenterFragmentBinding? = null

    private var mFirstAdapter: ReportCenterNewAdapter? = null
    private var mSecondAdapter: ReportCenterNewAdapter? = null
    private var mImageAdapter: ReportPhotoAdapter? = null
    private val TRUMPET_BLINDDATE = "小号相亲"
    private val MONEY_SWINDLED = "欺诈骗钱"
    private val REQUEST_FINANCE = "索要财物"

    /**
     * Id of the reported user. It is passed to getReportData and sent as the first argument of
     * postReportMember.
     */
    var mTargetId: String? = null

    private var mReportList = ArrayList<ReportData>()

    /**
     * Index into mReportList of the chosen first-level reason, or -1 while none is chosen.
     */
    private var mFirstSelectedPosition = -1

    /**
     * Index into the chosen reason's subs, or -1. It is reset to -1 each time the first-level
     * choice changes.
     */
    private var mSecondSelectedPosition = -1

    /**
     * True when the chosen first-level reason has cid "6". The submit handler then refuses an
     * empty complaint text.
     */
    var mConnect = false
    /**
     * When true, reportImpl refuses to send unless at least one evidence file part was built.
     */
    var mChoosePicture = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation, the data request and view setup run only on the first call, because binding
        // is kept across view recreation.
        if (binding == null) {
            binding = ReportCenterFragmentBinding.inflate(inflater, container, false)
            getReportData(mTargetId)
            initView()
        }
        return binding?.root
    }

    /**
     * Shows a bottom menu with two entries and runs the callback that matches the tapped label.
     * The labels in the when branches must equal the list entries exactly, or a tap does nothing.
     */
    private fun showSelectVideoOrPhotoPop(onPickPhoto: () -> Unit, onPickVideo: () -> Unit) {
        val list = arrayListOf("选择照片", "选择视频")
        NavManager.showDialog(UikitBottomMenuDialog(list) {
            when (it) {
                "选择照片" -> {
                    onPickPhoto.invoke()
                }

                "选择视频" -> {
                    onPickVideo.invoke()
                }
            }
        })

    }

    private fun initView() {
        // The submit view stays disabled until a first-level reason is tapped. The item click
        // handler enables it.
        binding?.tipText?.isEnabled = false
        binding?.imageView?.let {
            it.setOnClickListener {
                InputMethodUtils.hideKeyboard(binding?.slidEditText)
                NavManager.popBackStack()
            }
        }
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.scrollView?.layoutManager = linearLayoutManager
        // Evidence starts as required, and the label is set to match, before any reason is chosen.
        mChoosePicture = true
        binding?.cancelText?.text = resources.getString(ReportStringIds.required)
        binding?.cancelText?.setTextColor(resources.getColor(ReportColorIds.required))
        context?.let {
            mFirstAdapter = ReportCenterNewAdapter(it, (object : ReportCenterNewAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Tapping the row that is already selected changes nothing, so the sub-list
                    // selection is not reset.
                    if (mFirstSelectedPosition == position) {
                        return
                    }
                    // Clears the check mark on the previous row so that only one first-level row
                    // is checked at a time.
                    if (mFirstSelectedPosition != -1) {
                        val reportData = mReportList[mFirstSelectedPosition]
                        reportData.isChecked = false
                        mFirstAdapter?.notifyItemChanged(mFirstSelectedPosition)
                    }
                    // isReportUpLoadImgRequired returns true for every position, so this branch is
                    // the one taken.
                    if (isReportUpLoadImgRequired(position)) {
                        mChoosePicture = true
                        binding?.cancelText?.text = resources.getString(ReportStringIds.required)
                        binding?.cancelText?.setTextColor(resources.getColor(ReportColorIds.required))
                    } else {
                        mChoosePicture = false
                        binding?.cancelText?.text = resources.getString(ReportStringIds.optional)
                        binding?.cancelText?.setTextColor(resources.getColor(ReportColorIds.optional))
                    }
                    // The cid is compared as a string, so only the exact text "6" marks the
                    // complaint text as required.
                    if (mReportList[position].cid.equals("6")) {
                        binding?.submitText?.text = resources.getString(ReportStringIds.required)
                        binding?.submitText?.setTextColor(resources.getColor(ReportColorIds.required))
                        mConnect = true
                    } else {
                        mConnect = false
                        binding?.submitText?.text = resources.getString(ReportStringIds.optional)
                        binding?.submitText?.setTextColor(resources.getColor(ReportColorIds.optional))
                    }
                    // The position must be stored before the helper calls below, because the
                    // second adapter's listener and the submit handler read it.
                    mFirstSelectedPosition = position
                    val reportData = mReportList[mFirstSelectedPosition]
                    reportData.isChecked = true
                    mFirstAdapter?.notifyItemChanged(mFirstSelectedPosition)
                    showSecondList(mFirstSelectedPosition)
                    showOtherContent(mFirstSelectedPosition)
                    showTipByTitle(mFirstSelectedPosition)
                    binding?.tipText?.isEnabled = true
                }
            }))
        }
        binding?.scrollView?.adapter = mFirstAdapter
        // Evidence thumbnails are laid out three per row.
        val gridLayoutManager = GridLayoutManager(context, 3)
        context?.let { ctx ->
            mImageAdapter = ReportPhotoAdapter(ctx, this)
        }
        binding?.recyclerView?.layoutManager = gridLayoutManager
        binding?.recyclerView?.adapter = mImageAdapter
        mImageAdapter?.setListener(object : ReportPhotoAdapter.OnPhotoActionListener {
            @SuppressLint("SetTextI18n")
            override fun onPhotoRemoved(position: Int) {
            }

            override fun onAddPhotoClick() {
                context?.let {
                    showSelectVideoOrPhotoPop({
                        openPhotoAlbum()
                    }, {
                        chooseVideo()
                    })

                }
            }
        })
        binding?.loadingView?.hide()
        binding?.tipText?.setOnClickListener {
            // Validation order: a first-level reason, then a sub-type if that reason has any, then
            // the amount or ID field for the two special titles, then complaint text when mConnect
            // is set. The first missing item shows a toast and stops.
            val editText = binding?.slidEditText?.text.toString()
            if (mFirstSelectedPosition == -1) {
                ToastUtils.showToast("举报原因不可为空！")
                return@setOnClickListener
            }
            // A reason whose subs is null or empty needs no second-level choice.
            mReportList[mFirstSelectedPosition].subs?.let {
                if (it.isNotEmpty()) {
                    if (mSecondSelectedPosition == -1) {
                        ToastUtils.showToast("举报类型不可为空！")
                        return@setOnClickListener
                    }
                }
            }
            // The same input is used for the amount under MONEY_SWINDLED and for the ID under
            // TRUMPET_BLINDDATE; showOtherContent changes its label and length limit.
            val moneyField = binding?.editText?.text?.trim().toString()
            val title = mReportList[mFirstSelectedPosition].title

            if (MONEY_SWINDLED == title && TextUtils.isEmpty(moneyField)) {
                ToastUtils.showToast("涉嫌金额不可为空！")
                return@setOnClickListener
            } else if (TRUMPET_BLINDDATE == title && TextUtils.isEmpty(moneyField)) {
                ToastUtils.showToast("大号ID不可为空！")
                return@setOnClickListener
            } else {
                if (mConnect && TextUtils.isEmpty(editText)) {
                    ToastUtils.showToast("投诉内容不能为空")
                    return@setOnClickListener
                }
                // The sub-type cid defaults to "0" when no sub-type is chosen or when the chosen
                // one has no cid.
                var cid = "0"
                if (mSecondSelectedPosition != -1 && mReportList[mFirstSelectedPosition].subs != null) {
                    cid = mReportList[mFirstSelectedPosition].subs?.get(mSecondSelectedPosition)?.cid ?: "0"
                }
                val targetId = mTargetId
                // Joins the reason title and the typed text with "->". For example, title "A" and
                // text "hi" give "A->hi", and a null title gives "0->hi".
                val content = (mReportList[mFirstSelectedPosition].title ?: "0") + "->" + editText
                val cid1 = mReportList[mFirstSelectedPosition].cid ?: "0"

                // No callback is passed, so the callBack?.onStart() call later in reportImpl does
                // nothing on this path.
                report(targetId, content, cid1, cid, title, null)

            }
        }
        binding?.slidEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Shows the typed length over a limit of 200. For example, 15 characters show as
                // "15/200".
                binding?.titleLabel?.text = "${getEditTextContent().length}/200"
            }


            override fun afterTextChanged(s: Editable) {
            }
        })

    }
    private fun getEditTextContent(): String {
        val editTextContent = binding?.slidEditText?.text.toString()
        Logger.i(TAG, "getEditTextContent :: editTextContent = $editTextContent")
        // Returns "" when the field is empty.
        return if (!TextUtils.isEmpty(editTextContent)) editTextContent else ""
    }

    private fun getReportData(uid: String?) {
        binding?.loadingView?.show()
        // The open-room flag is 1 only when report_source is "7" or "8", and 0 otherwise,
        // including when it is null.
        val isOpenRoom = if (report_source == "7" || report_source == "8") 1 else 0
        val apiCall = ApiClient.getDefaultService(ReportService::class.java).getReportData(uid, isOpenRoom)
        apiCall.request {
            binding?.loadingView?.hide()
            onResponse { _, data ->
                if (data != null) {
                    // A null payload adds nothing, but notifyData still runs, so the adapter is
                    // refreshed either way.
                    mReportList.addAll(data)
                }
                notifyData()
            }
            onError { _, result ->
                ApiErrorHandler.handleApiError(context, result)
            }
            onFailure { _, t ->
                ApiErrorHandler.logException(context, t, "请求错误")
            }
        }
    }

    private fun showTipByTitle(position: Int) {
        val title = mReportList.get(position).title
        // The two money-related titles get a longer hint that includes the app name from AppInfo.
        // Every other title gets only the video-size hint.
        if (title == MONEY_SWINDLED || title == REQUEST_FINANCE) {
            binding?.descText?.text = "需提供转账记录截图，以及能够证明该${AppInfo.getAppName(context)}账号和诈骗方（即收款方）为同一个体材料等\n视频文件请上传小于35M的文件,否则会被压缩"
        } else {
            binding?.descText?.text = "视频文件请上传小于35M的文件,否则会被压缩"
        }
    }

    private fun showSecondList(position: Int) {
        val list = mReportList[position].subs
        // For a reason without subs, the second list and its header are hidden and the sub-type
        // selection is cleared.
        if (list.isNullOrEmpty()) {
            binding?.bottomText?.visibility = View.GONE
            binding?.tagScrollView?.visibility = View.GONE
            mSecondSelectedPosition = -1
            return
        } else {
            // Clears check marks left on this sub-list from an earlier visit, so that it matches
            // mSecondSelectedPosition being reset to -1.
            for (dataClass in list) {
                if (dataClass.isChecked) {
                    dataClass.isChecked = false
                }
            }
            mSecondSelectedPosition = -1
            // The second adapter and its layout manager are created once. Later calls only swap
            // the data through setReports.
            if (mSecondAdapter == null) {
                context?.let {
                    // The listener is created once and reads the sub list of the currently selected
                    // first-level reason on each click, matching what setReports shows.
                    mSecondAdapter = ReportCenterNewAdapter(it, (object : ReportCenterNewAdapter.OnItemClickListener {
                        override fun onItemClick(position: Int) {
                            val list = mReportList[mFirstSelectedPosition].subs ?: return
                            if (mSecondSelectedPosition == position) {
                                return
                            }
                            if (mSecondSelectedPosition != -1) {
                                val reportData = list[mSecondSelectedPosition]
                                reportData.isChecked = false
                                mSecondAdapter?.notifyItemChanged(mSecondSelectedPosition)
                            }
                            mSecondSelectedPosition = position
                            val reportData = list[mSecondSelectedPosition]
                            reportData.isChecked = true
                            mSecondAdapter?.notifyItemChanged(mSecondSelectedPosition)
                        }
                    }))
                }
                binding?.tagScrollView?.adapter = mSecondAdapter
                val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding?.tagScrollView?.layoutManager = linearLayoutManager
            }
            mSecondAdapter?.setReports(list)
            binding?.bottomText?.visibility = View.VISIBLE
            // The header text is built from the selected reason's title.
            binding?.bottomText?.text = "请选择" + mReportList[position].title + "的类型"
            binding?.tagScrollView?.visibility = View.VISIBLE
            mSecondAdapter?.notifyDataSetChanged()
        }
    }

    private fun showOtherContent(position: Int) {
        val title = mReportList[position].title
        // Each selection clears the input and replaces its filters. The ID field allows 12
        // characters and the amount field allows 7, so text typed under one reason never carries
        // over to another.
        if (title == TRUMPET_BLINDDATE) {
            binding?.linearLayout?.visibility = View.VISIBLE
            binding?.editText?.visibility = View.VISIBLE
            binding?.titleText?.text = "大号ID"
            binding?.editText?.hint = ""
            binding?.editText?.setText("")
            val filters = arrayOfNulls<InputFilter>(1)
            filters[0] = InputFilter.LengthFilter(12)

            binding?.editText?.filters = filters
        } else if (title == MONEY_SWINDLED) {
            binding?.linearLayout?.visibility = View.VISIBLE
            binding?.editText?.visibility = View.VISIBLE
            binding?.titleText?.text = "涉嫌金额"
            binding?.editText?.setText("")
            binding?.editText?.hint = getString(ReportStringIds.amountHint)
            val filters = arrayOfNulls<InputFilter>(1)
            filters[0] = InputFilter.LengthFilter(7)
            binding?.editText?.filters = filters
        } else {
            // Any other title hides the extra input row. reportApi then ignores that field because
            // it checks the title again.
            binding?.linearLayout?.visibility = View.GONE
            binding?.editText?.visibility = View.GONE
        }
    }

    private fun isReportUpLoadImgRequired(position: Int): Boolean {
        return true
    }

    fun notifyData() {
        val mTipDescTitle = "聊天证据"
        val mTipDescContent = "举报后将会提交你与该用户7天的聊天记录作为判断依据"
        // Sets tip texts on the first top-level item whose cid parses to 47. Parsing means "047"
        // also matches. Items inside subs are not searched.
        mReportList.firstOrNull {
            val cid = it.cid
            if (cid != null && cid.toIntOrNull() != null && cid.toIntOrNull() == 47) {
                true
            } else {
                false
            }
        }?.apply {
            tip_desc_title = mTipDescTitle
            tip_desc_content = mTipDescContent
        }
        // cid 50 gets the same chat-evidence tip as cid 47.
        mReportList.firstOrNull {
            val cid = it.cid
            if (cid != null && cid.toIntOrNull() != null && cid.toIntOrNull() == 50) {
                true
            } else {
                false
            }
        }?.apply {
            tip_desc_title = mTipDescTitle
            tip_desc_content = mTipDescContent
        }
        // cid 48 gets the other-platform tip. trimIndent strips the shared leading indent from the
        // raw string's lines.
        mReportList.firstOrNull {
            val cid = it.cid
            if (cid != null && cid.toIntOrNull() != null && cid.toIntOrNull() == 48) {
                true
            } else {
                false
            }
        }?.apply {
            tip_desc_title = "说明提示"
            tip_desc_content = """
                如涉及其他平台行为，请务必包含以下信息：
                1、对方在其他平台账号主页或收款账号主页的截图
                2、在其他平台的双方聊天记录（需要包含对方违规聊天内容截图）
                3、其他平台对方收款记录截图
            """.trimIndent()
        }
        // cid 53 gets the same other-platform tip as cid 48.
        mReportList.firstOrNull {
            val cid = it.cid
            if (cid != null && cid.toIntOrNull() != null && cid.toIntOrNull() == 53) {
                true
            } else {
                false
            }
        }?.apply {
            tip_desc_title = "说明提示"
            tip_desc_content = """
                如涉及其他平台行为，请务必包含以下信息：
                1、对方在其他平台账号主页或收款账号主页的截图
                2、在其他平台的双方聊天记录（需要包含对方违规聊天内容截图）
                3、其他平台对方收款记录截图
            """.trimIndent()
        }
        // The adapter is given the whole list after the tip fields are set, so the rows show the
        // tips.
        mFirstAdapter?.setReports(mReportList)
        mFirstAdapter?.notifyDataSetChanged()

    }

    private fun onSelectedImages(list: MutableList<LocalMedia>) {
        // The counter limit follows the type of the first picked item: one for a video and nine
        // for images. For example, two images show "2/9".
        if (PictureMimeType.getMimeType(list.getOrNull(0)?.mimeType ?: "") == PictureConfig.TYPE_VIDEO) {
            binding?.hintText?.text = "${list.size}/1"
        } else {
            binding?.hintText?.text = "${list.size}/9"
        }
        mImageAdapter?.bindData(list)
    }

    @SuppressLint("SetTextI18n")
    fun openPhotoAlbum() {
        activity ?: return
        val selectedMedia = mImageAdapter?.getSelectedMedia() ?: ArrayList()
        val maxSize = selectedMedia.size
        // Only the remaining slots can be picked. For example, with 3 items already selected the
        // picker allows 6 more.
        val maxCount = 9 - maxSize
        PickerDelegateFragment.Builder()
            .setAutoCompress(true)
            .setAutoConvert(true)
            .setMaxSelectCount(maxCount)
            .setListener {
                // A null or empty result shows a failure toast, and the current selection is left
                // as it is.
                if (it.isNullOrEmpty()) {
                    ToastUtils.showToast(getString(ReportStringIds.pickImageFailed))
                    return@setListener
                }
                onSelectedImages(it.transTo().toMutableList())
            }.skip(this)
    }

    @SuppressLint("SetTextI18n")
    private fun chooseVideo() {
        // The video picker allows only one file, which matches the "/1" counter in
        // onSelectedImages.
        PickerDelegateFragment.Builder()
            .selectVideos()
            .setMaxSelectCount(1)
            .setListener {
                if (it.isNullOrEmpty()) {
                    ToastUtils.showToast("获取视频失败")
                    return@setListener
                }
                onSelectedImages(it.transTo().toMutableList())
            }
            .skip(this)
    }

    private fun report(
        uid: String?, content: String?, report_type: String?, subCid: String?,
        str: String?, callBack: ApiResultCallback<ApiResult>?,
    ) {
        val ctx = context ?: return
        val selectedMedia = mImageAdapter?.getSelectedMedia() ?: ArrayList()
        val localMedia = selectedMedia.getOrNull(0)
        // Only the first selected item is checked. If it is a video, its path, duration and size
        // are checked before upload; images go straight to reportImpl.
        if (PictureMimeType.getMimeType(localMedia?.mimeType ?: "") == PictureConfig.TYPE_VIDEO) {
            val videoPath = localMedia?.path
            if (localMedia == null || videoPath.isNullOrBlank()) {
                ToastUtils.showToast("必须上传图片或视频")
                return
            }
            // Duration is in milliseconds: 3 * 60 * 1000 = 180000, so any video over three minutes
            // is refused.
            if (localMedia.duration > 3 * 60 * 1000) {
                ToastUtils.showToast("视频超过3分钟则无法上传！")
                return
            }
            val videoFile = File(videoPath)
            // videos larger than 35 MB are compressed before upload
            if (videoFile.exists() && videoFile.length() > 36700160L) {
                ToastUtils.showToast("视频文件过大，开始压缩")
                binding?.loadingView?.show("正在压缩视频中，请稍后...")
                // Submitting is blocked while compression runs. If compression fails, the button
                // is made clickable again.
                binding?.tipText?.isClickable = false
                // Compression is asynchronous. Its result is posted back through MainDispatcher
                // before touching views, and this method returns right away at the return below.
                VideoCompressor().compress(ctx, videoPath) {
                    MainDispatcher.postDelayed {
                        binding?.loadingView?.hide()
                        // A non-null result is the compressed file's path. The selection is
                        // replaced by a single new LocalMedia that keeps the original mime type,
                        // so reportImpl still treats it as a video.
                        if (it != null) {
                            ToastUtils.showToast("视频压缩完成，开始上传视频")
                            val videoMedia = LocalMedia().apply {
                                path = it
                                mimeType = localMedia.mimeType
                            }
                            selectedMedia.run {
                                clear()
                                add(videoMedia)
                            }
                            // The caller's callBack is not forwarded on the compressed path. null
                            // is passed instead.
                            reportImpl(selectedMedia, null, uid, content, report_type, subCid, str)
                        } else {
                            ToastUtils.showToast("视频压缩失败")
                            binding?.tipText?.isClickable = true
                        }
                    }
                }
                return
            }
        }
        reportImpl(selectedMedia, callBack, uid, content, report_type, subCid, str)
    }

    private fun reportImpl(
        selectedMedia: ArrayList<LocalMedia>,
        callBack: ApiResultCallback<ApiResult>?,
        uid: String?,
        content: String?,
        report_type: String?,
        subCid: String?,
        str: String?,
    ) {
        // The loading view is shown and submit is blocked here. Every exit below, and every
        // response branch in reportApi, hides the loading view and makes submit clickable again.
        binding?.loadingView?.show("正在上传证据中，请稍后...")
        binding?.tipText?.isClickable = false
        val imgList = ArrayList<MultipartBody.Part>()

        if (selectedMedia.isNotEmpty()) {
            selectedMedia.forEach {
                // Videos are always sent from path. Images use compressPath when the picker marked
                // them compressed, and path otherwise.
                val isVideo = PictureMimeType.getMimeType(it.mimeType) == PictureConfig.TYPE_VIDEO
                val file = if (isVideo) {
                    it.path
                } else if (it.isCompressed) {
                    it.compressPath
                } else {
                    it.path
                }
                try {
                    val file2 = File(file)
                    // Files that no longer exist on disk are skipped without a message, which can
                    // leave imgList empty.
                    if (file2.exists()) {
                        val imgbody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file2)
                        val body = if (isVideo) {
                            // Videos go in the "videos" form field and images in "images[]". Each
                            // part's filename is the file's own name.
                            MultipartBody.Part.createFormData("videos", file2.name, imgbody)
                        } else {
                            MultipartBody.Part.createFormData("images[]", file2.name, imgbody)
                        }
                        imgList.add(body)
                    }
                } catch (e: Throwable) {
                    ToastUtils.showToast("文件地址不合法,$file")
                    binding?.loadingView?.hide()
                    binding?.tipText?.isClickable = true
                    return
                }
            }
        }
        callBack?.onStart()
        if (mChoosePicture) {
            // With evidence required, an empty part list stops here with a toast instead of
            // sending.
            if (imgList.size > 0) {
                reportApi(uid, content, report_type, subCid, str, imgList, callBack)
            } else {
                binding?.loadingView?.hide()
                binding?.tipText?.isClickable = true
                ToastUtils.showToast("必须上传图片或视频")
            }

        } else {
            // When evidence is optional, one part with an empty name and value is added, so the
            // request always has at least one part.
            imgList.add(MultipartBody.Part.createFormData("", ""))
            reportApi(uid, content, report_type, subCid, str, imgList, callBack)
        }

    }


    private fun reportApi(
        uid: String?, content: String?, report_type: String?, subCid: String?, str: String?,
        imgList: ArrayList<MultipartBody.Part>, callBack: ApiResultCallback<ApiResult>?,
    ) {
        val moneyField = binding?.editText?.text?.trim().toString()
        // The amount is converted to the smallest unit with half-up rounding. For example,
        // "12.345" becomes 1234.5 and then "1235", "8" becomes "800", and text that does not parse
        // becomes "0".
        val money: String = if (MONEY_SWINDLED == str && !TextUtils.isEmpty(moneyField)) {
            moneyField.toBigDecimalOrNull()?.movePointRight(2)?.setScale(0, RoundingMode.HALF_UP)?.toPlainString() ?: "0"
        } else {
            "0"
        }
        // The same trimmed input is sent as the ID only for TRUMPET_BLINDDATE. Other titles send
        // "".
        val trumpet_tmp = if (TRUMPET_BLINDDATE == str) {
            moneyField
        } else {
            ""
        }

        // Source "6" is sent as "4", and null or empty is sent as "". These writes change the
        // public fields themselves, not a local copy.
        if (!TextUtils.isEmpty(report_source)) {
            if (report_source.equals("6")) {
                report_source = "4"
            }
        } else {
            report_source = ""
        }
        report_content_category = report_content_category ?: ""
        report_meta_id = report_meta_id ?: ""

        val apiCall = ApiClient.getDefaultService(ReportService::class.java)
            .postReportMember(uid, content, ReportType.REPORT.value, money, report_type, subCid, trumpet_tmp, "0", report_source, if (!TextUtils.isEmpty(report_source_id)) report_source_id else "", report_content_category, report_meta_id, imgList)
        // The response handlers below hide the loading view and re-enable submit themselves.
        apiCall.request(false) {
            onResponse { _, _ ->
                binding?.loadingView?.hide()
                binding?.tipText?.isClickable = true
                ToastUtils.showToast("举报成功")
                NavManager.popBackStack()
            }
            onError { _, result ->
                binding?.loadingView?.hide()
                binding?.tipText?.isClickable = true
                // Error code 501005 is handled like a success: a toast is shown and the screen
                // closes. Other error codes go to ApiErrorHandler, and the screen stays open.
                if (result != null && result.code == 501005) {
                    ToastUtils.showToast("已举报")
                    NavManager.popBackStack()
                } else {
                    ApiErrorHandler.handleApiError(context, result)
                }
            }
            onFailure { _, t ->
                binding?.loadingView?.hide()
                binding?.tipText?.isClickable = true
                // A null throwable gets the fixed fallback message. Otherwise ApiErrorHandler
                // builds the message from the throwable.
                ToastUtils.showToast(if (t != null) ApiErrorHandler.getErrorMessage(context, t, "请求失败") else "请求失败")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setSelectedCount(selectedCount: Int) {
        binding?.hintText?.text = "$selectedCount/9"
    }

}
