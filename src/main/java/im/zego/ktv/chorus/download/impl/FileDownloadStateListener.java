package im.zego.ktv.chorus.download.impl;

import im.zego.ktv.chorus.rtc.ZGKTVSongLoadState;

/**
 * 下载状态监听接口
 */
public interface FileDownloadStateListener {

    /**
     * 下载状态更新回调
     *
     * @param loadState 下载状态
     **/
    void onDownloadState(ZGKTVSongLoadState loadState);

    /**
     * 下载进度更新回调
     *
     * @param downloadProgress 下载进度
     **/
    void onDownloadProgress(float downloadProgress);
}
