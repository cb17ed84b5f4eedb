package com.daltavia.base.media.processor.faceunity

import camera.ProcessedFrame
import com.daltavia.base.media.processor.api.EffectProcessor
import com.daltavia.base.media.processor.faceunity.listener.OnInitListener

/**
 * The beauty effects of the camera screens: the effect nodes loaded, each node's parameters, the
 * background and whether beauty is on. Drawing them onto the frames is the FaceUnity SDK's, which
 * no registry serves: here the frames pass unchanged, while the effects a screen sets are kept.
 * The processor is ready with the first frame the camera hands it.
 */
abstract class BaseFaceUnityProcessor : EffectProcessor {

    private var female = false
    private var enabled = true
    private var initialized = false
    private var initListener: OnInitListener? = null
    private val nodes = LinkedHashSet<String>()
    private val params = HashMap<String, MutableMap<String, Float>>()
    private var backgroundType = 0
    private var backgroundUrl = ""

    fun setFemale(female: Boolean) {
        this.female = female
    }

    fun isFemale(): Boolean = female

    @Synchronized
    fun setOnInitListener(listener: OnInitListener?) {
        initListener = listener
        if (initialized) listener?.onInit()
    }

    @Synchronized
    fun loadNodes(names: Array<String>) {
        nodes.addAll(names)
    }

    @Synchronized
    fun removeNodes(names: Array<String>) {
        for (name in names) {
            nodes.remove(name)
            params.remove(name)
        }
    }

    /** Sets [key] of a loaded [node]; a node not loaded takes no parameter. */
    @Synchronized
    fun updateParam(node: String?, key: String?, intensity: Float) {
        if (node == null || key == null || node !in nodes) return
        params.getOrPut(node) { HashMap() }[key] = intensity
    }

    @Synchronized
    fun loadedNodes(): List<String> = nodes.toList()

    @Synchronized
    fun paramOf(node: String, key: String): Float? = params[node]?.get(key)

    override fun setBackground(type: Int, url: String) {
        backgroundType = type
        backgroundUrl = url
    }

    fun getBackground(): Pair<Int, String> = backgroundType to backgroundUrl

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled(): Boolean = enabled

    override fun processFrame(
        buffer: ByteArray,
        width: Int,
        height: Int,
        rotation: Int,
        texId: Int,
        timeStamp: Long,
        isFrontFacing: Boolean
    ): ProcessedFrame {
        synchronized(this) {
            if (!initialized) {
                initialized = true
                initListener?.onInit()
            }
        }
        return ProcessedFrame()
    }

    @Synchronized
    override fun reset() {
        nodes.clear()
        params.clear()
    }

    override fun destroy() {
        reset()
        initialized = false
        initListener = null
    }
}
