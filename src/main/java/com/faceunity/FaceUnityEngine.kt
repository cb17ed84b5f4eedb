/*
 * Wraps the faceunity native wrapper to add beauty effects, stickers and gift effects to camera
 * frames. Construction sets up logging, passes the license to fuSetup, loads an AI model and then
 * calls setUp, which builds the face-beauty and sticker modules; their callbacks write item
 * handles into the shared mItemsArray. Gift effects are kept in effectIdHandleMap, keyed by gift
 * id, through loadFaceItem and destroyFaceItem. Each NV21 render clears the first eight slots and
 * refills them from that map in insertion order before calling fuRenderImg. mItemsArray and the
 * gift map live in the companion, so every engine instance shares them.
 */
package com.faceunity

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.faceunity.module.IEffectModule
import com.faceunity.module.IStickerModule
import com.faceunity.module.impl.FaceBeautyModule
import com.faceunity.module.impl.StickerModule
import com.faceunity.utils.BundleUtils
import com.faceunity.utils.IOUtils
import com.faceunity.wrapper.faceunity
import app.core.base.util.date.DateUtils
import app.core.base.log.Logger2
import app.core.base.store.cache.CacheStore
import app.core.framework.runtime.context.ContextHolder
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Instances come only from create because the constructor is private; maxFace, rotation and facing
 * stay fixed for the engine's life.
 */
class FaceUnityEngine private constructor(
    context: Context,
    /**
     * The maximum number of detected faces.<br></br>
     * 目标跟踪数目。注意：目标人脸 ID 默认按检测到人脸的顺序排列。
     */
    private val maxFace: Int,
    /**
     * The phone rotation
     */
    private val rotation: Int,
    /**
     * Camera facing
     */
    private val facing: Int
) : IEffectEngine {
    @Volatile
    private var isSetup = false
    private var mStickerModule: IStickerModule? = null
    private var mFaceBeautyModule: FaceBeautyModule? = null
    /**
     * Computed once in setUp by createRotationMode and passed to both modules.
     */
    private var mRotationMode = 0 //Face orientation

    /**
     * Type of input texture
     */
    private var mInputTextureType = InputTextureType.TEXTURE_2D
    private var ITEMS_ARRAY_STICKER = 0
    /**
     * Indices 8 to 10 sit above the eight gift slots (0–7) of the eleven-entry mItemsArray, so
     * resetEffectItemArray never clears them.
     */
    private val ITEMS_ARRAY_FACE_BEAUTY = 10

    private val ITEMS_ARRAY_MAKEUP = 9
    private val ITEMS_ARRAY_BODY_SLIM = 8
    private val mInputImageOrientation = 270
    /**
     * A cached pool can run posted tasks on different threads at the same time, so tasks are not
     * guaranteed to finish in the order they were posted.
     */
    private var executor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * Serves as the frame id for native render calls and grows by one for each frame rendered.
     */
    private var mFrameId = 1
    /**
     * Keeps the application context rather than the caller's context.
     */
    private val _contextRef: WeakReference<Context>?

    val baseBundleUrlLoad = "base_beauty_bundle_url"
    private var load : Boolean? = null;
    /**
     * Taken from ContextHolder's context, not from the constructor argument.
     */
    val basePath = ContextHolder.getContext()?.filesDir?.absolutePath
    val baseBeautyBundlePath = basePath + File.separator + "svga_res/ai_face_processor_lite.bundle";


    /**
     * Logging is configured first, fuSetup gets the license before the AI model is loaded, and
     * setUp runs last, after both.
     */
    init {
        // An Application is kept as is; any other context is replaced by its application context.
        _contextRef = WeakReference<Context>(if (context is Application) context else context.applicationContext)
        faceunity.fuSetLogLevel(2)
        faceunity.fuOpenFileLog(
            "${context.getExternalFilesDir("")?.absolutePath}${File.separator}facunity${File.separator}${faceuLogPath}",
            1024 * 1024 * 1024,
            3
        )
        val authManagerInstance = AuthManager.getLicense(context)
        faceunity.fuSetup(byteArrayOf(), authManagerInstance)
        load = BundleUtils.loadAiModel(context, baseBeautyBundlePath, 1024)
        CacheStore.getInstance().put("base_beauty_bundle_url", load)
        Logger2.info(TAG, "loadBaseBundle :: $load", true);
        setUp()
    }

    /**
     * 创建屏幕旋转模式
     */
    private fun createRotationMode(): Int {
        // With 2D texture input the mode is 1, whatever the rotation or facing.
        if (mInputTextureType == InputTextureType.TEXTURE_2D) {
            return 1
        }
        var rotationAngle = rotation //手机旋转角度
        // Example: orientation 270 with facing 0 and rotation 90 gives 3; with facing 1 it gives
        // 90 / 90 = 1.
        rotationAngle = if (mInputImageOrientation == 270) {
            if (facing == 1) {
                rotationAngle / 90
            } else {
                when (rotationAngle) {
                    90 -> 3
                    270 -> 1
                    else -> rotationAngle / 90
                }
            }
        } else if (mInputImageOrientation == 90) {
            if (facing == 0) {
                when (rotationAngle) {
                    90 -> 3
                    270 -> 1
                    else -> rotationAngle / 90
                }
            } else {
                when (rotationAngle) {
                    0 -> 2
                    90 -> 3
                    270 -> 1
                    else -> 0
                }
            }
        } else {
            0
        }
        return rotationAngle
    }

    /**
     * Recomputed on each read from the current date as yyyy-MM-dd followed by .log.
     */
    val faceuLogPath: String get() = "${DateUtils.format(Date(), "yyyy-MM-dd")}.log"
    private val context: Context?
        get() = _contextRef?.get()

    /**
     * Each read queries three native values: the system error, the GL error and the tracking
     * state.
     */
    private val fuStatus: String
        private get() {
            val sStringBuilder = StringBuilder()
            sStringBuilder
                .append("sys(")
                .append(faceunity.fuGetSystemError())
                .append("), ")
                .append("fu(")
                .append(faceunity.fuCheckGLError())
                .append("), ")
                .append("tracking(")
                .append(faceunity.fuIsTracking())
                .append(")")
            return sStringBuilder.toString()
        }

    /**
     * Queues the block on the pool and returns at once, so the block's exceptions never reach the
     * caller.
     */
    private fun post(run: () -> Unit) {
        executor.execute(run)
    }

    // 渲染前执行美颜模块中待处理的事件
    private fun prepareFrame() {
        mFaceBeautyModule?.executeEvent()
    }

    /**
     * Runs from init and again from renderYuvFrame after destroy; the beauty module is built only
     * when absent, but every call creates a new StickerModule.
     */
    private fun setUp() {
        isSetup = true
        Logger2.info(TAG, "setUp :: create EGLContext : status = $fuStatus", true);
        mRotationMode = createRotationMode()
        if (mFaceBeautyModule == null) { //人脸美貌模块
            mFaceBeautyModule = FaceBeautyModule()
            mFaceBeautyModule?.create(context, object : IEffectModule.ModuleCallback {
                override fun onBundleCreated(handle: Int) {
                    mItemsArray[ITEMS_ARRAY_FACE_BEAUTY] = handle
                }
            })
            mFaceBeautyModule?.setMaxFaces(maxFace)
            mFaceBeautyModule?.setRotationMode(mRotationMode)
        }
        mStickerModule = StickerModule()
        createStickerModule()
        setUseTexAsync()
    }

    private fun setUseTexAsync(enable: Boolean = true) {
        post {
            faceunity.fuSetUseAsyncAIInference(if (enable) 1 else 0)
        }
    }

    fun createStickerModule() {
        mStickerModule ?: return
        mStickerModule?.create(context, object : IEffectModule.ModuleCallback {
            override fun onBundleCreated(handle: Int) {
                // The old handle is read before the slot is overwritten, then destroyed on the
                // pool only if it is positive.
                val oldItem = mItemsArray[ITEMS_ARRAY_STICKER]
                post {
                    if (oldItem > 0) {
                        faceunity.fuDestroyItem(oldItem)
                    }
                }
                // Set to 1.0 for OES input and 0.0 for 2D input.
                val isAndroid = if (mInputTextureType == InputTextureType.EXTERNAL_OES) 1.0 else 0.0
                mStickerModule?.setItemParam("isAndroid", isAndroid)
                if (handle > 0) {
                    mStickerModule?.setRotationMode(mRotationMode)
                }
                mItemsArray[ITEMS_ARRAY_STICKER] = handle
            }
        })
    }

    /**
     * Clears isSetup first so that a later renderYuvFrame rebuilds the modules, then frees the AI
     * models, gift items, modules and finally all native items and library data.
     */
    override fun destroy() { //清除推出时的相关数据
        isSetup = false
        BundleUtils.releaseAiModel(1024)
        BundleUtils.releaseAiModel(262144)
        destroyAllFaceGiftItems()
        mFaceBeautyModule?.destroy()
        // Only the beauty module reference is cleared; the next setUp replaces the sticker module
        // anyway.
        mFaceBeautyModule = null
        mStickerModule?.destroy()
        // Zeroes all eleven slots, the reserved ones included, because their handles are destroyed
        // next.
        Arrays.fill(mItemsArray, 0)
        faceunity.fuDestroyAllItems()
        faceunity.fuDestroyLibData()
        faceunity.fuOnDeviceLost()
    }

    override fun destroyItem(giftId: Int) {
        // 此引擎不处理单个道具的销毁
        return
    }

    override fun loadAssetItem(id: Int, path: String) {
        // 此引擎不从 assets 加载道具
        return
    }

    override fun loadItem(id: Int, path: String) {
        // 此引擎不通过路径加载道具
        return
    }

    //输入：byte[] 输出：渲染结果写回 buffer
    @Throws(IOException::class)
    override fun renderNv21Frame(buffer: ByteArray, width: Int, height: Int): Int {
        // The value before the increment is the frame id this method returns.
        val inputTexId = mFrameId++
        prepareFrame()
        resetEffectItemArray()
        if (effectIdHandleMap.isNotEmpty()) {
            var index = 0
            val keySet = effectIdHandleMap.keys
            // Gifts fill slots in insertion order starting at 0; only the first MAX_DISPLAY_COUNT
            // entries are placed, so the reserved slots are left untouched.
            for (key in keySet) {
                if (index >= MAX_DISPLAY_COUNT) {
                    break
                }
                val effectItem = effectIdHandleMap[key]
                // A null value is skipped without using up a slot.
                if (effectItem != null) {
                    mItemsArray[index] = effectItem
                    index++
                }
            }
        }
        faceunity.fuSetInputTextureMatrix(5)
        faceunity.fuSetInputBufferMatrix(5)
        faceunity.fuSetOutputMatrix(2)
        // The render writes into a separate array of the same size, which is copied back so that
        // buffer serves as both input and output.
        val outputArray = ByteArray(buffer.size)
        // 将道具贴纸、美颜等特效画面渲染至画面
        val fuRenderImg = faceunity.fuRenderImg(
            width, height,
            inputTexId,
            mItemsArray,
            2,
            buffer,
            2,
            width,
            height,
            outputArray
        )
        // 状态文本会查询底层错误状态，但不输出日志
        val renderStatus =
            "renderItemsToNV21Image :: status = $fuStatus, effects = ${mItemsArray.joinToString()}, code = $fuRenderImg"
        outputArray.copyInto(buffer)
        return inputTexId
    }


    fun renderYuvFrame(
        yBuffer: ByteArray,
        uBuffer: ByteArray,
        vBuffer: ByteArray,
        width: Int,
        height: Int,
        ystride: Int,
        uvstride: Int,
        format: Int
    ) {
        // Rebuilds the modules if destroy has run; renderNv21Frame makes no such check.
        if (!isSetup) {
            setUp()
        }
        prepareFrame()
        // Unlike renderNv21Frame, the gift slots are neither cleared nor refilled here, so
        // whatever the last NV21 render placed stays in use.
        val inputTexId = mFrameId++
        faceunity.fuRenderToYUVImage(
            yBuffer, uBuffer, vBuffer, width, height, ystride, uvstride, format, inputTexId, mItemsArray, 2
        )
        // 状态文本会查询底层错误状态，但不输出日志
        val renderStatus = "renderYuvFrame :: status = $fuStatus, effects = $mItemsArray"
    }


    companion object {
        internal const val TAG = "FaceUnityEngine"
        /**
         * Sized as 8 gift slots plus 3 reserved slots at indices 8, 9 and 10.
         */
        private val mItemsArray = IntArray(8 + 3)
        @Volatile
        private var effectIdHandleMap: LinkedHashMap<Int, Int> = LinkedHashMap<Int, Int>(8)
        /**
         * Cycles 0 → 1 → 2 → 0 inside createEffectItem; at any other value createEffectItem reads
         * the given path.
         */
        private var showgirl: Int = -1

        @JvmStatic
        @JvmOverloads
        fun create(context: Context, maxFace: Int = 4, rotation: Int = 90, facing: Int = 1): FaceUnityEngine =
            FaceUnityEngine(context, maxFace, rotation, facing)

        // 最多渲染8个礼物
        private const val MAX_DISPLAY_COUNT = 8
        /**
         * Returns -1 for an empty path or a failed read, otherwise whatever
         * fuCreateItemFromPackage returns.
         */
        private fun createEffectItem(path: String?): Int {
            var handle = -1
            if (!TextUtils.isEmpty(path)) {
                // While showgirl is 0, 1 or 2, one of three fixed bundle names is read in place of
                // path and the counter advances.
                val readBundle: ByteArray? = if (showgirl == 0) {
                    showgirl = 1
                    IOUtils.readFile(ContextHolder.getContext(), "bobotu.bundle")
                } else if (showgirl == 1) {
                    ++showgirl
                    IOUtils.readFile(ContextHolder.getContext(), "kiss.bundle")
                } else if (showgirl == 2) {
                    showgirl = 0
                    IOUtils.readFile(ContextHolder.getContext(), "sdlr.bundle")
                } else {
                    IOUtils.readFile(ContextHolder.getContext(), path)
                }
                if (readBundle != null) {
                    handle = faceunity.fuCreateItemFromPackage(readBundle)
                    Logger2.info(TAG, "createEffectItem :: path = $path, handle=$handle", true)
                }
            }

            return handle
        }

        private fun destroyEffectItem(effectItem: Int?) {
            // A null or 0 handle is skipped.
            if (effectItem != null && effectItem != 0) {
                faceunity.fuDestroyItem(effectItem)
            }
            return
        }

        /**
         * Clears only slots 0–7 and leaves indices 8–10 as the modules set them.
         */
        private fun resetEffectItemArray() {
            for (i in 0 until MAX_DISPLAY_COUNT) {
                mItemsArray[i] = 0
            }
        }

        private fun setEffectRotation(effectHandle: Int) {
            faceunity.fuItemSetParam(effectHandle, "rotationMode", 1.0)
            faceunity.fuItemSetParam(effectHandle, "rotationAngle", 90.0)
        }

        /**
         * 销毁全部动画
         */
        @JvmStatic
        fun destroyAllFaceGiftItems() {
            // Destroys every stored handle and then empties the map, so later renders place no
            // gifts.
            val keySet = effectIdHandleMap.keys
            for (key in keySet) {
                destroyEffectItem(effectIdHandleMap[key])
            }
            effectIdHandleMap.clear()
        }

        /**
         * 根据giftId 销毁单个礼物及其关联的动画bundle
         * @param giftId  礼物的唯一id
         */
        @JvmStatic
        fun destroyFaceItem(giftId: Int) {
            // Negative ids are ignored; an unknown id falls through with nothing destroyed.
            if (giftId < 0 || effectIdHandleMap == null) {
                return
            }
            val requestItem = effectIdHandleMap[giftId]
            if (requestItem != null) {
                destroyEffectItem(requestItem)
                effectIdHandleMap.remove(giftId)
            }
        }

        /**
         * 根据giftId 加载并创建礼物
         * 添加对应的礼物贴纸 以及处理bundle 中自带的动画特效
         * @param giftId  礼物的唯一id
         * @param path assets下处理好的包
         */
        @JvmStatic
        fun loadFaceItem(giftId: Int, path: String): String? {
            Logger2.info(
                TAG,
                "loadFaceItem :: id = $giftId, path = $path",
                true
            );
            // Replacing an id destroys the old handle first; because the entry is removed and put
            // again, the id moves to the end of insertion order and takes the last gift slot.
            if (effectIdHandleMap.containsKey(giftId)) { //存在则替换
                destroyFaceItem(giftId)
            }
            val itemHandle =
                createEffectItem(path)
            // The result code is passed back only through the returned string.
            val fuItemSetParam = faceunity.fuItemSetParam(itemHandle, "isAndroid", 1.0 /* isAndroid*/)
            // The handle is stored as returned, -1 included, and takes a gift slot at render time.
            effectIdHandleMap[giftId] = itemHandle
            return "itemHandle = $itemHandle  " +
                    "fuItemSetParam code = $fuItemSetParam"
        }
    }
}
