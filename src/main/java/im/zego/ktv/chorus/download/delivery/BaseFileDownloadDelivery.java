package im.zego.ktv.chorus.download.delivery;

import im.zego.ktv.chorus.download.impl.FileDownloadStateListener;

import java.util.ArrayList;

/**
 * 统一管理一些下载请求状态更改回调
 */
public interface BaseFileDownloadDelivery {

    /**
     * 添加下载请求监听
     *
     * @param key   任务key
     * @param state 下载状态回调监听
     **/
    void addFileDownloadListener(String key,FileDownloadStateListener state);

    /**
     * 移除下载请求监听
     *
     * @param key 任务key
     **/
    void removeFileDownloadListener(String key);

    /**
     * 移除下载请求监听
     *
     * @param listener 状态回调
     **/
    void removeFileDownloadListener(FileDownloadStateListener listener);

    /**
     * 获取回调监听
     *
     * @param key 任务key
     **/
    FileDownloadStateListener getFileDownloadListener(String key);

    /**
     * 获取回调监听
     *
     * @param key 任务key
     **/
    ArrayList<FileDownloadStateListener> getFileDownloadListeners(String key);
}
