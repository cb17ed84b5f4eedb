/*
 * Camera screen that previews through a FaceUnity effect processor, lets the user pick a
 * background image, restores saved beauty and makeup settings, and takes a photo that is handed to
 * the publish page. onCreateView registers for EventBus, inflates the binding once, checks effect
 * resources, builds the background list and listeners, then asks for camera permission. A grant
 * leads to initCamera, which creates the processor and camera. When the processor reports init,
 * saved effects and the default background are applied. EventBus events from the beauty dialog
 * then adjust mEffectProcesser, and mCamera, isFaceUResourceReady and isPermission are shared by
 * most methods.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.Manifest
import android.content.Intent
import android.hardware.Sensor
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.base.common.concurrent.ThreadUtil
import com.daltavia.base.common.ui.ActivityUtil as ContextUtil
import app.log4.Logger2 as Logger
import com.daltavia.base.media.camera.CameraFactory
import com.daltavia.base.media.camera.api.CameraConfig
import com.daltavia.base.media.camera.api.CameraController
import com.daltavia.base.media.camera.constant.CameraFacing
import com.daltavia.base.media.effect.EffectProcessorFactory
import com.daltavia.base.media.processor.api.EffectProcessor
import com.daltavia.base.media.processor.faceunity.BaseFaceUnityProcessor
import com.daltavia.base.media.processor.faceunity.FaceUnityProcessor
import com.daltavia.base.media.processor.faceunity.listener.OnInitListener
import app.storage4.KvStoreManager as Prefs
import com.daltavia.business.moment.publish.databinding.FragmentReplayTakeShotBinding
import com.daltavia.business.moment.publish.ui.publish.adapter.MomentPublicReplyAdapter
import com.daltavia.business.moment.publish.ui.publish.dialog.FaceUnityTabBottomDialogFragment
import com.daltavia.core.account.AccountModule
import app.services.ServiceLocator as AnalysisModule
import app.tracking3.TrackEvent
import app.moment.tracking.MomentTracker as SensorsService
import app.base2.EventBus as EventBusManager
import com.daltavia.core.base.event.guide.BubbleGuideEvent
import app.coroutine2.Globals.ToastUtils as ToastUtil
import com.daltavia.core.common.bean.member.Member
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.navigator.Navigator
import com.daltavia.core.navigator.dialog.showDialog
import com.daltavia.core.permission.PermissionModule
import router.Router
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.moment.shot.ShotLogger
import com.daltavia.feature.moment.shot.faceunity.event.bean.FaceUnityChangedEvent
import com.daltavia.feature.moment.shot.faceunity.event.bean.FaceUnityResetEvent
import com.daltavia.feature.moment.shot.faceunity.event.bean.FaceUnitySelectedEvent
import com.daltavia.feature.moment.shot.faceunity.event.bean.FinishClassEvent
import com.daltavia.feature.moment.shot.faceunity.store.record.FaceUnityRecordManager
import com.daltavia.feature.moment.shot.resource.FaceUnityResource
import com.daltavia.module.moment.common.tracker.shot.TakePhotoTracker
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 拍摄
 */
open class ReplayTakeShotFragment : BaseFragment() {

    /**
     * Created only on the first onCreateView and reused afterwards, so checkResourceReady runs
     * once per binding rather than on every view creation.
     */
    private var mBinding: FragmentReplayTakeShotBinding? = null

    private var mCamera: CameraController? = null
    /**
     * Read once when the fragment is constructed; only its female flag is used, to configure the
     * FaceUnity processor in initCamera.
     */
    private var mCurrentMember: Member? = AccountModule.getAccount().getCurrentMember()

    private var mVideoFileName: String? = null

    private var mFuNV21Byte: ByteArray? = null

    private var mOutFile: File? = null
    private var isBeforeCamera = false
    private var mSensor: Sensor? = null

    /**
     * Absolute path of the most recent shot file, set in takePic before the capture is started.
     */
    var path: String? = null

    /**
     * Desired beauty state; it reaches the camera only while isFaceUResourceReady is true,
     * otherwise beauty is forced off.
     */
    private var mIsBeautyOn = true // 是否打开美颜
    /**
     * Set by checkResourceReady; refreshResourceReady can flip it to true at most once, and it
     * gates opening the beauty dialog.
     */
    private var isFaceUResourceReady = false // 美颜资源是否就绪

    /**
     * Toggled by the switch-camera button and read by initCamera, so a camera built later starts
     * on the side last chosen.
     */
    private var mCameraFacing = CameraFacing.FRONT

    private var mBackgroundsAdapter: MomentPublicReplyAdapter? = null

    /**
     * Candidate background URLs; the first is applied by default and the picker list is shown only
     * when there are two or more.
     */
    var mImgList: List<String>? = null

    var momentId: String? = null //动态ID

    var mTargetMemberId: String? = null //跳转目标页面id

    var avatar_url: String? = null

    var nickNme: String? = null

    /**
     * Background URL currently applied to the processor, forwarded to the publish page as
     * image_url_old.
     */
    var oldUrl: String? = null

    //页面是否可见，不可见时不申请相机权限
    private var isTaskVisible = true


    /**
     * Built in initCamera and passed to the camera; the event handlers cast it to
     * BaseFaceUnityProcessor and do nothing when it is null or another type.
     */
    private var mEffectProcesser: EffectProcessor? = null

    /* 是否正在拍照 */
    @Volatile
    var mIsTakingPhoto = false

    /**
     * Set after a grant so repeated requestPermission calls skip the prompt; onStop clears it, so
     * the request and initCamera run again when the page comes back.
     */
    private var isPermission = false

    companion object {

        private const val TAG = "TakeShotFragment"
    }

    /**
     * Lets the host mark the page hidden; requestPermission returns at once while this is false.
     */
    fun isTaskVisible(isTaskVisible: Boolean) {
        this.isTaskVisible = isTaskVisible
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        Logger.d(TAG, "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Subscribes the @Subscribe handlers below; onDestroy unregisters them.
        EventBusManager.register(this@ReplayTakeShotFragment)
        if (null == mBinding) {
            mBinding = FragmentReplayTakeShotBinding.inflate(inflater, container, false)
            checkResourceReady()
        }
        initBackgroundsList()
        initListeners()
        // Runs last so the binding and listeners exist before a grant triggers initCamera.
        requestPermission()
        return mBinding?.root
    }

    public fun requestPermission() {
        // Guards run in order: hidden page, already granted, then a context that ContextUtil
        // rejects; any of them skips the request.
        if(!isTaskVisible)return

        if(isPermission)return

        if(!ContextUtil.isValid(context))return

        // A grant tracks the result, marks isPermission and builds the camera; a denial tracks it
        // and shows a toast asking to enable the camera permission.
        PermissionModule.get().request(requireContext(), arrayOf(Manifest.permission.CAMERA)) {
            onGranted {
                sensorCameraPermission(true)
                isPermission = true
                initCamera()
            }
            onDenied {
                sensorCameraPermission(false)
                ToastUtil.show("请开启相机权限")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this@ReplayTakeShotFragment)
        // 记录最后使用的摄像头
        Prefs.getDefault().put(
            "shot_last_camera_type",
            (mCamera?.getCameraFacing() ?: CameraFacing.FRONT).value
        )
        // Clears the FaceUnity record manager once the page is destroyed.
        FaceUnityRecordManager.instance.reset()
    }

    override fun onResume() {
        super.onResume()
        setLightStatus(false)
        TakePhotoTracker.trackPageView("takephoto", AccountModule.getMemberId())
        // Resuming clears the photo flag, so a capture interrupted by leaving the page cannot stay
        // marked as in progress.
        mIsTakingPhoto = false
        // Picks up a resource download that finished while the page was in the background.
        refreshResourceReady()
        ShotLogger.get().i(TAG, "onResume :: mIsTakingPhoto = false")
        Router.build("/widget/sensor/install").navigate()
    }

    override fun onPause() {
        super.onPause()
        mIsTakingPhoto = false
        ShotLogger.get().i(TAG, "onPause :: mIsTakingPhoto = false")
    }

    override fun onStart() {
        super.onStart()
        Router.inject(this)
        ShotLogger.get().i(TAG, "onStart ::")
    }

    override fun onStop() {
        super.onStop()
        isPermission = false
        ShotLogger.get().i(TAG, "onStop ::")
    }

    /* 检测资源是否就绪 */
    private fun checkResourceReady() {
        // Missing resources: the back image and description are dimmed to 0.3 alpha, the beauty
        // hint is shown for 3000 ms, and a download is started.
        if (!FaceUnityResource.instance.isReady()) {
            isFaceUResourceReady = false
            mBinding?.backImage?.alpha = 0.3F
            mBinding?.descriptionText?.alpha = 0.3F
            mBinding?.beautyImage?.visibility = View.VISIBLE
            ThreadUtil.postDelayed(3000L) {
                mBinding?.beautyImage?.visibility = View.GONE
            }
            FaceUnityResource.download()
        } else {
            isFaceUResourceReady = true
        }
        // A page view event is tracked on each call, whether or not resources were ready.
        AnalysisModule.getService(SensorsService::class.java)?.track(
            TrackEvent("cydanix_page_view")
                .put("\$title", "photo_react")
        )
    }

    /* 资源下载完成后更新就绪状态 */
    private fun refreshResourceReady() {
        // Returns when already marked ready or still not downloaded, so the UI restore and beauty
        // enabling happen only once.
        if (isFaceUResourceReady || !FaceUnityResource.instance.isReady()) return
        isFaceUResourceReady = true
        mBinding?.backImage?.alpha = 1F
        mBinding?.descriptionText?.alpha = 1F
        // mCamera is null before permission is granted; initCamera then applies the same beauty
        // rule itself.
        mCamera?.setBeautyEnabled(mIsBeautyOn)
    }

    private fun initBackgroundsList() {
        // A null list counts as empty; with zero or one image the picker stays INVISIBLE, which
        // keeps its layout space.
        val imgList = mImgList ?: mutableListOf()
        if (imgList.size > 1) {
            mBinding?.recyclerView?.visibility = View.VISIBLE
            mBackgroundsAdapter = MomentPublicReplyAdapter(
                mContext, ArrayList(imgList),
                object : MomentPublicReplyAdapter.ReplyClickListener {
                    override fun onReplyClick(url: String?) {
                        // Each pick replaces background slot 0 and records the URL so takePic can
                        // forward it.
                        mEffectProcesser?.setBackground(0, url ?: "")
                        oldUrl = url
                    }
                })
            mBinding?.recyclerView?.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            mBinding?.recyclerView?.adapter = mBackgroundsAdapter
        } else {
            mBinding?.recyclerView?.visibility = View.INVISIBLE
        }
    }

    /* 默认使用第一张图作为背景 */
    private fun initBgSegment(){

        // Null when mImgList is null or empty; oldUrl then stays null too.
        val url = mImgList?.firstOrNull()
        oldUrl = url

        // The background is applied 1000 ms later, on the posted callback, rather than inside the
        // processor init callback.
        ThreadUtil.postDelayed(1000L) {
            mEffectProcesser?.setBackground(0, url ?: "")

        }
    }

    private fun initCamera() {

        // Also returns when the fragment is no longer attached, since requireContext would fail.
        if (!ContextUtil.isValid(context))return

        if (!isAdded)return

        ShotLogger.get().i(TAG, "initCamera :: ")

        val processor = EffectProcessorFactory.create(FaceUnityProcessor::class.java)


        // Only a BaseFaceUnityProcessor gets the gender flag and init listener; any other
        // processor is used without restoring records or the default background.
        when (processor) {
            is BaseFaceUnityProcessor -> {
                processor.setFemale(mCurrentMember?.isFemale == true)
                processor.setOnInitListener(object : OnInitListener {

                    override fun onInit() {
                        // Saved effects and the default background are applied only after the
                        // processor reports init, since its nodes can only be loaded then.
                        setFaceUnityFromRecord()
                        initBgSegment()
                    }
                })
            }

        }
        mEffectProcesser = processor

        // Preview size 720 by 1280 on the facing last chosen by the user.
        val parameter = CameraConfig(
            720,
            1280,
            mCameraFacing
        )

        mCamera = CameraFactory.create(
            requireContext(),
            this@ReplayTakeShotFragment, mEffectProcesser,
            parameter
        )

        mCamera?.setPreviewView(mBinding?.previewSurface)
        // Beauty is only enabled when the resources are ready; otherwise it stays off until
        // refreshResourceReady finds them downloaded.
        mCamera?.setBeautyEnabled(if (isFaceUResourceReady) mIsBeautyOn else false)

    }

    /* 按钮点击监听 */
    private fun initListeners() {
        // Despite its name, the album button leaves the page.
        mBinding?.albumImage?.setOnClickListener(object : NoDoubleClickListener(500) {
            override fun onNoDoubleClick(v: View?) {
                Navigator.back()
            }
        })

        mBinding?.switchCameraImage?.setOnClickListener(object : NoDoubleClickListener(500) {
            override fun onNoDoubleClick(v: View?) {
                TakePhotoTracker.trackClick("takephoto", "flip")
                mCameraFacing =
                    if (mCameraFacing == CameraFacing.FRONT) CameraFacing.BACK else CameraFacing.FRONT
                // The facing is flipped locally first, so if mCamera is null the new side still
                // applies when initCamera runs later.
                mCamera?.switchCamera(mCameraFacing)
            }
        })

        // A 1000 ms double-click guard limits how often the shutter can fire.
        mBinding?.takePicText?.setOnClickListener(object : NoDoubleClickListener(1000) {
            override fun onNoDoubleClick(v: View?) {
                TakePhotoTracker.trackClick("takephoto", "takephoto")
                takePic()
            }
        })

        mBinding?.albumLayout?.setOnClickListener(object : NoDoubleClickListener(1000) {
            override fun onNoDoubleClick(v: View?) {
                // Rechecks readiness first, so a download finished since onResume unlocks the
                // dialog without leaving the page.
                refreshResourceReady()
                if (!isFaceUResourceReady) {
                    return
                }
                // The tracked action is beauty or close_beauty depending on mIsBeautyOn.
                TakePhotoTracker.trackClick("takephoto", if (mIsBeautyOn) "beauty" else "close_beauty")

                Navigator.showDialog(FaceUnityTabBottomDialogFragment())
            }
        })
    }


    /**
     * Sends one camera_access event with the grant result; a missing tracker service skips it.
     */
    private fun sensorCameraPermission(accessStatus: Boolean) {
        val event = TrackEvent("camera_access")
            .put("\$title", "takephoto")
            .put("access_status", accessStatus)
        AnalysisModule.getService(SensorsService::class.java)?.track(event)
    }

    /**
     * fu 参数改变监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFaceUChanged(data: FaceUnityChangedEvent?) {
        Logger.d(
            TAG,
            "onFaceUChanged :: node=" + data?.node + ", key=" + data?.key + ", intensity:" + data?.intensity
        )
        (mEffectProcesser as? BaseFaceUnityProcessor)?.updateParam(data?.node, data?.key, data?.intensity ?: 0.0f)
    }

    /**
     * fu 缺省状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFaceUReset(data: FaceUnityResetEvent?) {
        Logger.d(TAG, "onFaceUReset ")
        setFaceUnityFromRecord()
    }

    /**
     * fu 切换选择状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFaceUSelected(data: FaceUnitySelectedEvent?) {
        Logger.d(TAG, "onFaceUSelected :: node=" + data?.node)
        // Every node in the event's items is removed before the selected node is loaded, so only
        // one node of the group stays; e.g. items A, B, C with B selected removes all three, then
        // loads B.
        data?.items?.let { list ->
            for (bean in list) {
                bean.faceunityEffect?.node?.let {
                    (mEffectProcesser as? BaseFaceUnityProcessor)?.removeNodes(arrayOf(it))
                }
            }
        }
        data?.node?.let {
            (mEffectProcesser as? BaseFaceUnityProcessor)?.loadNodes(arrayOf(it))
        }
    }

    /*
    * 设置上次使用的美颜，滤镜
    * */
    private fun setFaceUnityFromRecord() {
        // Each saved beauty node is removed and reloaded before its parameter is set, which avoids
        // loading a node twice.
        val mephistoList = FaceUnityRecordManager.instance.getBeautyRecord()
        for (bean in mephistoList.list) {
            bean.faceunityEffect?.let {
                it.node?.let { node ->
                    (mEffectProcesser as? BaseFaceUnityProcessor)?.removeNodes(arrayOf(node))
                    (mEffectProcesser as? BaseFaceUnityProcessor)?.loadNodes(arrayOf(node))
                    (mEffectProcesser as? BaseFaceUnityProcessor)?.updateParam(
                        it.node,
                        it.getKey(),
                        if (mephistoList.isSwitchOn) it.getIntensity() else 0.0f
                    )
                }
            }
        }

        val makeupList =
            FaceUnityRecordManager.instance.getMakeupRecord()
        // All makeup nodes are removed first; only beans flagged isMakeupEffect are reloaded with
        // their first two key and intensity pairs, a null intensity becoming 0.
        makeupList.list.let { list ->
            for (bean in list) {
                bean.faceunityEffect?.node?.let {
                    (mEffectProcesser as? BaseFaceUnityProcessor)?.removeNodes(arrayOf(it))
                }
                if (bean.isMakeupEffect) {
                    bean.faceunityEffect?.let {
                        it.node?.let { node ->
                            (mEffectProcesser as? BaseFaceUnityProcessor)?.loadNodes(arrayOf(node))
                            (mEffectProcesser as? BaseFaceUnityProcessor)?.updateParam(
                                it.node, it.getKeyAtPosition(0), it.getIntensityAtPosition(0) ?: 0F
                            )
                            (mEffectProcesser as? BaseFaceUnityProcessor)?.updateParam(
                                it.node, it.getKeyAtPosition(1), it.getIntensityAtPosition(1) ?: 0F
                            )
                            Logger.d(
                                TAG,
                                "setFaceUnityFromRecord:: node=${it.node},key=${it.keys}," + "intensity=${it.intensitys}"
                            )
                        }
                    }
                }
            }
        }
    }

    private fun takePic() {
        if (!ContextUtil.isValid(context))return
        ShotLogger.get().i(TAG, "takePic, mIsTakingPhoto = true")
        try {
            // Photos go in a moment folder under the external cache; a plain file with that name
            // is deleted first so the folder can be created.
            val file = File(requireContext().externalCacheDir, "moment")
            if (!file.isDirectory) {
                file.delete()
            }

            if (!file.exists()) {
                if (!file.mkdirs()) {
                    ToastUtil.show("保存照片失败")
                    return
                }
            }

            // Named shot_ plus the current millisecond time with a .jpg suffix, so successive
            // shots do not overwrite each other.
            val shotFile = File(file, "shot_" + System.currentTimeMillis() + ".jpg")
            path = shotFile.absolutePath

            ShotLogger.get().v(TAG, "takePic :: path = $shotFile")
            // The callback clears the photo flag; success opens the publish page with the shot and
            // reply details, failure shows a toast.
            mCamera?.takePhoto(shotFile.absolutePath) { success, path, file ->
                mIsTakingPhoto = false
                ShotLogger.get().i(TAG, "takePic $success, mIsTakingPhoto = false")
                if (success) {
                    // Navigation is posted to the main thread, since the callback thread is not
                    // known here.
                    ThreadUtil.runOnMain {
                        Router.build("/moment/publish_new").apply {
                            withParam("image_url", shotFile.absolutePath)
                            withParam("member_id", mTargetMemberId)
                            withParam("moment_id", momentId)
                            withParam("image_url_old", oldUrl)
                            withParam("avatar_url", avatar_url)
                            withParam("nick_name", nickNme)
                            navigate()
                        }
                    }
                    // Asks the media scanner to index the new file.
                    activity?.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(shotFile)
                        )
                    )
                } else {
                    ToastUtil.show("拍照失败")
                }
            }
        } catch (e: Exception) {
            // An exception while preparing the folder or starting the capture is logged, clears
            // the photo flag and shows the same failure toast.
            ShotLogger.get().e(TAG, e, "takePic")
            mIsTakingPhoto = false
            ShotLogger.get().i(TAG, "takePic exception, mIsTakingPhoto = false,$e")
            ToastUtil.show("拍照失败")
        }
    }

    /**
     * Subscribed but does nothing with the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyShowBubbleGuide(event: BubbleGuideEvent) {
    }

    /**
     * 收到关闭页面的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFinishClassEvent(event: FinishClassEvent?) {
        Logger.d(TAG, "receiveFinishClassEvent :: event = $event")
        // Closes the page only when the event's targets include TAG; null events or targets are
        // ignored.
        if (event?.targets?.contains(TAG) == true) {
            Navigator.back()
        }
    }
}
