package camera

/**
 * 帧处理器接口
 */
interface FrameProcessor {

    /**
     * 处理一帧数据
     *
     * @param buffer 帧数据
     * @param width 帧宽度
     * @param height 帧高度
     * @param rotation 旋转角度
     * @param texId 纹理 ID
     * @param timeStamp 时间戳
     * @param isFrontFacing 是否为前置摄像头
     * @return 处理结果
     */
    fun processFrame(
            buffer: ByteArray,
            width: Int,
            height: Int,
            rotation: Int,
            texId: Int,
            timeStamp: Long,
            isFrontFacing: Boolean
    ): ProcessedFrame

    /** 重置处理器状态 */
    fun reset()

    /** 销毁处理器 */
    fun destroy()
}
