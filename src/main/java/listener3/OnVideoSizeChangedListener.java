package listener3;

/**
 * 视频尺寸变化监听
 */
public interface OnVideoSizeChangedListener {

    /**
     * 视频尺寸改变
     */
    void onVideoSizeChanged(int width, int height);
}
