package camera

/**
 * 处理后的帧
 */
class ProcessedFrame
