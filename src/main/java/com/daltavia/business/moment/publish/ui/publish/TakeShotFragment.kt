/*
 * Runs the take-photo screen: a CameraX preview whose shutter captures a JPEG, reshapes it to the
 * preview's size and shape with rounded corners, saves it and opens the publish route with its
 * path. An album entry instead sends picked photos or a video to the publish route. onCreate
 * restores the front/back choice into cameraSelector, initView caches binding views, bindData
 * wires listeners and asks for the camera, onResume resets the views and binds the camera when
 * permitted, and onPause unbinds it. cameraSelector is shared state: bindUseCase binds with it and
 * cropAndRoundImage mirrors front-camera shots by it. Camera permission requests are throttled
 * after a denial, and a guide overlay leads to app settings after repeated permanent denials.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import com.luck.picture.lib.entity.LocalMedia
import com.opensource.svgaplayer.SVGAImageView
import app.util.FileUtils
import utils.BitmapSaver as ImageSaver
import com.cydanix.core.common.data.member.Member
import com.cydanix.hide as gone
import com.cydanix.show as visible
import com.velneto.core.uikit.picker.PhotoPickerItem
import com.velneto.core.uikit.picker.PickerDelegateFragment
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.business.moment.publish.databinding.FragmentTakeShotBinding
import com.daltavia.business.moment.publish.ui.view.CircleProgressBar
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.DialogController.DialogQueueManager
import com.daltavia.core.uikit.dialog.UikitBottomMenuDialog
import com.daltavia.core.uikit.view.UiKitBorderRoundBlurView
import com.daltavia.feature.moment.friend.ui.dialog.BecomeCloseFriendDialog
import com.daltavia.mvvm.AbsBaseFragment
import com.daltavia.mvvm.NoViewModel
import app.network.ApiClient
import momentevent.MakeFriendsEvent as BecomeCloseFriendEvent
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext
import core.ChannelChecker
import app.coroutine2.Globals.ToastUtils
import app.base2.EventBus as EventBusManager
import app.classlist.ClassNameList
import guide.PermissionGuideConfig
import app.friend.InviteCodeManager as InviteCodeChecker
import invitecode.InviteCodeChecker as InviteCodeCache
import app.storage4.KvStoreManager
import logging.LogUtil as LogUtils
import app.moment.api2.MomentApi
import publish.storage.PublishStorageCache as MomentStorageCache
import app.generated.AppLogger
import momentpublish.R
import app.generated.MomentPublishGuide
import app.live.cpgift.NavManager as Navigator
import retrofit2.Call as ApiCall
import app.net.request.ResponseCallback as ApiCallback
import app.permission2.PermissionManager
import app.track2.TrackerFacade as PermissionTracker
import router.Router
import session.UserSession
import app.scheduling.MainDispatcher as ThreadUtils
import app.analytics.EventTracker as PermissionReporter
import app.track2.TrackerFacade as EventTracker
import app.util.AppInfo
import mainevent.RefreshCloseFriendWidgetEvent
import java.io.File
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

/**
 * 拍照 Fragment
 */
class TakeShotFragment :
    AbsBaseFragment<NoViewModel, FragmentTakeShotBinding>(true) {

    /**
     * newInstance stores the flag in the arguments bundle under "from_register", which bindData
     * copies into fromRegister; building the fragment by its constructor leaves it false.
     */
    companion object {
        fun newInstance(fromRegister: Boolean): TakeShotFragment {
            return TakeShotFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("from_register", fromRegister)
                }
            }
        }
    }

    /**
     * These view fields are copied from the binding in initView and stay null before that, so
     * every use goes through a safe call and does nothing while unset.
     */
    private var mLiveShotImageView: ImageView? = null
    private var mLiveShotSVGAImageView: SVGAImageView? = null
    private var mRecordTimerMask: UiKitBorderRoundBlurView? = null
    private var mIvShotImageView: ImageView? = null  // 拍照预览
    private var mTakePicBtn: CircleProgressBar? = null  // 拍照按钮
    private var mTakeVideoBt: View? = null  // 视频录制按钮
    private var mRecordTimer: TextView? = null  // 录制计时器
    private var mShotOperationll: View? = null  // 操作视图（关闭，切换摄像头）
    private var mSwitchCamera: View? = null  // 切换摄像头
    private var mPreviewView: PreviewView? = null  // CameraX 预览视图
    private var mCameraMask: View? = null  // 摄像头遮罩
    /**
     * Set from the arguments in bindData and also writable through setFromRegister.
     */
    private var fromRegister = false

    // CameraX 相关
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Replaced with a new instance on every bindUseCase call.
     */
    private var preview: Preview? = null
    /**
     * Replaced on every bindUseCase call; savePic takes pictures through whichever instance was
     * bound last, and while it is still null no picture is taken.
     */
    var imageCapture: ImageCapture? = null
    /**
     * Overwritten in onCreate from the stored "is_before_camera" flag and on each camera switch;
     * cropAndRoundImage compares it to DEFAULT_FRONT_CAMERA to decide on mirroring.
     */
    var cameraSelector: CameraSelector =
        CameraSelector.DEFAULT_BACK_CAMERA  // Default camera selector

    private var mCurrentMember: Member? = UserSession.getInstance().getCurrentMember()

    /**
     * 当前是否处于拍照任务状态
     */
    private var isTaskVisible = true
    private var isWidgetGuide = true

    /**
     * Flipped by the live-shot icon and written to the key-value store under "is_live_shot_open"
     * on every toggle.
     */
    var mIsLiveShotToggle = false
    /**
     * True selects the front camera; persisted under "is_before_camera" and read back in onCreate.
     */
    var mIsFaceFront = false // 标记闪音是否点击 以及前后置摄像头

    @Volatile
    private var mIsTakingPhoto = false

    /**
     * Builds a new Preview and ImageCapture each time and binds both to this fragment's lifecycle
     * with the current cameraSelector, so the camera follows the fragment's start and stop. Called
     * only from startCamera once the provider future has completed.
     */
    private fun bindUseCase() {
        preview = Preview.Builder()
            .setTargetAspectRatio(1)
            .build()
            .also {
                // If initView has not yet set mPreviewView, the surface provider is null and
                // frames have nowhere to show.
                it.setSurfaceProvider(mPreviewView?.surfaceProvider)
            }

        imageCapture = ImageCapture.Builder()
            .setCaptureMode(1)
            .build()

        try {
            // Unbinding first releases the previous preview/capture pair, so a camera switch
            // replaces the bound use cases instead of adding to them.
            cameraProvider?.unbindAll()
            cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageCapture)
        } catch (e: Exception) {
            // A failed bind is only logged; the preview stays empty and imageCapture holds the
            // new, unbound instance.
            LogUtils.log(TAG, "bindUseCase :: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 检查相机权限状态
     */
    private fun checkCameraPermission() {
        // Shows the guide overlay only when CAMERA is not granted; onResume calls this only when
        // PermissionGuideConfig is enabled.
        if (ContextCompat.checkSelfPermission(AppContext.get(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            updatePermissionGuideUI(false)
        } else {
            updatePermissionGuideUI(true)
        }
    }

    /**
     * Works only while attached and logged in; the enqueued dialog's action posts
     * BecomeCloseFriendEvent. bindData calls this after the permission step when a valid code is
     * cached.
     */
    fun checkInviteCode() {
        if (context != null && UserSession.isLoggedIn()) {
            InviteCodeChecker.readClipboardInvite(requireContext()) { bean ->
                DialogQueueManager.enqueue(BecomeCloseFriendDialog(bean) {
                    EventBusManager.post(BecomeCloseFriendEvent())
                })
            }
        }
    }

    /**
     * @description 将图片裁剪为与 cameraPreview 宽高比一致的尺寸（居中剪裁），并添加圆角，同时修正前置摄像头的镜像问题
     *
     * @param photoFile 原始图片文件
     * @return 裁剪后的 Bitmap，若发生异常则返回 null
     */
    fun cropAndRoundImage(photoFile: File): Bitmap? {
        // Decode, read EXIF rotation, center-crop to the target ratio, scale, rotate and mirror,
        // then mask with rounded corners. Example: preview 1080x1080, photo 4000x3000 tagged
        // ROTATE_90 gives target 1080x1080; 4000*1080 > 1080*3000 so startX = (4000 -
        // 1080/(1080/3000))/2 = 500, a 3000x3000 crop from x=500, scaled to 1080x1080 and rotated
        // 90 degrees. A file that fails to decode gives a null bitmap whose width access throws;
        // the catch below then returns null.
        try {
            // 1. 加载原始图片为 Bitmap
            val originalBitmap = BitmapFactory.decodeFile(photoFile.absolutePath)

            // 2. 获取图片预览框架（cameraPreview）的尺寸
            val previewWidth = mBinding?.cameraPreview?.width ?: 0
            // Both sizes are 0 when the binding is gone or the view is not laid out; the zero-size
            // bitmap calls below then throw, and the catch returns null.
            val previewHeight = mBinding?.cameraPreview?.height ?: 0

            // 6. 检查图片方向
            val exif = ExifInterface(photoFile.absolutePath)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // Flip and transpose orientations fall into the else branch and get no rotation.
            val rotationAngle = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
            // For a quarter turn the crop target uses the preview's sides swapped, so the later
            // rotation brings it back to the preview's size; a 1080x1920 preview with 90 degrees
            // crops to 1920x1080 and ends as 1080x1920.
            val swapSides = rotationAngle == 90 || rotationAngle == 270
            val targetWidth = if (swapSides) previewHeight else previewWidth
            val targetHeight = if (swapSides) previewWidth else previewHeight

            // 3. 计算裁剪后的图片尺寸，使其宽高比与预览框架一致
            val originalWidth = originalBitmap.width
            val originalHeight = originalBitmap.height
            var startX = 0
            var startY = 0

            // Compares aspect ratios by cross-multiplying, with no division: true when the photo
            // is wider than the target, so columns are trimmed, otherwise rows.
            if (originalWidth * targetHeight > targetWidth * originalHeight) {
                // 原始图片宽度较大，按高度裁剪
                startX = ((originalWidth - targetWidth / (targetHeight.toFloat() / originalHeight)) / 2).toInt()
            } else {
                // 原始图片高度较大，按宽度裁剪
                startY = ((originalHeight - targetHeight / (targetWidth.toFloat() / originalWidth)) / 2).toInt()
            }

            // 4. 裁剪图片
            val croppedBitmap = Bitmap.createBitmap(
                originalBitmap,
                startX,
                startY,
                originalWidth - startX * 2,
                originalHeight - startY * 2
            )

            // 5. 缩放图片到预览框架的大小
            val scaledBitmap = Bitmap.createScaledBitmap(
                croppedBitmap,
                targetWidth,
                targetHeight,
                true
            )

            // 创建一个旋转和镜像矩阵
            val matrix = Matrix()
            // Rotation comes first, so the mirror that follows flips the image about its upright
            // vertical axis.
            if (rotationAngle != 0) {
                matrix.postRotate(rotationAngle.toFloat())
            }
            // Compared by equality with the front-camera constant, so this follows whatever
            // cameraSelector holds when the crop runs.
            if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
                // 如果是前置摄像头，则进行水平翻转（镜像）
                matrix.postScale(-1f, 1f)
            }

            // 7. 应用旋转和翻转矩阵
            val rotatedBitmap = Bitmap.createBitmap(
                scaledBitmap,
                0,
                0,
                scaledBitmap.width,
                scaledBitmap.height,
                matrix,
                true
            )

            // 8. 添加圆角效果
            val roundedBitmap = Bitmap.createBitmap(
                previewWidth,
                previewHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(roundedBitmap)
            val paint = Paint().apply {
                isAntiAlias = true
            }
            val rect = RectF(0f, 0f, previewWidth.toFloat(), previewHeight.toFloat())
            val radius = 50f // 设置圆角半径
            // The opaque rounded rectangle becomes a mask; with SRC_IN the photo drawn next shows
            // only where the mask is, leaving the four corners transparent.
            canvas.drawRoundRect(rect, radius, radius, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(rotatedBitmap, 0f, 0f, paint)

            // 返回处理后的 Bitmap
            return roundedBitmap

        } catch (e: Exception) {
            // Any failure in the pipeline is logged and reported as null, which savePic turns into
            // its failure toast.
            Log.e("CameraX", "Error while processing image: ${e.message}", e)
            return null
        }
    }

    /**
     * An empty or null selection shows a toast and stops. Items with blank paths are dropped, and
     * if every item had one the route still opens, with an empty list.
     */
    fun handlerSelectedPhotoOrVideo(photoOrVideo: List<PhotoPickerItem>?) {
        if (photoOrVideo.isNullOrEmpty()) {
            ToastUtils.show(getString(R.string.moment_publish_select_empty))
            return
        }
        val list = mutableListOf<LocalMedia>()
        for (item in photoOrVideo) {
            if (!item.filePath.isNullOrBlank()) {
                list.add(
                    LocalMedia().apply {
                        path = item.filePath
                        mimeType = item.mimeType
                        duration = item.duration
                    }
                )
            }
        }
        // Shared by both the photo and video pickers, so a picked video also goes under type
        // "photo".
        Router.build("/moment/publish")
            .withParam("creat_moment_refer_page", "member_moment")
            .withParam("type", "photo")
            .withParam("selected_medias", list)
            .navigate()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListeners() {
        // The system back action and the close icon below both clear
        // MomentPublishGuide.isRouteTakeShot before popping this page.
        setOnBackListener {
            MomentPublishGuide.isRouteTakeShot = false
            Navigator.popBackStack()
        }

        // Each listener here is given a 500 ms NoDoubleClickListener interval; the shutter button
        // gets 1000 ms.
        mBinding?.closeImage?.setOnClickListener(object : NoDoubleClickListener(500L) {
            override fun onNoDoubleClick(v: View) {
                MomentPublishGuide.isRouteTakeShot = false
                Navigator.popBackStack()
            }
        })

        mLiveShotImageView?.setOnClickListener(object : NoDoubleClickListener(500L) {
            @SuppressLint("UseCompatLoadingForDrawables")
            override fun onNoDoubleClick(v: View) {
                EventTracker.trackClick(
                    "takephoto",
                    "flip"
                )
                // Flips the flag, persists it, then swaps the icon to match the new state.
                mIsLiveShotToggle = !mIsLiveShotToggle
                KvStoreManager.getStore().put(
                    "is_live_shot_open",
                    mIsLiveShotToggle
                )
                mLiveShotImageView?.setImageDrawable(
                    if (mIsLiveShotToggle) {
                        resources.getDrawable(R.drawable.ic_live_shot_open)
                    } else {
                        resources.getDrawable(R.drawable.ic_live_shot_close)
                    }
                )
            }
        })

        mBinding?.switchCameraImage?.setOnClickListener(object : NoDoubleClickListener(500L) {
            override fun onNoDoubleClick(v: View) {
                // Without CAMERA the switch stops here, so neither the stored front/back choice
                // nor the selector changes.
                if (ContextCompat.checkSelfPermission(
                        AppContext.get(),
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ToastUtils.show("请先开启相机权限")
                    return
                }

                EventTracker.trackClick(
                    "takephoto",
                    "flip"
                )
                mIsFaceFront = !mIsFaceFront
                KvStoreManager.getStore().put(
                    "is_before_camera",
                    mIsFaceFront
                )
                // The selector is derived from the flag and startCamera rebinds the whole
                // pipeline; cropAndRoundImage later reads the same selector for mirroring.
                cameraSelector = if (mIsFaceFront) {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                } else {
                    CameraSelector.DEFAULT_BACK_CAMERA
                }
                startCamera()
            }
        })

        mBinding?.albumLayout?.setOnClickListener(object : NoDoubleClickListener(500L) {
            override fun onNoDoubleClick(v: View) {
                onClickAlbum()
            }
        })

        mBinding?.toolImage?.setOnClickListener(object : NoDoubleClickListener(500L) {
            override fun onNoDoubleClick(v: View) {
                Navigator.navigate(PublicEmojiTypeFragment())
            }
        })

        mTakePicBtn?.run {
            setOnClickListener(object : NoDoubleClickListener(1000L) {
                override fun onNoDoubleClick(v: View) {
                    if (ContextCompat.checkSelfPermission(
                            AppContext.get(),
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ToastUtils.show("请先开启相机权限")
                        return
                    }

                    EventTracker.trackClick(
                        "takephoto",
                        "takephoto"
                    )
                    // The capture callbacks run on the main executor of the button's context.
                    savePic(this@run.context)
                }
            })
        }

        mBinding?.filterImage?.setOnClickListener(object : NoDoubleClickListener(500L) {
            override fun onNoDoubleClick(v: View) {
                EventTracker.trackClick(
                    "takephoto",
                    "invite"
                )
                Router.build("/moment/close_friend/invite")
                    .navigate()
            }
        })
    }

    /**
     * A non-null stored bean in MomentStorageCache opens the publish route directly without new
     * media; otherwise a photo/video menu leads to the picker, with up to 9 images or 1 video.
     */
    fun onClickAlbum() {
        EventTracker.trackClick(
            "takephoto",
            "photos"
        )
        if (MomentStorageCache().storedBean != null) {
            Router.build("/moment/publish")
                .withParam("creat_moment_refer_page", "member_moment")
                .withParam("type", "photo")
                .navigate()
            return
        }
        // Request code 0 is passed for photos and 1 for videos; both results go through
        // handlerSelectedPhotoOrVideo.
        showSelectVideoOrPhotoPop(
            onPickPhoto = {
                PickerDelegateFragment
                    .Builder()
                    .selectImages()
                    .setMaxSelectCount(9)
                    .setListener { photoOrVideo ->
                        handlerSelectedPhotoOrVideo(photoOrVideo)
                    }
                    .startPicking(this, 0)
            },
            onPickVideo = {
                PickerDelegateFragment
                    .Builder()
                    .selectVideos()
                    .setMaxSelectCount(1)
                    .setListener { photoOrVideo ->
                        handlerSelectedPhotoOrVideo(photoOrVideo)
                    }
                    .startPicking(this, 1)
            }
        )
    }

    /**
     * Sends the pushInvitationDelay request with empty success, error and failure callbacks, so
     * nothing on this screen depends on its outcome. Triggered by RefreshCloseFriendWidgetEvent.
     */
    private fun registerEvent() {
        ApiClient.instance
            .getDefaultService(MomentApi::class.java)
            .pushInvitationDelay()
            .let { it as ApiCall<ResponseBaseBean<Any?>> }
            .enqueue(object : ApiCallback<Any?>() {
                override fun onSuccess(call: ApiCall<ResponseBaseBean<Any?>>, response: Any?) {
                }

                override fun onError(
                    call: ApiCall<ResponseBaseBean<Any?>>,
                    response: ApiResult?
                ) {
                }

                override fun onFail(call: ApiCall<ResponseBaseBean<Any?>>, t: Throwable) {
                }
            })
    }

    /**
     * Calls back true at once when CAMERA is granted; otherwise asks through PermissionManager and
     * calls back with the result. ignorePermanent = true skips the settings logic after a denial;
     * the guide overlay passes false.
     */
    fun requestPermission(
        ignorePermanent: Boolean = true,
        callback: (Boolean) -> Unit
    ) {
        // An invalid context returns without calling the callback.
        if (!AppInfo.isContextValid(context)) return

        LogUtils.log(
            TAG,
            " requestPermission..."
        )
        if (ContextCompat.checkSelfPermission(
                AppContext.get(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            LogUtils.log(
                TAG,
                " requestPermission...check"
            )
            callback.invoke(true)
        } else {
            // On this channel a recent denial suppresses the request. With defaults (switch on,
            // 3,600,000 ms window), a denial at T followed by a call at T+30 min gives 1,800,000 <
            // 3,600,000, so it returns without prompting and without calling the callback.
            if (ChannelChecker.isDouYinChannel()) {
                var lastRequestPermissionTimestamp = KvStoreManager.getNotClearStore().getLong(
                    "last_request_permission_denied_at", 0L)
                var isLevelB = ConfigManager.getActiveConfigPref().get()?.tt_ab_switch?.douyin_channel_config?.is_switch_on ?: true
                var permissionRequestDuration = ConfigManager.getActiveConfigPref().get()?.tt_ab_switch?.douyin_channel_config?.permission_request_duration ?: 3600000L
                if (isLevelB && (System.currentTimeMillis() - lastRequestPermissionTimestamp < permissionRequestDuration)) {
                    return
                }
            }
            PermissionManager.getInstance().requestPermissions(
                this.requireContext(),
                arrayOf(
                    Manifest.permission.CAMERA
                )
            ) {
                grantedCallback {
                    LogUtils.log(
                        TAG,
                        " onGranted...，listSize->${it.size}"
                    )
                    callback.invoke(true)
                }
                deniedCallback {
                    // Stored in the non-clearing store, so the throttle window above still applies
                    // after that store's clearing.
                    KvStoreManager.getNotClearStore().putLong(
                        "last_request_permission_denied_at",
                        System.currentTimeMillis())
                    LogUtils.log(
                        TAG,
                        " requestPermission...onDenied"
                    )

                    activity?.let { activity ->
                        PermissionReporter.reportPermissions(activity)
                    }

                    // The toast appears only when the guide is disabled; the guide overlay is the
                    // feedback otherwise.
                    if (!PermissionGuideConfig.isEnabled()) {
                        ToastUtils.show("请开启相机权限")
                    }
                    // The callback fires before any settings handling, so callers see false even
                    // when app settings are about to open.
                    callback.invoke(false)
                    if (PermissionGuideConfig.isEnabled()) {
                        if (ignorePermanent) return@deniedCallback
                        // Two-step escalation keyed on "permission_reject_" plus the permission
                        // name. First permanent denial: flag is false, so it is set true. Next
                        // permanent denial: flag is true, so app settings open. A denial that is
                        // not permanent resets the flag to false.
                        PermissionManager.getInstance().isPermanentlyDenied(
                            requireActivity(),
                            Manifest.permission.CAMERA
                        ).let {
                            if (it) {
                                val tag = "permission_reject_" + Manifest.permission.CAMERA
                                if (KvStoreManager.getNotClearStore().getBoolean(
                                        tag,
                                        false
                                    )
                                ) {
                                    PermissionManager.getInstance()
                                        .openAppSettings(requireActivity())
                                } else {
                                    KvStoreManager.getNotClearStore().put(
                                        tag,
                                        true
                                    )
                                }
                            } else {
                                KvStoreManager.getNotClearStore().put(
                                    "permission_reject_" + Manifest.permission.CAMERA,
                                    false
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called on every onResume to return to the capture-ready state: toolbar shown, preview image
     * cleared and hidden, timer, record button and animation hidden, shutter re-enabled.
     */
    private fun restoreInitViewStatus() {
        mShotOperationll?.visible()
        mIvShotImageView?.run {
            setImageDrawable(null)
            gone()
        }

        showOrHideRecordTimerLayout(false)

        mTakePicBtn?.run {
            isEnabled = true
            rest()
        }
        mTakeVideoBt?.gone()

        // 隐藏 SVGA 动画视图
        mLiveShotSVGAImageView?.gone()
    }

    /**
     * Shows the loading view, then on a background thread creates two files in the app's external
     * files directory and captures into the temp file. After saving, the photo is cropped, the
     * temp file deleted, the result written as JPEG to fileToSend, and the publish_new route
     * opened with its path.
     */
    fun savePic(context: Context) {
        mBinding?.loadingView?.show()
        ThreadUtils.runAsync {
            val storageDirectory =
                AppContext.get().getExternalFilesDir("/moment/takephoto")
            val tempFile =
                File(
                    storageDirectory,
                    System.currentTimeMillis().toString() + ".jpg"
                ).also {
                    if (!it.exists()) {
                        it.createNewFile()
                    }
                }

            // Named with a "_photo" suffix, so it cannot share a name with the temp file even when
            // both timestamps are equal.
            val fileToSend =
                File(
                    storageDirectory,
                    System.currentTimeMillis().toString() + "_photo.jpg"
                ).also {
                    if (!it.exists()) {
                        it.createNewFile()
                    }
                }

            val outputOptions =
                ImageCapture.OutputFileOptions.Builder(tempFile).build()

            imageCapture?.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(context),
                object : ImageCapture.OnImageSavedCallback {
                    // The loading view and toast are updated through runOnMain.
                    override fun onError(exception: ImageCaptureException) {
                        ThreadUtils.runOnMain {
                            mBinding?.loadingView?.hide()
                            ToastUtils.show("保存图片失败")
                        }
                        Log.e("CameraX", "Photo capture failed: ${exception.message}", exception)
                    }

                    // Runs on the main executor passed to takePicture, so the crop and save below
                    // run on that executor's thread.
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        ThreadUtils.runOnMain {
                            mBinding?.loadingView?.hide()
                        }

                        val croppedImage = cropAndRoundImage(tempFile)
                        // The temp file is deleted whether or not cropping succeeded; only
                        // fileToSend is kept.
                        FileUtils.deleteFile(tempFile)
                        if (croppedImage == null) {
                            ThreadUtils.runOnMain {
                                ToastUtils.show("保存图片失败")
                            }
                            return
                        }
                        // saveBitmap's Boolean result picks between navigating and the failure
                        // toast.
                        if (ImageSaver.saveBitmap(
                                croppedImage,
                                fileToSend,
                                Bitmap.CompressFormat.JPEG
                            )
                        ) {
                            ThreadUtils.runOnMain {
                                Router.build("/moment/publish_new")
                                    .withParam("image_url", fileToSend.absolutePath)
                                    .navigate()
                            }
                        } else {
                            ToastUtils.show("保存图片失败")
                        }
                    }
                }
            )
        }
    }

    /**
     * Broadcasts a media-scanner scan intent for the file path; a null or empty path returns
     * without sending.
     */
    private fun sendNotice(path: String?) {
        AppLogger.get().d(
            TAG,
            "sendNotice :: path =$path"
        )
        if (path.isNullOrEmpty()) return
        val intent =
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val uri = Uri.fromFile(File(path))
        intent.data = uri
        requireActivity().sendBroadcast(intent)
    }

    private fun showOrHideRecordTimerLayout(show: Boolean) {
        if (show) {
            mRecordTimer?.run { visible() }
            mRecordTimerMask?.run { visible() }
        } else {
            mRecordTimer?.run { gone() }
            mRecordTimerMask?.run { gone() }
        }
    }

    /**
     * The dialog hands back the chosen label, which is matched against the same two string
     * resources, so the two labels must differ for the video entry to be reachable.
     */
    private fun showSelectVideoOrPhotoPop(
        onPickPhoto: () -> Unit,
        onPickVideo: () -> Unit
    ) {
        val options = arrayListOf(
            getString(R.string.take_shot_menu_photo),
            getString(R.string.take_shot_menu_video)
        )
        Navigator.showDialog(
            UikitBottomMenuDialog(options) {
                when (it) {
                    getString(R.string.take_shot_menu_photo) -> {
                        onPickPhoto.invoke()
                    }

                    getString(R.string.take_shot_menu_video) -> {
                        onPickVideo.invoke()
                    }
                }
            })
    }

    /**
     * Fetches the process camera provider asynchronously; the listener on the main executor stores
     * it and binds the use cases. Used by onResume and the camera switch. requireContext throws if
     * the fragment is not attached.
     */
    fun startCamera() {
        val cameraProviderFuture =
            ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindUseCase()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Called from onPause; unbinding releases the camera until the next onResume binds it again,
     * and any exception is only printed.
     */
    private fun stopCamera() {
        try {
            cameraProvider?.unbindAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Showing the guide disables the duration text, switch button, camera card and shutter; hiding
     * it re-enables them. The click listener is reattached on every call.
     */
    private fun updatePermissionGuideUI(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        mBinding?.let { binding ->
            binding.guideImage.visibility = visibility
            binding.guideLayout.visibility = visibility
            binding.guideMask.visibility = visibility
            binding.descText.visibility = visibility

            binding.durationText.isEnabled = !show
            binding.switchCameraImage.isEnabled = !show
            binding.cameraCard.isEnabled = !show
            binding.recordProgress.isEnabled = !show
        }

        mBinding?.guideLayout?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                // Passes false so repeated permanent denials can lead to app settings; the result
                // is ignored here.
                requestPermission(false) {}
                PermissionTracker.trackClick("takephoto", "camera_permission")
            }
        })
    }

    /**
     * Registers on the event bus, reads the argument, wires listeners, then asks for CAMERA. The
     * bus registration is undone in onDestroy.
     */
    override fun bindData() {
        super.bindData()
        AppLogger.get().i(TAG, "bindData ::")
        EventBusManager.register(this)

        fromRegister = arguments?.getBoolean("from_register", false) ?: false

        initListeners()

        // The lambda ignores the Boolean, so the invite check runs after both grant and denial;
        // when the request is throttled or the context is invalid it never runs.
        requestPermission {
            context?.let { context ->
                val validCode = InviteCodeCache.hasValidCode(context)
                AppLogger.get().i(TAG, "notifyDismiss TakeShot:: validCode =$validCode")
                if (validCode) {
                    checkInviteCode()
                }
            }
        }
    }

    override fun initLayout(): Int {
        return R.layout.fragment_take_shot
    }

    /**
     * Fills the cached view fields; listeners in initListeners attach through these fields and
     * attach nothing while they are null.
     */
    override fun initView() {
        super.initView()
        mBinding?.apply {
            mIvShotImageView = this.previewImage
            mLiveShotSVGAImageView = this.shotAnimation
            mSwitchCamera = this.switchCameraImage
            mPreviewView = this.cameraPreview
            mLiveShotImageView = this.flashImage
            mRecordTimer = this.blurText
            mRecordTimerMask = this.roundBlurView
            mShotOperationll = this.toolbarLayout
            mTakeVideoBt = this.recordImage
            mTakePicBtn = this.recordProgress
            mCameraMask = this.topShade
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetPageUtil.observePage(
            this,
            "take_shot_page"
        )
        // Restores the front/back choice before any startCamera call, so the first bind uses the
        // stored camera.
        mIsFaceFront =
            KvStoreManager.getStore().getBoolean("is_before_camera", false)
        cameraSelector = if(mIsFaceFront) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }
    }

    override fun onDestroy() {
        AppLogger.get().i(TAG, "onDestroy ::")
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    /**
     * Unbinds the camera whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        mIsTakingPhoto = false
        AppLogger.get().i(TAG, "onPause :: mIsTakingPhoto = false")
        // 停止预览
        stopCamera()
    }

    /**
     * Resets the views, binds the camera only when CAMERA is granted, then sets the guide overlay
     * from the permission and guide config.
     */
    override fun onResume() {
        super.onResume()
        setLightStatus(false)

        EventTracker.trackPageView(
            "takephoto",
            UserSession.isLoggedIn()
        )
        restoreInitViewStatus()
        mIsTakingPhoto = false
        AppLogger.get().i(TAG, "onResume :: mIsTakingPhoto = false")
        Router.build("/widget/sensor/install").navigate()

        // 启动摄像头
        if (ContextCompat.checkSelfPermission(
                AppContext.get(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startCamera()
        }

        if (PermissionGuideConfig.isEnabled()) {
            checkCameraPermission()
        } else {
            // With the guide disabled the overlay stays hidden and the controls stay enabled
            // whatever the permission state.
            updatePermissionGuideUI(false)
        }

        // 按配置展示更新小组件引导
        Router
            .build("/moment/show_update_widget_guide_by_config")
            .withParam("title", "takephoto")
            .navigate()
    }

    override fun onStart() {
        super.onStart()
        Router.inject(this)
        AppLogger.get().i(TAG, "onStart ::")
    }

    override fun onStop() {
        super.onStop()
        AppLogger.get().i(TAG, "onStop ::")
    }

    fun isTaskVisible(isTaskVisible: Boolean) {
        this.isTaskVisible = isTaskVisible
    }

    fun getFromRegister(): Boolean = fromRegister

    fun setFromRegister(fromRegister: Boolean) {
        this.fromRegister = fromRegister
    }

    fun getMIsTakingPhoto(): Boolean = mIsTakingPhoto

    fun setMIsTakingPhoto(mIsTakingPhoto: Boolean) {
        this.mIsTakingPhoto = mIsTakingPhoto
    }


    /**
     * Delivered on the main thread; each event sends one pushInvitationDelay request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWidgetGuide(event: RefreshCloseFriendWidgetEvent) {
        registerEvent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFinishClassEvent(event: ClassNameList?) {
        LogUtils.log(TAG, "receiveFinishClassEvent :: event = $event")
        // Pops this page only when the event's class name list contains this fragment's TAG; a
        // null event or list is ignored.
        val isSelfClass = event != null && event.classNames?.contains(TAG) == true
        if (isSelfClass) {
            Navigator.popBackStack()
        }
    }
}
