/*
 * Runs a capture screen for one side of an identity card. The card side comes from the intent's
 * "type" extra, and it sets the prompt text. Each photo path from cameraView goes to realUpload. A
 * photo over 2 MB is first compressed on a single background thread, and the call to realUpload is
 * posted back to the main thread. realUpload sends the image and the type as a multipart request.
 * On success it returns the path and type to the caller with RESULT_OK and finishes. onDestroy
 * shuts the compression executor down.
 */
package com.cydanix.feature.member.member_wallet.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.common.StatusBarUtils
import app.compress2.AbstractCompressTask
import app.compress2.CompressHelper
import app.config5.CacheDirs
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.log4.Logger2
import app.net.request.request
import app.network.ApiClient
import app.resources5.LayoutResourceIds
import app.resources5.ThemeResourceIds
import app.scheduling.MainDispatcher
import app.text.isNullish
import app.util.AppInfo
import com.cydanix.feature.member.member_wallet.databinding.ActivityUploadingCardCameraBinding
import com.cydanix.member.common.utils.NoDoubleClickListener
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import member.wallet.api.WalletApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadingCardCameraActivity : AppCompatActivity() {
    var mBinding: ActivityUploadingCardCameraBinding? = null
    /**
     * Lazy, so the thread exists only once the executor is first used. Being single-threaded,
     * several large photos compress one after another, in the order they were submitted.
     */
    private val mCompressExecutor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor {
            Thread(it, "public-compress-card-back")
        }
    }
    /**
     * Stays null when the intent has no "type" extra. realUpload reads it twice: once for the
     * request field and once for the result extra.
     */
    var type: String? = null

    private fun initListener() {
        // In this layout shutterImage closes the screen without a result, and backButton is what
        // takes the photo.
        mBinding?.shutterImage?.setOnClickListener {
            finish()
        }
        mBinding?.backButton?.setOnClickListener(object : NoDoubleClickListener(1000L){
            override fun onNoDoubleClick(v: View?) {
                mBinding?.cameraView?.takePicture()
            }
        })
        // Called with the saved photo path. Each path leads to one realUpload call, either
        // directly or after compression.
        mBinding?.cameraView?.setOnPathChangedListener {
            Logger2.error("UploadingCardCameraActivity", "-----拍摄的照片路径：$it")
            // These are vars so the background task can swap in the compressed file and path
            // before its posted upload reads them.
            var file = File(it)
            var compressFilePath: String? = it

            // Images larger than 2 MB are compressed off the main thread before uploading
            if (file.length() > 2 * 1024 * 1024) {
                try {
                    // The millisecond timestamp gives each compression its own cache folder. If
                    // getDirForTag returns null, outputPath is null as well.
                    val cacheDir = CacheDirs.getDirForTag("image_compressed${System.currentTimeMillis()}")
                    val outputPath = cacheDir?.absolutePath
                    mCompressExecutor.submit(Runnable {
                        try {
                            val compressTask = AbstractCompressTask.createBitmapTask(this, it)
                            compressTask.setOutputDir(outputPath)
                            // A null or nullish result leaves file and compressFilePath pointing at
                            // the original, so the upload then falls back to the uncompressed
                            // photo.
                            val compressed = CompressHelper.compress(compressTask, { value -> })
                            if (compressed != null && !compressed.isNullish()) {
                                file = File(compressed)
                                compressFilePath = compressed
                            }
                        } catch (e: Exception) {
                            Logger2.error("UploadingCardCameraActivity", "-----compress error: $e")
                        }
                        // This runs whether compression worked or threw. realUpload changes views
                        // and may finish the activity, so it goes back to the main thread.
                        MainDispatcher.post { realUpload(file, compressFilePath) }
                    })
                } catch (e: Exception) {
                    Logger2.error("UploadingCardCameraActivity", "-----compress error: $e")
                    // If submit itself throws, the original file is uploaded right away on the
                    // current thread. For example, an executor that is already shut down rejects
                    // new tasks.
                    realUpload(file, it)
                }
                // Returning here skips the direct upload below, so a large photo is uploaded once,
                // from the compress task or, when that cannot start, from the catch above.
                return@setOnPathChangedListener
            }
            realUpload(file, it)
        }

    }

    private fun initSurfaceView() {
        // Only the exact value "id-card-front" picks the portrait-side prompt. Null or any other
        // value shows the emblem-side prompt.
        type = intent?.getStringExtra("type")
        if (type == "id-card-front") {
            mBinding?.topRectView?.text = "请拍摄身份证人像面"
        } else {
            mBinding?.topRectView?.text = "请拍摄身份证国徽面"
        }
    }

    fun realUpload(file: File, path: String?) {
        if (!file.exists()) {
            ToastUtils.showToastCentered("文件不存在")
            return
        }

        // The image is sent as a multipart part named "image", using the file's own name, so a
        // compressed file goes up under its new name.
        var requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        var body = MultipartBody.Part.createFormData("image", file.name, requestFile)
        // This local type shadows the property and holds the request body. A null property is sent
        // as an empty text part.
        var type = RequestBody.create("text/plain".toMediaTypeOrNull(), this.type.orEmpty())

        // Every callback below hides this loader again, except a response that arrives after the
        // activity is no longer valid.
        mBinding?.loadingView?.show()
        ApiClient.instance.getDefaultService(WalletApi::class.java).uploadIdCardImage(
                type,
                body
        ).request {
            onResponse { call, response ->
                if (!AppInfo.isActivityValid(this@UploadingCardCameraActivity)) return@onResponse
                mBinding?.loadingView?.hide()
                // path is the compressed path when compression produced one, and otherwise the
                // original capture path.
                setResult(Activity.RESULT_OK, Intent().putExtra("path", path).putExtra("type", this@UploadingCardCameraActivity.type))
                finish()
            }
            // On an error or a failure only the loader is hidden. The screen stays open, so the
            // user can take another photo.
            onError { call, response ->
                mBinding?.loadingView?.hide()
            }
            onFailure { call, throwable ->
                mBinding?.loadingView?.hide()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.activityUploadingCardCamera)
        StatusBarUtils.setStatusBarColor2(this, ContextCompat.getColor(this, ThemeResourceIds.statusBarColor), 0);
        window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        // These flags let the layout draw behind the status bar. fitsSystemWindows = false stops
        // the decor view from padding for it.
        window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.decorView.fitsSystemWindows = false
        initSurfaceView()
        initListener()
        mBinding?.hintText?.text = "${AppContext.computeAppName()}保障您的信息安全"
    }

    override fun onDestroy() {
        // shutdown refuses new tasks but lets a compression already running finish. That task can
        // still post realUpload after this point.
        mCompressExecutor.shutdown()
        super.onDestroy()
    }
}
