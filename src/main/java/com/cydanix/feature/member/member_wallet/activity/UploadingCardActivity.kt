/*
 * Lets the user supply the front and back photos of an identity card, uploads each one and shows
 * it in its slot, enabling the bottom button once both sides are in. A tap on either slot opens
 * UploadingCardDialog. The gallery path runs selectLocalPicture, then postCardInfo (which may
 * compress the file on a background executor), then realUpload, then displayCard. The camera path
 * starts UploadingCardCameraActivity, and onActivityResult hands its returned path to displayCard.
 * The two posted flags are shared state that notifySubmit reads to update the button, and the
 * picker needs the headless fragment added in onCreate.
 */
package com.cydanix.feature.member.member_wallet.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.config5.CacheDirs
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.transTo
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.member.member_wallet.R
import com.cydanix.feature.member.member_wallet.databinding.ActivityUploadingCardBinding
import com.cydanix.feature.member.member_wallet.dialog.UploadingCardDialog
import com.velneto.core.uikit.picker.PickerDelegateFragment
import app.common.ScreenUtils2
import app.common.StatusBarUtils
import app.util.dpToPx as dp2pxInt
import app.compress2.CompressHelper
import app.compress2.AbstractCompressTask
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.permission2.PermissionManager
import app.net.request.request
import app.scheduling.MainDispatcher
import app.coroutine2.Globals.ToastUtils
import app.util.AppInfo
import member.wallet.api.WalletApi
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 上传身份证照片
 */
class UploadingCardActivity : AppCompatActivity() {
    /**
     * Headless fragment with no view. It is attached in addFragment and passed to the picker
     * through skip.
     */
    private val fragment = Fragment()
    /**
     * Set to true when an image is displayed and never cleared, so replacing a side keeps its flag
     * true.
     */
    private var cardFrontPosted = false
    private var cardBackPosted = false
    private var mNameTitle: String? = null
    /**
     * Single-thread executor, so compression jobs run one at a time in the order they were
     * submitted.
     */
    private val mCompressExecutor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "public-compress-card-back")
        }
    }

    /**
     * Nullable binding; every access goes through ?. so view updates are skipped while it is null.
     */
    var mBinding: ActivityUploadingCardBinding? = null
    companion object {
        /**
         * Request code for the camera activity, matched again in onActivityResult.
         */
        const val FACEU_CAMERA_UPLOAD_RESULT = 0x101011
        /**
         * Side keys used to route images to a slot; realUpload also sends the key as the text
         * "type" part of the upload.
         */
        var ID_CARD_POSITIVE = "id-card-front"
        var ID_CARD_REVERSE = "id-card-back"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_uploading_card) as ActivityUploadingCardBinding?
        val ws = StatusBarUtils.instance
        ws.setStatusBarColor2(
            this,
            ContextCompat.getColor(this, R.color.m_base_window_background),
            0
        )
        initView()
        addFragment()
    }

    private fun addFragment() {
        // runCatching swallows any exception from the transaction, so the screen still opens if
        // the fragment cannot be added.
        runCatching {
            supportFragmentManager.beginTransaction().add(fragment, "").commit()
        }
    }

    /**
     * Uses file when given, otherwise File(path); a type matching neither key shows nothing.
     */
    private fun displayCard(type: String, file: File? = null, path: String = "") {
        if (type == ID_CARD_POSITIVE) {
            if (file != null) {
                displayCardFront(file)
            } else {
                displayCardFront(File(path))
            }
        } else if (type == ID_CARD_REVERSE) {
            if (file != null) {
                displayCardBack(file)
            } else {
                displayCardBack(File(path))
            }
        }
    }

    private fun displayCardBack(file: File) {
        // The flag is set only when the binding exists, but notifySubmit runs either way.
        mBinding?.run {
            cardBackPosted = true
            ImageLoader.loadFile(rightImage, file)
        }
        notifySubmit()
    }

    private fun displayCardFront(file: File) {
        mBinding?.run {
            cardFrontPosted = true
            ImageLoader.loadFile(leftImage, file)
        }
        notifySubmit()
    }

    private fun initView() {
        mNameTitle = intent?.getStringExtra("name_title")
        val mHtmlStr = "确保证件清晰完整、属于<font color=\"#078CFF\">${mNameTitle}</font>本人"
        // The single-argument Html.fromHtml renders the font tag, so the name appears in the given
        // colour.
        mBinding?.titleText?.text = Html.fromHtml(mHtmlStr)
        mBinding?.titleBar
            ?.setLeftImg(0)
            ?.setMiddleTitle("上传您的身份证照片")
            ?.leftImg
            ?.setOnClickListener {
                finish()
            }
        mBinding?.topLayout?.setOnClickListener {
            showUpLoadingCard(ID_CARD_POSITIVE)
        }
        mBinding?.bottomLayout?.setOnClickListener {
            showUpLoadingCard(ID_CARD_REVERSE)
        }
        // Slot width is the screen width minus 14dp on each side; e.g. a 1080px screen at density
        // 3 gives 1080 - 42*2 = 996px.
        val allWidth: Int = ScreenUtils2.screenWidth(this) - dp2pxInt(14) * 2
        mBinding?.topLayout?.layoutParams?.width = allWidth

        // Keeps a 333:196 aspect ratio; for 996px wide this is 996/333*196 = 586.2, truncated to
        // 586px.
        mBinding?.topLayout?.layoutParams?.height = ((allWidth / 333.0f) * 196).toInt()

        mBinding?.bottomLayout?.layoutParams?.width = allWidth
        mBinding?.bottomLayout?.layoutParams?.height = ((allWidth / 333.0f) * 196).toInt()
        mBinding?.hintText?.setOnClickListener {
            finish()
        }
        // Both flags start false, so this first call leaves the button disabled with dimmed text.
        notifySubmit()
        // Any missing config value falls back to "" or an empty list, which highlightKeywords
        // returns unstyled.
        val moduleConfig: AppConfiguration? =
            ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        mBinding?.submitText?.let {
            it.text = highlightKeywords(
                originalText = moduleConfig?.upload_card_safe_tips?.ori_text ?: "",
                keywords = moduleConfig?.upload_card_safe_tips?.key_words
                    ?: emptyList()
            )
        }
    }

    private fun notifySubmit() {
        mBinding?.hintText?.isEnabled = cardFrontPosted && cardBackPosted
        if (cardFrontPosted && cardBackPosted) {
            // Both states share one background; only the text alpha differs, full white here and
            // 0x66 alpha below.
            mBinding?.hintText?.setBackgroundResource(R.drawable.background_create_order_bg)
            mBinding?.hintText?.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            mBinding?.hintText?.setBackgroundResource(R.drawable.background_create_order_bg)
            mBinding?.hintText?.setTextColor(Color.parseColor("#66FFFFFF"))
        }
    }

    /**
     * Files over 2 MiB (2,097,152 bytes) are compressed on the executor before upload; smaller
     * files upload at once.
     */
    private fun postCardInfo(type: String, path: String) {
        var file: File = File(path)

        val size: Long = file.length()
        if (size > 2 * 1024 * 1024) {
            try {
                val dir =
                    CacheDirs.getDirForTag("image_compressed" + System.currentTimeMillis())
                // A null cache dir passes a null output dir to the compress task.
                val outPutPath = if (dir != null) dir.absolutePath else null

                // file is replaced only when compression returns a non-blank path, so a failed or
                // blank result uploads the original.
                mCompressExecutor.submit {
                    try {
                        val task = AbstractCompressTask.createBitmapTask(this, path)
                        task.setOutputDir(outPutPath)
                        val newPath = CompressHelper.compress(task) {
                        }
                        if (newPath != null && !newPath.isBlank()) {
                            file = File(newPath)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The upload is posted back through MainDispatcher because realUpload updates
                    // views.
                    MainDispatcher.postDelayed {
                        realUpload(file, type)
                    }
                }
            } catch (throwable: Exception) {
                // If scheduling throws, for example the executor rejects work after onDestroy has
                // shut it down, the original file uploads directly.
                realUpload(file, type)
            }
        } else {
            realUpload(file, type)
        }
    }

    /**
     * Sends the image as the "image" multipart part together with the side key. Only a successful
     * response displays the card and sets its flag; errors and failures just hide the loader.
     */
    fun realUpload(file: File, type: String) {
        // A missing file shows a toast and sends no request.
        if (!file.exists()) {
            ToastUtils.showToast("文件不存在")
            return
        }
        val imageBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val imagePart = MultipartBody.Part.createFormData("image", file.name, imageBody)
        val typeBody = RequestBody.create("text/plain".toMediaTypeOrNull(), type)
        mBinding?.loadingView?.show()
        val walletApi = ApiClient.instance.getDefaultService(WalletApi::class.java)
        walletApi.uploadIdCardImage(
            type = typeBody,
            body = imagePart
        ).request {
            onResponse { _, response ->
                mBinding?.loadingView?.hide()
                displayCard(type, file)
            }
            onError { _, _ ->
                mBinding?.loadingView?.hide()
            }
            onFailure { _, _ ->
                mBinding?.loadingView?.hide()
            }
        }
    }

    /**
     * 从相册选择图片
     */
    private fun selectLocalPicture(type: String) {
        // No picker is opened for an activity that AppInfo reports as not valid.
        if (!AppInfo.isActivityValid(this)) {
            return
        }
        val builder: PickerDelegateFragment.Builder = PickerDelegateFragment.Builder()
        // One selection only, auto-compressed and converted; the listener reads just the first
        // item.
        builder
            .setAutoCompress(true)
            .setAutoConvert(true)
            .setMaxSelectCount(1)
            .setListener { medias ->
                if (medias.isNullOrEmpty()) {
                    ToastUtils.showToast(getString(R.string.select_photo_first))
                    return@setListener
                }
                val newList = medias.transTo()
                val mPicList = ArrayList<LocalMedia>()
                mPicList.addAll(newList)
                if (newList.isNotEmpty()) {
                    val file = File(newList[0].path)
                    if (file.exists()) {
                        // The type was captured when this side's dialog opened, so each result
                        // goes to the slot that was tapped.
                        if (type == ID_CARD_POSITIVE) {
                            postCardInfo(ID_CARD_POSITIVE, file.absolutePath)
                        } else if (type == ID_CARD_REVERSE) {
                            postCardInfo(ID_CARD_REVERSE, file.absolutePath)
                        }
                    } else {
                        ToastUtils.showToast("文件不存在")
                    }
                }
            }
            .skip(fragment)
    }

    private fun showUpLoadingCard(type: String) {
        val view = UploadingCardDialog(type, object : UploadingCardDialog.UploadListener {
            override fun onPrimaryAction(type: String?) {
                // A null type from the dialog falls back to the front side.
                selectLocalPicture(type ?: ID_CARD_POSITIVE)
            }

            override fun onSecondaryAction(type: String?) {
                PermissionManager.instance
                    .requestPermissions(this@UploadingCardActivity, arrayOf(Manifest.permission.CAMERA)) {
                        onGranted {
                            // The side key travels to the camera activity as "type", and
                            // onActivityResult reads it back along with "path".
                            startActivityForResult(Intent(this@UploadingCardActivity, UploadingCardCameraActivity::class.java).putExtra("type", type), FACEU_CAMERA_UPLOAD_RESULT)
                        }
                        onDenied {
                            ToastUtils.showToast("请开启相机权限");
                        }
                    }
            }
        })
        view.show(supportFragmentManager, "UploadingCardDialog")
    }

    /**
     * Wraps the single keyword in a list for highlightKeywords.
     */
    fun highlightKeyword(originalText: String, keyword: String): SpannableString {
        val keywordsList = listOf(keyword)
        return highlightKeywords(originalText, keywordsList)
    }

    /**
     * 高亮显示多个关键词
     */
    fun highlightKeywords(
        originalText: String, keywords: List<String>,
    ): SpannableString {
        // Each non-empty keyword is searched case-insensitively and every match is made bold. E.g.
        // "Safe and SAFE" with keyword "safe" bolds ranges (0,4) and (9,13).
        val spannableString = SpannableString(originalText)

        if (keywords.isEmpty() || originalText.isEmpty()) {
            return spannableString
        }

        // The set merges identical ranges when a keyword is repeated; overlapping ranges from
        // different keywords each get their own span.
        val highlightedIndices = mutableSetOf<Pair<Int, Int>>()

        for (keyword in keywords) {
            if (keyword.isEmpty()) continue

            var startIndex = 0
            while (startIndex != -1) {
                startIndex =
                    originalText.indexOf(keyword, startIndex, true)

                if (startIndex != -1) {
                    val end = startIndex + keyword.length
                    highlightedIndices.add(Pair(startIndex, end))
                    // Searching resumes at the end of the match, so matches of one keyword never
                    // overlap; "aaaa" with "aa" gives (0,2) and (2,4).
                    startIndex = end
                }
            }
        }

        for ((start, end) in highlightedIndices) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    override fun onDestroy() {
        // shutdown lets a queued compression finish but refuses new jobs.
        mCompressExecutor.shutdown()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. The camera path is shown directly without realUpload here; a
        // missing type defaults to the front side and a missing path becomes "".
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FACEU_CAMERA_UPLOAD_RESULT) {
                val type = data?.getStringExtra("type") ?: ID_CARD_POSITIVE
                val path = data?.getStringExtra("path") ?: ""
                displayCard(type, path = path)
            }
            // Refreshes the button for any OK result, whatever the request code.
            notifySubmit()
        }
    }

}
