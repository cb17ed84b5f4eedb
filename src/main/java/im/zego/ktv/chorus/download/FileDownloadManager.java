package im.zego.ktv.chorus.download;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.base2.EventBus;
import app.ktv.order.KtvOrderManager;

import apm.sdk.ApmSdk;

import im.zego.enjoycommon.event.KTVSongDownloadCompleteEvent;
import im.zego.enjoycommon.log.ZegoAppLog;
import im.zego.enjoycommon.provider.ApplicationHelper;
import im.zego.enjoycommon.util.T;
import im.zego.enjoycommon.util.ThreadHelper;
import im.zego.ktv.chorus.download.delivery.BaseFileDownloadDelivery;
import im.zego.ktv.chorus.download.delivery.DefaultFileDownloadDelivery;
import im.zego.ktv.chorus.download.impl.FileDownloadStateListener;
import im.zego.ktv.chorus.rtc.ZGKTVCopyrightedMusicManager;
import im.zego.ktv.chorus.rtc.ZGKTVCopyrightedSong;
import im.zego.ktv.chorus.rtc.ZGKTVLyricManager;
import im.zego.ktv.chorus.rtc.ZGKTVPlayerManager;
import im.zego.ktv.chorus.rtc.ZGKTVSongLoadManager;
import im.zego.ktv.chorus.rtc.ZGKTVSongLoadState;
import im.zego.ktv.chorus.rtc.callbacks.IZGKTVGetLyricCallback;
import im.zego.ktv.chorus.rtc.callbacks.IZGKTVRequestMusicCallback;
import im.zego.ktv.chorus.utils.ToastUtil;
import im.zego.lyricview.model.ZGKTVLyric;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicDownloadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 文件下载管理器
 * 负责版权歌曲的资源请求与下载
 */
public class FileDownloadManager {
    private static final String TAG = "FileDownloadManager";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-constructed manager.
     */
    private static volatile FileDownloadManager mInstance;

    /**
     * Songs returned by successful shared-resource requests, keyed by song ID.
     * downloadFileForSharedWithCallback reuses an entry only when the music manager's queryCache
     * also reports the song as cached. Nothing in this class removes entries, and clearData leaves
     * this map alone.
     */
    private ConcurrentHashMap<String, ZGKTVCopyrightedSong> downloadedSongMap = new ConcurrentHashMap<>();
    /**
     * Holds the per-song listener lists; each notify method reads from it, and completion or
     * failure empties a song's list.
     */
    private BaseFileDownloadDelivery downloadDelivery;

    /**
     * Listeners grouped by the Context they were registered with, so the group can be unregistered
     * when that Activity is destroyed. It only mirrors what the delivery holds and is never read
     * when notifying.
     */
    private ConcurrentHashMap<Context, ArrayList<FileDownloadStateListener>> contextMap;
    // 用来记录当前下载的歌曲
    private ConcurrentHashMap<String , String> songKeyMap;

    /**
     * Runs once, from getInstance. The load-state callback is installed last, so the maps and
     * delivery it uses already exist when it first fires.
     */
    private FileDownloadManager() {
        downloadDelivery = new DefaultFileDownloadDelivery();
        contextMap= new ConcurrentHashMap<>();
        songKeyMap = new ConcurrentHashMap<>();

        // The lifecycle hook is only added when an Application is available; without it,
        // Context-bound listeners are removed only by calling unRegisterDownloadListener(Context)
        // directly.
        if (ApplicationHelper.getApplication() != null) {
            ApplicationHelper.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Drops every listener this Activity registered through the Context overload;
                    // listeners registered without a Context are not affected.
                    unRegisterDownloadListener(activity);
                }
            });
        }
        // Without this call no load progress or completion reaches any listener, since the
        // load-state callback is the only caller of listenerProgress and listenerCompleted.
        onLoadUpdate();
    }

    /**
     * Lazily creates the shared manager; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static FileDownloadManager getInstance() {
        if (mInstance == null) {
            synchronized (FileDownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new FileDownloadManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Work is posted to the UI thread, so listeners are called there even when the load manager
     * reports from another thread. The songKeyMap check happens when the Runnable runs, not when
     * completion is reported.
     */
    private void listenerCompleted(final String songId) {
        // 下载完成，通知监听者
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are copied into a local list first, so a listener that adds or removes
                // listeners during its callback does not change the list being iterated.
                List<FileDownloadStateListener> fileDownloadStateListeners = new ArrayList<>();
                // Only songs still tracked in songKeyMap notify anyone. After clearData, or after
                // an earlier completion or failure for the same ID, nobody is called, but the
                // song's listeners are still removed below.
                if (songKeyMap.containsKey(songId)) {
                    List<FileDownloadStateListener> listeners = downloadDelivery.getFileDownloadListeners(songId);
                    if (listeners != null && !listeners.isEmpty()) {
                        for (FileDownloadStateListener listener : listeners) {
                            fileDownloadStateListeners.add(listener);
                        }
                    }
                }

                for (FileDownloadStateListener listener : fileDownloadStateListeners) {
                    if (listener != null) {
                        listener.onDownloadState(ZGKTVSongLoadState.LOAD_COMPLETE);
                    }
                }
                ZegoAppLog.d(TAG, songId + "----listenerCompleted---" + songId);

                // Completion ends the song's tracking: all its listeners are dropped and the ID
                // leaves songKeyMap, so a later download call for the same song is no longer
                // blocked by the duplicate check.
                downloadDelivery.removeFileDownloadListener(songId);
                songKeyMap.remove(songId);
            }
        });
    }

    /**
     * Same flow as listenerCompleted but reports LOAD_ERROR. Besides the load callback, the
     * download methods call it directly when a resource request fails, so a second failure report
     * for one song finds no listeners.
     */
    private void listenerError(final String songId) {
        // 下载失败，通知监听者
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<FileDownloadStateListener> fileDownloadStateListeners = new ArrayList<>();
                if (songKeyMap.containsKey(songId)) {
                    List<FileDownloadStateListener> listeners = downloadDelivery.getFileDownloadListeners(songId);
                    if (listeners != null && !listeners.isEmpty()) {
                        for (FileDownloadStateListener listener : listeners) {
                            fileDownloadStateListeners.add(listener);
                        }
                    }
                }

                for (FileDownloadStateListener listener : fileDownloadStateListeners) {
                    if (listener != null) {
                        listener.onDownloadState(ZGKTVSongLoadState.LOAD_ERROR);
                    }
                }
                ZegoAppLog.d(TAG, songId + "----listenerError---" + songId);

                // Clearing the songKeyMap entry lets the same song be retried; without it every
                // later download for this ID would return early.
                downloadDelivery.removeFileDownloadListener(songId);
                songKeyMap.remove(songId);
            }
        });
    }

    /**
     * Reports progress without removing anything, so the same listeners keep receiving updates
     * until a completion or failure arrives.
     */
    private void listenerProgress(final float progressRate, final String songId) {
        // 更新进度
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<FileDownloadStateListener> fileDownloadStateListeners = new ArrayList<>();
                if (songKeyMap.containsKey(songId)) {
                    List<FileDownloadStateListener> listeners = downloadDelivery.getFileDownloadListeners(songId);
                    if (listeners != null && !listeners.isEmpty()) {
                        for (FileDownloadStateListener listener : listeners) {
                            fileDownloadStateListeners.add(listener);
                        }
                    }
                }

                for (FileDownloadStateListener listener : fileDownloadStateListeners) {
                    if (listener != null) {
                        // LOADING is sent with every progress step, not just the first, so each
                        // listener gets both calls each time the load manager reports.
                        listener.onDownloadState(ZGKTVSongLoadState.LOADING);
                        listener.onDownloadProgress(progressRate);
                    }
                }
            }
        });
    }

    private void onLoadUpdate() {
        // progressRate is only forwarded for LOADING; the other states ignore it.
        ZGKTVSongLoadManager.getInstance().setLoadCallback((songId, songLoadState, progressRate) -> {
            ZegoAppLog.d(TAG, songId + "---songID--" + progressRate + "---progressRate---" + songLoadState.value() + "---songLoadState-");
            // Any state other than the three cases below passes through the switch without
            // notifying anyone.
            switch (songLoadState) {
                case LOADING:
                    listenerProgress(progressRate, songId);
                    break;
                case LOAD_COMPLETE:
                    // Completion first starts a KRC lyric request when ZGKTVLyricManager has no
                    // lyric for this song. Listeners are notified right after, without waiting for
                    // that request to return.
                    if (ZGKTVLyricManager.getInstance().getLyric(songId) == null) {
                        ZGKTVCopyrightedMusicManager.getInstance().getKrcLyricForSongID(songId, new IZGKTVGetLyricCallback() {
                            @Override
                            public void onGetLyricCallback(int i, String s, ZGKTVLyric zgktvLyric) {

                            }
                        });
                    }
                    listenerCompleted(songId);
                    break;
                case LOAD_ERROR:
                    listenerError(songId);
                    break;
            }
        });
    }

    /**
     * Forgets every in-flight song ID: duplicate checks and isDownloading then return false for
     * them, and their later completion or failure reports notify no listener. Registered
     * listeners, contextMap and downloadedSongMap are kept.
     */
    public void clearData() {
        songKeyMap.clear();
    }

    /**
     * Downloads a song for ordering. It requests the order resource and loads it; after a
     * successful load it orders the song with its KRC token and posts
     * KTVSongDownloadCompleteEvent.
     */
    public void downloadFileForOrder(final Context context, final String songId) {
        ZegoAppLog.d(TAG, "downloadFileForOrder::songId=" + songId);
        // Duplicate guard: the entry is put before the request starts, so a second call made
        // before any callback also returns here.
        if (songKeyMap.containsKey(songId)) {
            return;
        }
        songKeyMap.put(songId, songId);
        ZGKTVCopyrightedMusicManager.getInstance().requestResource(songId, new IZGKTVRequestMusicCallback() {
            @Override
            public void onRequestMusicCallback(int errorCode, String errorInfo, ZGKTVCopyrightedSong song) {
                ZegoAppLog.d(TAG, "downloadFileForOrder::onRequestMusicCallback,errorCode=" + errorCode);
                if (errorCode == 0) {
                    ZGKTVPlayerManager.getInstance().load(songId, new IZegoCopyrightedMusicDownloadCallback() {
                        @Override
                        public void onDownloadCallback(int errorCode) {
                            ZegoAppLog.d(TAG, "downloadFileForOrder::onDownloadCallback,errorCode=" + errorCode);
                            // SDK error codes are toasted before the branch below, so a failed
                            // load shows its message even though this path only traces it.
                            if (ZGKTVCopyrightedMusicManager.isMusicSDKErrorCode(errorCode)) {
                                T.show(ZGKTVCopyrightedMusicManager.getErrorInfo(errorCode));
                            }
                            if (errorCode == 0) {
                                // song comes from the resource request callback; if it is null
                                // after a successful load, a 'song resource not found' toast is
                                // shown instead of ordering.
                                if (song != null) {
                                    // Ordering happens only after the load succeeds, and the event
                                    // is posted after ordering.
                                    KtvOrderManager.INSTANCE.orderSong(songId, song.getKrcToken());
                                    EventBus.post(new KTVSongDownloadCompleteEvent(songId));
                                    traceDownload(songId, "downloadFileForOrder", true, errorCode, "success");
                                } else {
                                    ToastUtil.showNormalToast("找不到歌曲资源");
                                    traceDownload(songId, "downloadFileForOrder", false, errorCode, "找不到歌曲资源");
                                }
                            } else {
                                traceDownload(songId, "downloadFileForOrder", false, errorCode, errorInfo);
                            }
                        }
                    });
                } else {
                    // A failed order-resource request notifies listeners directly, since no load
                    // was started for it; both branches trace it, and only SDK error codes add a
                    // toast.
                    if (ZGKTVCopyrightedMusicManager.isMusicSDKErrorCode(errorCode)) {
                        T.show(ZGKTVCopyrightedMusicManager.getErrorInfo(errorCode));
                        listenerError(songId);
                        traceDownload(songId, "downloadFile", false, errorCode, errorInfo);
                    } else {
                        traceDownload(songId, "downloadFile", false, errorCode, errorInfo);
                        listenerError(songId);
                    }
                }
            }
        });
    }

    /**
     * Downloads the shared resource with no result callback, so callers learn the outcome only
     * through listeners registered for the song.
     */
    public void downloadFileForShared(String songId) {
        ZegoAppLog.d(TAG, "downloadFileForShared::songId=" + songId);
        if (songKeyMap.containsKey(songId)) {
            return;
        }
        songKeyMap.put(songId, songId);

        ZGKTVCopyrightedMusicManager.getInstance().getSharedResource(songId, new IZGKTVRequestMusicCallback() {

            @Override
            public void onRequestMusicCallback(int errorCode, String errorInfo, ZGKTVCopyrightedSong song) {
                ZegoAppLog.d(TAG, "downloadFileForShared:: onRequestMusicCallback, errorCode=" + errorCode);
                ZegoAppLog.d(TAG, songId + "----getMusicByToken---" + errorCode);
                if (errorCode == 0) {
                    ZGKTVPlayerManager.getInstance().load(songId, new IZegoCopyrightedMusicDownloadCallback() {
                        @Override
                        public void onDownloadCallback(int errorCode) {
                            ZegoAppLog.d(TAG, "downloadFileForShared:: onDownloadCallback, errorCode=" + errorCode);
                            // Success does nothing here; completion reaches listeners through the
                            // load-state callback from onLoadUpdate, which also clears the
                            // songKeyMap entry.
                            if (errorCode == 0) {
                                // 下载成功
                            } else if (errorCode == 1017013 || errorCode == 1017014 || errorCode == 1017015 || errorCode == 1017044 || errorCode == 1017045 || errorCode == 1017034) {
                                // 这些错误码改用点歌资源重新下载
                                downloadFileWithCallback(songId, null);
                                // The fallback runs downloadFileWithCallback, which skips the
                                // duplicate check. The ID put above stays in songKeyMap, so
                                // listenerError or the load-state callback can still find its
                                // listeners.
                                T.show(ZGKTVCopyrightedMusicManager.getErrorInfo(errorCode));
                            } else if (ZGKTVCopyrightedMusicManager.isMusicSDKErrorCode(errorCode)) {
                                T.show(ZGKTVCopyrightedMusicManager.getErrorInfo(errorCode));
                                listenerError(songId);
                            } else {
                                listenerError(songId);
                            }
                        }
                    });
                } else {
                    // In this method 1017051 counts as a plain failure, while
                    // downloadFileForSharedWithCallback sends the same code to the order-resource
                    // fallback.
                    if (errorCode == 1017051) {
                        listenerError(songId);
                    } else if (errorCode == 1017013 || errorCode == 1017014 || errorCode == 1017015 || errorCode == 1017044 || errorCode == 1017045 || errorCode == 1017034) {
                        // 这些错误码改用点歌资源重新下载
                        downloadFileWithCallback(songId, null);
                        T.show(ZGKTVCopyrightedMusicManager.getErrorInfo(errorCode));
                    } else if (ZGKTVCopyrightedMusicManager.isMusicSDKErrorCode(errorCode)) {
                        T.show(ZGKTVCopyrightedMusicManager.getErrorInfo(errorCode));
                        listenerError(songId);
                    } else {
                        listenerError(songId);
                    }
                }
            }
        });

    }

    /**
     * Like downloadFileForShared, but reports the outcome to cb as well as to listeners, and first
     * tries to reuse a song already fetched through this method.
     */
    public void downloadFileForSharedWithCallback(String songId, OnDownLoadCallback cb) {
        ZegoAppLog.d(TAG, "downloadFileForSharedWithCallback::songId=" + songId);
        // Cache shortcut: used only when the music manager says the song is cached and
        // downloadedSongMap holds its song object. With a null cb it returns without doing
        // anything, so no load state or listener is touched.
        if (ZGKTVCopyrightedMusicManager.getInstance().queryCache(songId)) {
            if (downloadedSongMap.containsKey(songId)) {
                if (cb != null) {
                    ZGKTVCopyrightedSong song = downloadedSongMap.get(songId);
                    ZegoAppLog.d(TAG, "downloadFileForSharedWithCallback::queryCache，song=" + song);
                    //直接赋值
                    ZGKTVSongLoadManager.getInstance().loading(songId, 1.0f);
                    ZGKTVPlayerManager.getInstance().putSong(songId, downloadedSongMap.get(songId));

                    ZegoAppLog.i("songId", "putSong444 :  : : " + song.getLoadState());
                    ZGKTVPlayerManager.getInstance().putResourceIDSong(song.getResourceID(), songId);
                    ZGKTVPlayerManager.getInstance().putSong(songId, song);

                    cb.onSuccess(song);
                    traceDownload(songId, "downloadFileForSharedWithCallback", true, 0, "get from cache success");
                }
                return;
            }
        }

        // A caller arriving while the song is already in flight returns here without cb ever being
        // called; it learns the outcome only through listeners registered for the song.
        if (songKeyMap.containsKey(songId)) {
            return;
        }
        songKeyMap.put(songId, songId);

        ZGKTVCopyrightedMusicManager.getInstance().getSharedResource(songId, new IZGKTVRequestMusicCallback() {
            @Override
            public void onRequestMusicCallback(int errorCode, String errorInfo, ZGKTVCopyrightedSong song) {
                ZegoAppLog.d(TAG, "downloadFileForSharedWithCallback:: onRequestMusicCallback, errorCode=" + errorCode);
                ZegoAppLog.d(TAG, songId + "----getMusicByToken---" + errorCode);
                if (errorCode == 0) {
                    // The song is stored before the load starts, so an entry exists even if the
                    // load then fails; the cache shortcut also needs queryCache to be true before
                    // using it.
                    downloadedSongMap.put(songId, song);
                    ZGKTVPlayerManager.getInstance().load(songId, new IZegoCopyrightedMusicDownloadCallback() {
                        @Override
                        public void onDownloadCallback(int errorCode) {
                            ZegoAppLog.d(TAG, "downloadFileForSharedWithCallback:: onDownloadCallback, errorCode=" + errorCode);
                            // cb receives the song object from the resource request, since the
                            // load callback carries only an error code.
                            if (errorCode == 0) {
                                // 下载成功
                                if (cb != null) {
                                    cb.onSuccess(song);
                                }
                                traceDownload(songId, "downloadFileForSharedWithCallback", true, errorCode, "success");
                            } else if (errorCode == 1017013 || errorCode == 1017014 || errorCode == 1017015
                                    || errorCode == 1017044 || errorCode == 1017045 || errorCode == 1017034) {
                                // 这些错误码改用点歌资源重新下载
                                downloadFileWithCallback(songId, cb);
                                // cb is passed on to the fallback, so its single onSuccess or
                                // onError comes from downloadFileWithCallback rather than from
                                // this method.
                                T.show(ZGKTVCopyrightedMusicManager.getErrorInfo(errorCode));
                                traceDownload(songId, "downloadFileForSharedWithCallback", false, errorCode, errorInfo);
                            } else if (ZGKTVCopyrightedMusicManager.isMusicSDKErrorCode(errorCode)) {
                                T.show(ZGKTVCopyrightedMusicManager.getErrorInfo(errorCode));
                                listenerError(songId);
                                traceDownload(songId, "downloadFileForSharedWithCallback", false, errorCode, errorInfo);
                                if (cb != null) {
                                    cb.onError(errorCode, errorInfo);
                                }
                            } else {
                                listenerError(songId);
                                traceDownload(songId, "downloadFileForSharedWithCallback", false, errorCode, errorInfo);

                                if (cb != null) {
                                    cb.onError(errorCode, errorInfo);
                                }
                            }
                        }
                    });
                } else {
                    // Unlike downloadFileForShared, 1017051 here falls back to the order resource
                    // with cb passed on, and neither listenerError nor cb is called directly.
                    if (errorCode == 1017051) {
                        downloadFileWithCallback(songId, cb);
                        traceDownload(songId, "downloadFileForSharedWithCallback", false, errorCode, errorInfo);
                    } else if (errorCode == 1017013
                            || errorCode == 1017014
                            || errorCode == 1017015
                            || errorCode == 1017044
                            || errorCode == 1017045
                            || errorCode == 1017034
                    ) {
                        // 这些错误码改用点歌资源重新下载
                        downloadFileWithCallback(songId, cb);
                        traceDownload(songId, "downloadFileForSharedWithCallback", false, errorCode, errorInfo);
                        T.show(ZGKTVCopyrightedMusicManager.getErrorInfo(errorCode));
                    } else if (ZGKTVCopyrightedMusicManager.isMusicSDKErrorCode(errorCode)) {
                        T.show(ZGKTVCopyrightedMusicManager.getErrorInfo(errorCode));
                        // SDK and other failures both reach the trace, listeners and cb; only SDK
                        // codes add a toast.
                        traceDownload(songId, "downloadFileForSharedWithCallback", false, errorCode, errorInfo);
                        listenerError(songId);
                        if (cb != null) {
                            cb.onError(errorCode, errorInfo);
                        }
                    } else {
                        traceDownload(songId, "downloadFileForSharedWithCallback", false, errorCode, errorInfo);
                        listenerError(songId);
                        if (cb != null) {
                            cb.onError(errorCode, errorInfo);
                        }
                    }
                }
            }
        });

    }

    /**
     * Requests the order resource, loads it and reports to cb. It neither checks nor adds a
     * songKeyMap entry; the shared-download methods call it after they have already put the ID.
     */
    public void downloadFileWithCallback(final String songId, OnDownLoadCallback cb) {
        ZGKTVCopyrightedMusicManager.getInstance().requestResource(songId, new IZGKTVRequestMusicCallback() {
            @Override
            public void onRequestMusicCallback(int errorCode, String errorInfo, ZGKTVCopyrightedSong song) {
                ZegoAppLog.d(TAG, songId + "----requestAccompaniment---" + errorCode);
                if (errorCode == 0) {
                    ZGKTVPlayerManager.getInstance().load(songId, new IZegoCopyrightedMusicDownloadCallback() {
                        @Override
                        public void onDownloadCallback(int errorCode) {
                            // SDK error codes are toasted before the branch, so a failing load
                            // both shows a message and reaches cb below.
                            if (ZGKTVCopyrightedMusicManager.isMusicSDKErrorCode(errorCode)) {
                                T.show(ZGKTVCopyrightedMusicManager.getErrorInfo(errorCode));
                            }
                            if (errorCode == 0) {
                                // 下载成功
                                if (cb != null) {
                                    cb.onSuccess(song);
                                }
                                traceDownload(songId, "downloadFileWithCallback", true, errorCode, "success");
                            } else {
                                // A failed load reports only to cb and the trace; listenerError is
                                // not called on this path.
                                if (cb != null) {
                                    cb.onError(errorCode, errorInfo);
                                }
                                traceDownload(songId, "downloadFileWithCallback", false, errorCode, errorInfo);
                            }
                        }
                    });
                } else {
                    // A failed request reaches listeners, cb and the trace in both branches; only
                    // SDK error codes add a toast.
                    if (ZGKTVCopyrightedMusicManager.isMusicSDKErrorCode(errorCode)) {
                        T.show(ZGKTVCopyrightedMusicManager.getErrorInfo(errorCode));
                        listenerError(songId);
                        if (cb != null) {
                            cb.onError(errorCode, errorInfo);
                        }
                        traceDownload(songId, "downloadFileWithCallback", false, errorCode, errorInfo);
                    } else {
                        listenerError(songId);
                        if (cb != null) {
                            cb.onError(errorCode, errorInfo);
                        }
                        traceDownload(songId, "downloadFileWithCallback", false, errorCode, errorInfo);
                    }
                }
            }
        });
    }

    /**
     * 是否在下载某首歌曲
     */
    public boolean isDownloading(String songId) {
        // Null or empty IDs return false early; ConcurrentHashMap.containsKey throws
        // NullPointerException for a null key.
        if (TextUtils.isEmpty(songId)) {
            return false;
        }
        return songKeyMap.containsKey(songId);
    }

    /**
     * 注册跟上下文绑定的回掉
     */
    public void registerDownloadListener(Context context,String songId, FileDownloadStateListener listener) {
        // A null listener is ignored entirely. With a null Context the listener is still
        // registered for the song but cannot later be removed by Context; the check also keeps a
        // null key out of contextMap.
        if (listener != null) {
            if (context != null) {
                // The per-Context list is created on first use, and registering the same listener
                // twice adds it twice.
                ArrayList<FileDownloadStateListener> list = contextMap.get(context);
                if (list == null) {
                    list = new ArrayList<>();
                    contextMap.put(context,list);
                }
                list.add(listener);
            }
            registerDownloadListener(songId, listener);
        }
    }

    /**
     * Removes every listener registered for this song, whatever Context it came with; contextMap
     * keeps them until their Context is unregistered.
     */
    public void unRegisterDownloadListener(String songId) {
        downloadDelivery.removeFileDownloadListener(songId);
    }

    /**
     * Removes one listener from the delivery, leaving its contextMap entry in place.
     */
    public void unRegisterDownloadListener(FileDownloadStateListener listener) {
        downloadDelivery.removeFileDownloadListener(listener);
    }

    /**
     * Runs when the Activity is destroyed: removes each listener this Context registered from the
     * delivery, then drops the Context key so the map no longer refers to the Activity.
     */
    public void unRegisterDownloadListener(Context context) {
        ArrayList<FileDownloadStateListener> list = contextMap.get(context);
        if (list != null) {
            for (FileDownloadStateListener downloadStateListener : list) {
                unRegisterDownloadListener(downloadStateListener);
            }
        }
        contextMap.remove(context);
    }

    /**
     * 注册事件
     */
    public void registerDownloadListener(String songId, FileDownloadStateListener listener) {
        // The delivery keeps listeners per song ID; null listeners are skipped.
        if (listener != null) {
            downloadDelivery.addFileDownloadListener(songId, listener);
        }
    }

    /**
     * Result of the callback-style downloads; onSuccess receives the song object from the resource
     * request.
     */
    public interface OnDownLoadCallback {
        void onSuccess(ZGKTVCopyrightedSong song);

        void onError(int errorCode, String errorInfo);
    }

    /**
     * Reports one download outcome to the APM collector, with every field as a string.
     */
    private void traceDownload(String songId, String action, Boolean success, int errorCode, String errorMsg) {
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("action", action);
        eventData.put("success", success ? "true" : "false");
        eventData.put("error_code", errorCode + "");
        // Error text is cut to its first 100 characters: a 150-character message is sent as
        // characters 0 to 99, and one of 100 characters or fewer is sent unchanged.
        eventData.put("error_msg", errorMsg.length() > 100 ? errorMsg.substring(0, 100) : errorMsg);
        eventData.put("song_id", songId);

        ApmSdk.getCollector().report("/feature_cydanix/dranolor/ktv", eventData);
    }
}
