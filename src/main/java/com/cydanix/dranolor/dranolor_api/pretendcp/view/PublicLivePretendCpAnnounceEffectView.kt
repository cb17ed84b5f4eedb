/*
 * Plays a gift announcement for a pair of members: a transparent video starts at once from the
 * gift's mp4 path, and after a delay an effect file is played with two avatars and a joined
 * nickname line filled into named layers. Progress and errors go to the registered EffectListener.
 * When the effect finishes and the current user is one of the members, a snapshot of frameLayout
 * is saved as a JPEG, uploaded, and its URL is sent to the server with the room's pk_id. Tapping
 * firstNameText then saves a new snapshot to the gallery. stopEffect removes pending mHandler
 * work, which includes an effect start that has not fired yet, and stops both players.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.view

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.util.AppInfo
import utils.BitmapSaver
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.databinding.PublicLivePretendCpAnnounceEffectViewBinding
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.effect.IEffectView
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2.GiftTransparentVideoViewV2Listener
import app.util.dpToPx as dp2pxInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import live.family.api.FamilyLiveApi
import app.live.room.DranoLorState
import app.log4.Logger2
import app.scheduling.MainDispatcher
import app.network.ApiClient
import app.net.request.enqueueCall
import session.UserSession
import app.text.isNullish
import app.live.track.ImageUploader
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date

// 假装cp播报
class PublicLivePretendCpAnnounceEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Every callback is invoked null-safely, so events are dropped until setEffectListener has
     * been called.
     */
    private var mEffectListener: EffectListener? = null

    private val TAG = "PublicLivePretendCpAnno"

    /**
     * Only the delayed effect start is posted here, so stopEffect can cancel it by clearing all
     * callbacks.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Inflated and attached to this layout at construction, so child views exist before any
     * showEffect call.
     */
    private var mBinding: PublicLivePretendCpAnnounceEffectViewBinding? = PublicLivePretendCpAnnounceEffectViewBinding
        .inflate(LayoutInflater.from(context), this, true)

    @SuppressLint("SimpleDateFormat")
    private fun getTimeStr(time: Long): String {
        var simpleDateFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return simpleDateFormat.format(Date(time))
    }


    /**
     * Uses the host's lifecycleScope when the context is a LifecycleOwner, so the work ends with
     * that lifecycle; otherwise a new main-dispatcher scope is created on each call.
     */
    private fun getViewScope(): CoroutineScope = (context as? LifecycleOwner)?.lifecycleScope
        ?: CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun setEffectListener(listener: EffectListener) {
        this.mEffectListener = listener
    }


    /**
     * A null giftSend returns before anything changes. The video and effect branches are
     * independent, so either one, both or neither may play, depending on which paths are set.
     */
    fun showEffect(
        giftSend: GiftSend?,
        members: List<Member>?,
        time: Long?,
        content: String?
    ) {
        if(giftSend == null) return
        Logger2.info(TAG, "showEffect :: giftSend " + giftSend)

        // Both name views start hidden; nameLayout appears when the delayed effect begins, and
        // firstNameText appears only after it finishes for a member user.
        mBinding?.nameLayout?.visibility = View.GONE
        mBinding?.firstNameText?.visibility = View.GONE

        mBinding?.descText?.text = getTimeStr((time ?: 0L))
        mBinding?.secondNameText?.text = content


        val giftMp4Path = giftSend.effect?.mp4EffectAbsPath
        if(!giftMp4Path.isNullish()) {
            // The error and end listeners are attached in the same coroutine, right after the
            // video source is set.
            getViewScope().launchSafe {
                mBinding?.giftVideoView?.apply {
                    setVideoFromUri(AppContext.getApplicationContext(), Uri.parse(giftMp4Path))
                }

                mBinding?.giftVideoView?.setErrorListener(object: GiftTransparentVideoViewV2Listener {
                    override fun onError(msg: String) {
                        mEffectListener?.onVideoError(this@PublicLivePretendCpAnnounceEffectView)
                    }
                    override fun onMediaInfo(what: Int, extra: Int) {}
                })

                mBinding?.giftVideoView?.setOnVideoEndedListener {
                    mEffectListener?.onVideoEnded(this@PublicLivePretendCpAnnounceEffectView)
                }
            }
        }


        val giftSvgaPath = giftSend.effect?.svgaEffectAbsPath
        if(!giftSvgaPath.isNullish()) {
            val file = File(giftSvgaPath)
            // The effect starts 6000 ms after this call unless the gift's local properties give
            // svga_start_ms.
            val svgGaStartMs = giftSend.effect?.giftLocalProperties?.svga_start_ms ?: 6000L
            // If the file is missing, the effect is skipped and no listener callback fires for it.
            if (file.exists()) {
                mHandler.postDelayed({
                    mBinding?.effectView?.mFillMode = IEffectView.FillMode.Backward
                    mBinding?.effectView?.mClearsAfterStop = false
                    mBinding?.nameLayout?.visibility = View.VISIBLE

                    // Without local properties all keys stay empty
                    val giftLocalProperties = giftSend?.effect?.giftLocalProperties
                    val key_left_avatar = giftLocalProperties?.let { it.key_left_avatar ?: "left_avatar" } ?: ""
                    val key_right_avatar = giftLocalProperties?.let { it.key_right_avatar ?: "right_avatar" } ?: ""
                    val key_name = giftLocalProperties?.let { it.key_left_name ?: "left_name" } ?: ""
                    // Keys, types, paints and values are index-aligned: two avatar layers of type
                    // 0, then one text layer of type 1. For members with nicknames "Ann" and
                    // "Bob", the values are [annAvatar, bobAvatar, "Ann & Bob"]. With only one
                    // member, the second avatar is "" and the text is "Ann & ".
                    val key_pos_layers = listOf(key_left_avatar, key_right_avatar, key_name)
                    val key_types = listOf(0, 0, 1)
                    val textPaint3 = TextPaint().apply {
                        color = Color.parseColor("#280E50")
                        isFakeBoldText = true
                        textSize = 8.dp2pxInt().toFloat()
                    }
                    // Only the third paint is styled, because only the name layer draws text.
                    val values =
                        arrayListOf(TextPaint(), TextPaint(), textPaint3)

                    mBinding?.effectView?.showEffectWithFile(
                        file,
                        key_pos_layers.toTypedArray(),
                        mutableListOf(members?.getOrNull(0)?.avatar_url ?: "", members?.getOrNull(1)?.avatar_url ?: "", (members?.getOrNull(0)?.nickname ?: "") + " & " + (members?.getOrNull(1)?.nickname ?: "")).toTypedArray(),
                        values,
                        key_types.toIntArray(),
                        true,
                        object : IEffectView.EffectCallback {
                            override fun onError(message: String) {
                                // Runs the interface's default onError before telling the
                                // listener.
                                super.onError(message)
                                mEffectListener?.onEffectError(this@PublicLivePretendCpAnnounceEffectView)
                            }
                            override fun onFinished() {

                                // The snapshot steps run only if a member's id equals the
                                // signed-in member's id.
                                val first = members?.firstOrNull { it.id == UserSession.getCurrentMemberId() }
                                if(first != null) {
                                    // The capture runs 100 ms later, after firstNameText has been
                                    // made visible in the same posted block.
                                    MainDispatcher.postDelayed(100L) {
                                        mBinding?.firstNameText?.visibility = View.VISIBLE
                                        saveBitmapToFileAndUpload()
                                    }
                                    // Each tap captures a new bitmap instead of reusing the
                                    // uploaded one. NoDoubleClickListener filters repeated taps.
                                    mBinding?.firstNameText?.setOnClickListener(object: NoDoubleClickListener() {
                                        override fun onNoDoubleClick(view: View?) {
                                            val loadBitmap = loadBitmapFromView()
                                            loadBitmap?.also {
                                                saveBitmapToGallery(context, it)
                                            }
                                        }
                                    })
                                }
                                // Reported whether or not the current user is one of the members.
                                mEffectListener?.onEffectFinished(this@PublicLivePretendCpAnnounceEffectView)
                                mBinding?.effectView?.getImageView()?.stepToPercentage(1.0, false)
                            }
                        }
                    )
                }, svgGaStartMs)
            }
        }
    }

    fun stopEffect() {
        mHandler.removeCallbacksAndMessages(null)
        mBinding?.giftVideoView?.stop()

        mBinding?.effectView?.stopEffect()
    }

    /**
     * Copies the video view's current frame into avatarImage first, so drawing frameLayout also
     * draws that frame. Returns null when the binding is gone or the layout has a zero width or
     * height.
     */
    private fun loadBitmapFromView(): Bitmap? {
        var bitmap: Bitmap? = null
        mBinding?.frameLayout?.apply {
            mBinding?.avatarImage?.setImageBitmap(this@PublicLivePretendCpAnnounceEffectView.mBinding?.giftVideoView?.bitmap)
            val width = this.width
            val height = this.height
            bitmap = if (width > 0 && height > 0) {
                // For example, a 300x400 layout gives a 300x400 ARGB_8888 bitmap, which uses
                // 480,000 bytes.
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            } else {
                return null
            }

            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.TRANSPARENT)
            draw(canvas)
        }
        return bitmap
    }

    /**
     * Names the file by the current milliseconds under the app's snapshot folder. The upload and
     * the server call happen only after BitmapSaver reports success, and the server call only when
     * the upload returns a non-null-like URL.
     */
    private fun saveBitmapToFileAndUpload() {
        Logger2.info(TAG, "saveBitmapToFileAndUpload :: ")

        val externalFilesDir = AppContext.getApplicationContext().getExternalFilesDir("/${AppInfo.getAppName(context)}/snapshot")
        val file = File(externalFilesDir, "${System.currentTimeMillis()}.jpg" )
        if (!file.exists()) {
            file.createNewFile()
        }
        val loadBitmap = loadBitmapFromView()
        if(loadBitmap == null) return

        val saveBitmapToFile = BitmapSaver.saveBitmap(loadBitmap, file, Bitmap.CompressFormat.JPEG)
        Logger2.info(TAG, "saveBitmapToFileAndUpload :: save to file success")

        if(saveBitmapToFile) {
            ImageUploader.uploadImage(file) { url ->
                if (!url.isNullish()) {
                    // Uses 0 as the scene id when there is no live room or ext.
                    val pkId = DranoLorState.liveRoom?.ext?.pk_id ?: 0
                    ApiClient.instance.getDefaultService(FamilyLiveApi::class.java)
                        .savePublishImage(sceneId = pkId, image = url.orEmpty())
                        .enqueueCall() {
                            onResponse { call, response ->
                                Logger2.info(TAG, "saveBitmapToFileAndUpload :: upload success")
                            }
                        }
                }
            }
        }
    }

    /**
     * On API 29 and later, writes through MediaStore into Pictures/<app name>. On older versions,
     * writes to a Pictures/<app name> folder inside the app's external files directory.
     */
    private fun saveBitmapToGallery(
        context: Context,
        bitmap: Bitmap,
        displayName: String = "image_${System.currentTimeMillis()}.jpg"
    ) {
        val outputStream: OutputStream? = when {
            // Android 10+（API 29）
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/${AppInfo.getAppName(AppContext.getApplicationContext())}")
                }
                val uri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                // A null insert result leaves the stream null, which leads to the failure toast.
                uri?.let { context.contentResolver.openOutputStream(it) }
            }

            // Android 9 及以下
            else -> {
                val imageDir = File(
                    context.getExternalFilesDir(null),
                    "Pictures/${AppInfo.getAppName(AppContext.getApplicationContext())}"
                )
                // mkdirs also creates any missing parent directories before the output stream
                // is opened.
                if (!imageDir.exists()) imageDir.mkdirs()
                val imageFile = File(imageDir, displayName)
                // An existing file with the same displayName is overwritten.
                FileOutputStream(imageFile)
            }
        }

        // isSaveOk is null when no stream was opened and false when compression fails; the
        // success toast shows only when the compress call succeeded.
        val isSaveOk = outputStream?.use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        }

        // A null result (no stream) and a false result (compress failed) both take the failure
        // branch.
        if(isSaveOk == true) {
            ToastUtils.showToastCentered("图片保存成功")
        } else {
            ToastUtils.showToastCentered("保存失败")
        }
        // Fires after both success and failure, so the listener cannot tell which one happened
        // from this call.
        mEffectListener?.onBitmapSaved(this)
    }

    /**
     * Every callback receives this view, so one listener can serve several announcement views.
     */
    interface EffectListener {
        fun onVideoEnded(view: View)
        fun onEffectFinished(view: View)
        fun onVideoError(view: View)
        fun onEffectError(view: View)
        fun onBitmapSaved(view: View)
    }
}
