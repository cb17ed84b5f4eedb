/*
 * Unpacks a bundled HTML page from the app assets into local storage, hosts it in a WebView, and
 * runs cloud game sessions by pairing server calls through ServerApi with seq-numbered messages to
 * that page. A start goes getGameInfo, then page load, then page SDK init, then the server start
 * call, then handing the returned session to the page, and finally a repeating heartbeat. A stop
 * goes server stop, page SDK destroy, then a WebView rebuild. Page replies arrive through
 * JsBridge, are posted to the main thread and matched by seq against the callbacks and
 * timeoutTasks maps. The state field gates which of these calls may proceed.
 */
package im.zego.minigameengine.cloudgame;

import android.app.Application;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import im.zego.minigameengine.IZegoCommonCallback;
import im.zego.minigameengine.callback.JSResultCallback;
import im.zego.minigameengine.cloudgame.IZegoCloudGameEngineHandler;
import im.zego.minigameengine.cloudgame.ZegoStreamProfile;
import im.zego.minigameengine.common.CommonUtils2;
import im.zego.minigameengine.common.EventReporter;
import im.zego.minigameengine.common.GameGlobals;
import im.zego.minigameengine.common.Logger;
import im.zego.minigameengine.protocol.H5Protocol;
import im.zego.minigameengine.protocol.ServerApi;
import im.zego.minigameengine.protocol.ServerProtocol;
import im.zego.minigameengine.webview.CloudGameWebView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public final class CloudGameEngine {

    /**
     * Static, so every instance draws from one counter; each outgoing page message takes the
     * current value as its seq and increments it.
     */
    public static int nextSeq = 0;

    /**
     * WebView calls, the callback maps and server-callback continuations are all funnelled through
     * this main-looper handler.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Weak so the engine does not keep the host layout alive; resetWebView falls back to it when
     * the current WebView has no parent.
     */
    public WeakReference<ViewGroup> containerRef;
    public CloudGameWebView webView;
    /**
     * Pending page requests keyed by seq; an entry leaves either when the page replies or when its
     * 30-second timeout fires, whichever comes first.
     */
    public SparseArray<IZegoCommonCallback> callbacks = new SparseArray<>();
    /**
     * Timeout runnables under the same seq keys as callbacks, kept so a reply can cancel its
     * timeout.
     */
    public SparseArray<Runnable> timeoutTasks = new SparseArray<>();

    /**
     * Set to 1 when a start begins, 2 once the page has started the game, 3 while a stop is in
     * flight, and back to 0 when no session is active; startCloudGame only proceeds from 0 and
     * stop and control calls return early at 0.
     */
    public int state = 0;
    /**
     * Set when the WebView reports 100 percent progress and cleared each time a new page load
     * begins.
     */
    public boolean pageLoaded = false;
    /**
     * The storage directory plus "cloudgame"; the zip and its unpacked page both live here.
     */
    public String cacheDir;


    public IZegoCloudGameEngineHandler engineHandler;


    /**
     * Built only for the wlCloud type when a start reaches the server step; read by
     * sendControlRequest.
     */
    public ServerProtocol.StartPublishCloudGameStreamRequest.WLRequest wlRequest;

    public CloudGameEngine() {
        // 心跳任务（创建后未被调度）
        new TimerTask() {
            @Override
            public void run() {
                if (state != 0) {
                    ServerApi.sendHeartbeat(heartbeatRoomId, heartbeatSession);
                } else {
                    if (heartbeatTimer != null) {
                        heartbeatTimer.cancel();
                        heartbeatTimer = null;
                    }
                }
            }
        };
        // The asset zip is copied and unpacked only when no copy exists yet or the stored copy's
        // MD5 differs from the asset's, so an unchanged asset skips the unpack. Any exception is
        // swallowed, leaving whatever is already on disk.
        try {
            Application application = CommonUtils2.getCurrentApplication();
            File dirFile = CommonUtils2.getStorageDir(application);
            cacheDir = dirFile.getAbsolutePath() + File.separator + "cloudgame";
            AssetManager am = application.getAssets();
            InputStream stream = am.open("cloudGame.zip");
            String zipPath = cacheDir + File.separator + "cloudGame.zip";
            File record = new File(zipPath);
            if (record.exists()) {
                if (!CommonUtils2.readFileMd5(zipPath).equals(CommonUtils2.computeMd5(stream))) {
                    copyCloudGameZip();
                }
            } else {
                copyCloudGameZip();
            }
            stream.close();
        } catch (Exception ignore) {

        }
    }

    /**
     * Deletes the whole cache directory first so no files from an older unpack survive, then
     * streams the asset into a zip file and unzips it beside itself. Errors are swallowed; the
     * finally block closes both streams even when copying fails midway.
     */
    public final void copyCloudGameZip() {
        String zipPath = cacheDir + File.separator + "cloudGame.zip";
        CommonUtils2.deleteDirectory(cacheDir);
        new File(cacheDir).mkdirs();
        InputStream stream = null;
        OutputStream os = null;
        try {
            AssetManager am = CommonUtils2.getCurrentApplication().getAssets();
            stream = am.open("cloudGame.zip");
            os = new FileOutputStream(zipPath);
            byte[] buffer = new byte[1024];
            int length = stream.read(buffer);
            // read returns -1 at end of stream, so the loop stops there.
            while (length > 0) {
                os.write(buffer, 0, length);
                length = stream.read(buffer);
            }
            os.flush();
            stream.close();
            os.close();
            // 解压
            CommonUtils2.unzipFile(new File(zipPath), cacheDir);
        } catch (Exception ignore) {

        } finally {
            closeQuietly(stream);
            closeQuietly(os);
        }
    }

    /**
     * Null-tolerant close that discards any exception, so one failing stream does not stop the
     * other from being closed.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignore) {
            }
        }
    }
    
    
    public JsBridge jsBridge = new JsBridge();

    /**
     * Registered on each WebView under the name "zegocloudgame". Android calls these methods on a
     * WebView background thread, so each one only logs and posts the work to the main thread.
     */
    public final class JsBridge {
        @JavascriptInterface
        public void onSendMessageToCloudGameCallback(String message) {
            Logger.info("ZegoCloudGameEngineImpl", "[onSendMessageToCloudGameCallback]:" + message);
            mainHandler.post(() -> handleNativeToH5Response(message));
        }

        @JavascriptInterface
        public void onMessageFromCloudGame(String message) {
            Logger.info("ZegoCloudGameEngineImpl", "[onMessageFromCloudGame]:" + message);
            mainHandler.post(() -> handleH5ToNativeEvent(message));
        }
    }

    /**
     * Sends the stored wlRequest with the server publish-start call; the caller only receives the
     * error code, as the response body is dropped.
     */
    public final void sendControlRequest(String appId, String streamId, String userId, IZegoCommonCallback<String> callback) {
        ServerApi.startPublishCloudGame(appId, streamId, userId, wlRequest,
                (errorCode, response) -> {
                    if (callback != null) {
                        callback.onResult(errorCode, "");
                    }
                });
    }

    /**
     * With no active session this reports 0 at once without calling the server.
     */
    public final void sendCloudGameRequest(String appId, String streamId, String userId, IZegoCommonCallback<String> callback) {
        if (state == 0) {
            if (callback != null) {
                callback.onResult(0, "");
            }
            return;
        }
        ServerApi.stopPublishCloudGame(appId, streamId, userId, (errorCode, response) -> {
            if (callback != null) {
                callback.onResult(errorCode, "");
            }
        });
    }

    // 终止云游，并发起请求到后台停止
    public final void stopCloudGame(String appId, String roomId, IZegoCommonCallback<String> callback) {
        // Already idle counts as success, so repeated stops are harmless.
        if (state == 0) {
            if (callback != null) {
                callback.onResult(0, "");
            }
            return;
        }
        // With missing ids the state is forced to 0 without telling the server or tearing down the
        // page.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(roomId)) {
            if (callback != null) {
                callback.onResult(7000006, "");
            }
            state = 0;
            return;
        }
        // Marked 3 before the async call; the server reply is posted to the main thread because it
        // continues into WebView work.
        state = 3;
        ServerApi.stopCloudGame(appId, roomId, (errorCode, response) -> {
            mainHandler.post(() -> onStopCloudGameResponse(callback, errorCode, response));
        });
    }

    // 结束云游
    private void onStopCloudGameResponse(IZegoCommonCallback<String> callback, int errorCode, ServerProtocol.StopCloudGameResponse response) {
        Logger.info("ZegoCloudGameEngineImpl", "[stopCloudGame] " +
                "errorCode: " + errorCode);
        // Runs whatever the server returned; the error code is only logged.
        destroyCloudSdk((errorCode1, msg) -> {
            onDestroyCloudSdkResponse(callback, errorCode1, msg);
        });
    }

    // 释放云游引擎，重置WebView
    private void onDestroyCloudSdkResponse(IZegoCommonCallback<String> callback, int errorCode, String msg) {
        Logger.info("ZegoCloudGameEngineImpl", "[destroyCloudSDK] " +
                "errorCode: " + errorCode);
        // The WebView is rebuilt before state returns to 0, and the caller always gets 0 here even
        // if the server or the page reported an error.
        resetWebView();
        state = 0;
        if (callback != null) {
            callback.onResult(0, "");
        }
    }

    /**
     * Tears down the current WebView and builds a fresh one in the same slot. If the old view had
     * no parent, or there was none, the weak container is used; if that is gone too, webView stays
     * null and later page messages are only logged as errors.
     */
    public final void resetWebView() {
        ViewGroup parent = null;
        if (this.webView != null) {
            parent = (ViewGroup) this.webView.getParent();
            if (parent != null) {
                parent.removeView(this.webView);
            }
            this.webView.onPause();
            this.webView.destroy();
            this.webView = null;
        }
        if (parent == null) {
            if (containerRef != null) {
                parent = containerRef.get();
            }
        }
        if (parent != null) {
            webView = new CloudGameWebView(parent.getContext());
            // This listener is replaced by runWhenPageReady while a start waits for the page.
            webView.setLoadProgressCallback(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress == 100) {
                        pageLoaded = true;
                    }
                }
            });
            parent.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The bridge must be attached before the page loads so the page script can reach it on
            // startup.
            webView.addJavascriptInterface(jsBridge, "zegocloudgame");
            // Cleared just before the new load so a start cannot act on a page that is still
            // loading.
            pageLoaded = false;
            String url = "file://" + cacheDir + File.separator + "cloudGame.html?zego_platform=Android";
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
    }

    // 向h5发起请求，拉起云游页面，启动云游引擎
    public final void startCloudGame(String appId, String roomId, HashMap<String, Object> params, IZegoCommonCallback<String> callback) {
        // Checks run in this order: a session already busy gives 7000015, a missing container
        // 7000010, empty ids 7000006; each returns without changing state.
        if (state != 0) {
            if (callback != null) {
                callback.onResult(7000015, "");
            }
            return;
        }
        if (containerRef == null || containerRef.get() == null) {
            if (callback != null) {
                callback.onResult(7000010, "");
            }
            return;
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(roomId)) {
            if (callback != null) {
                callback.onResult(7000006, "");
            }
            return;
        }
        // State moves to 1 before the async call, so a second start during this one is rejected by
        // the first check.
        state = 1;
        ServerApi.getGameInfo(appId, (errorCode, response) ->
                onGetGameInfoResponse(appId, roomId, params, callback, errorCode, response));
    }

    // 获取云游游戏信息
    private void onGetGameInfoResponse(String appId, String roomId, HashMap<String, Object> params,
                                       IZegoCommonCallback<String> callback, int errorCode,
                                       ServerProtocol.GetGameInfoResponse response) {
        Logger.info("ZegoCloudGameEngineImpl", "[getGameInfo] " +
                "errorCode: " + errorCode);
        // Both success branches post to the main thread because they touch the WebView and its
        // progress listener.
        if (errorCode == 0) {
            if (!pageLoaded) {
                mainHandler.post(() ->
                        runWhenPageReady(appId, roomId, response, params, callback));
            } else {
                mainHandler.post(() -> initCloudGame(appId, roomId, response, params, callback));
            }
        } else {
            // A failed lookup leaves no page work to undo, so only the state is reset.
            state = 0;
            if (callback != null) {
                callback.onResult(errorCode, "");
            }
        }
    }

    // 向h5发起请求，加载云游SDK，并启动云游引擎
    public final void initCloudGame(String appId, String roomId, ServerProtocol.GetGameInfoResponse response, HashMap<String, Object> params, IZegoCommonCallback<String> callback) {
        // The "runningParameters" entry is cast, so if present it must be a String; a null params
        // map sends a null payload.
        String payload = params == null ? null : (String) params.get("runningParameters");
        initCloudGameWithSeq(response.gameInfo.cloudType, (errorCode, initCloudGameResponse) -> {
            onInitCloudGameResponse(roomId, response, params, appId, payload, callback, errorCode, initCloudGameResponse);
        });
    }

    // 加载SDK后，发起RPC到后台启动云游
    private void onInitCloudGameResponse(String roomId, ServerProtocol.GetGameInfoResponse response, HashMap<String, Object> params, String appId, String payload, IZegoCommonCallback<String> callback, int errorCode, H5Protocol.InitCloudGameResponse initCloudGameResponse) {
        Logger.info("ZegoCloudGameEngineImpl", "[initCloudGame] " + "roomID:" + roomId +
                ", errorCode: " + errorCode + ", initCloudGameResponse:" + initCloudGameResponse);
        if (errorCode == 0) {
            // Only wlCloud games get a publish request; resolution (String), bitrate and fps
            // (Integer) override the request's defaults one by one when present.
            if (response.gameInfo.cloudType == ServerProtocol.CloudType.wlCloud.value()) {
                wlRequest = new ServerProtocol.StartPublishCloudGameStreamRequest.WLRequest();
                if (params != null) {
                    String resolution = (String) params.get("resolution");
                    Integer bitrate = (Integer) params.get("bitrate");
                    Integer fps = (Integer) params.get("fps");
                    if (resolution != null) {
                        wlRequest.resolution = resolution;
                    }
                    if (bitrate != null) {
                        wlRequest.bitrate = bitrate;
                    }
                    if (fps != null) {
                        wlRequest.fps = fps;
                    }
                }
            }
            // The init reply from the page is forwarded to the server alongside the ids and
            // params; the server reply is posted back to the main thread.
            ServerApi.startCloudGame(appId, roomId, payload, response.gameInfo.cloudType, params, initCloudGameResponse,
                    (errorCode1, data) -> {
                        mainHandler.post(() -> onStartCloudGameResponse(response, appId, roomId, callback, errorCode1, data));
                    });
        } else {
            // The page SDK is released and the WebView rebuilt once that finishes, but state and
            // the caller are updated right away without waiting for the teardown.
            destroyCloudSdk((errorCode1, msg) -> {
                resetWebViewOnError(errorCode1, msg);
            });
            state = 0;
            if (callback != null) {
                callback.onResult(errorCode, "");
            }
        }
    }

    // 启动云游 RPC 的回调
    private void onStartCloudGameResponse(ServerProtocol.GetGameInfoResponse response, String appId, String roomId, IZegoCommonCallback<String> callback, int errorCode1, ServerProtocol.StartCloudGameResponse.StartCloudGameData data) {
        Logger.info("ZegoCloudGameEngineImpl", "[startCloudGame] " +
                "errorCode: " + errorCode1);
        // On success the server's session data goes to the page; on failure the page SDK is torn
        // down the same way as an init failure.
        if (errorCode1 == 0) {
            startCloudGameByData(response.gameInfo.cloudType, data, (errorCode, msg) -> {
                onStartCloudGameByCloudSdkResult(appId, roomId, callback, errorCode, msg);
            });
        } else {
            destroyCloudSdk((errorCode, msg) -> {
                onStartFailureReset(errorCode, msg);
            });
            state = 0;
            if (callback != null) {
                callback.onResult(errorCode1, "");
            }
        }
    }

    private void onStartFailureReset(int errorCode, String msg) {
        resetWebView();
    }

    private void onStartCloudGameByCloudSdkResult(String appId, String roomId, IZegoCommonCallback<String> callback, int errorCode, String msg) {
        Logger.info("ZegoCloudGameEngineImpl", "[startCloudGameByCloudSDK] " +
                "errorCode: " + errorCode);
        // Success moves state to 2 and starts a heartbeat. heartbeatInterval is in seconds: an
        // interval of 10 gives a period of 10000 ms, with the first beat sent immediately because
        // the delay is 0. Timer.schedule throws if the period is not positive.
        if (errorCode == 0) {
            state = 2;
            this.heartbeatRoomId = appId;
            this.heartbeatSession = roomId;
            // Any earlier heartbeat timer is cancelled so only one runs at a time.
            if (this.heartbeatTimer != null) {
                this.heartbeatTimer.cancel();
            }
            this.heartbeatTimer = new Timer();
            this.heartbeatTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Logger.info("ZegoCloudGameEngineImpl", "[TimerTask][sendHeartbeat]:" + state);
                    // Runs on the Timer thread; once state drops back to 0 the task cancels its
                    // own timer instead of sending.
                    if (state != 0) {
                        ServerApi.sendHeartbeat(appId, roomId);
                    } else {
                        if (heartbeatTimer != null) {
                            heartbeatTimer.cancel();
                            heartbeatTimer = null;
                        }
                    }
                }
            }, 0, ZegoMiniGameEngineImpl.getInstance().heartbeatInterval * 1000);
        } else {
            // The server already started the game, so a page failure has to stop it there as well.
            rollbackStopCloudGame(appId, roomId);
        }
        // The page's error code reaches the caller in both branches.
        if (callback != null) {
            callback.onResult(errorCode, "");
        }
    }

    public String heartbeatRoomId;
    public String heartbeatSession;
    public Timer heartbeatTimer;

    /**
     * The server stop is fire-and-forget and only logged; state returns to 0 at once while the
     * page teardown and WebView rebuild finish asynchronously.
     */
    public final void rollbackStopCloudGame(String appId, String roomId) {
        ServerApi.stopCloudGame(appId, roomId, (errorCode1, response) -> {
            Logger.info("ZegoCloudGameEngineImpl", "[stopCloudGame] rollback, " +
                    "stopCloudGame errorCode: " + errorCode1);
        });
        destroyCloudSdk((errorCode, msg) -> {
            onRollbackReset(errorCode, msg);
        });
        state = 0;
    }

    private void onRollbackReset(int errorCode, String msg) {
        resetWebView();
    }

    private void resetWebViewOnError(int errorCode1, String msg) {
        resetWebView();
    }

    // 请求h5加载sdk
    public final void initCloudGameWithSeq(int type, IZegoCommonCallback<H5Protocol.InitCloudGameResponse> callback) {
        H5Protocol.InitCloudGame request = new H5Protocol.InitCloudGame(GameGlobals.appId, type);
        // 放到回调表
        int seq = CloudGameEngine.nextSeq++;
        callbacks.put(seq, callback);
        Runnable task = () -> onInitCloudGameTimeout(seq);
        timeoutTasks.put(seq, task);
        mainHandler.postDelayed(task, 30 * 1000);
        request.seq = seq + "";
        sendMessageToCloudGame2(request.toString(), result -> {
            Logger.info("ZegoCloudGameEngineImpl", "[initCloudGame] sendMessageToCloudGame result:" + result);
        });
    }

    // initCloudGame超时
    private void onInitCloudGameTimeout(int seq) {
        // A timeout finding no callback means the reply already consumed it, so nothing runs
        // twice; otherwise the waiter gets 7000007 with null data.
        Logger.warn("ZegoCloudGameEngineImpl", "[initCloudGame][timeout] seq:" + seq);
        IZegoCommonCallback callback = callbacks.get(seq);
        if (callback != null) {
            timeoutTasks.remove(seq);
            callbacks.remove(seq);
            callback.onResult(7000007, null);
        }
    }

    // 请求h5释放SDK
    public final void destroyCloudSdk(IZegoCommonCallback<String> callback) {
        H5Protocol.UnInitCloudGame request = new H5Protocol.UnInitCloudGame();
        // 放到回调表
        int seq = CloudGameEngine.nextSeq++;
        callbacks.put(seq, callback);
        Runnable task = () -> onDestroyCloudSdkTimeout(seq);
        timeoutTasks.put(seq, task);
        mainHandler.postDelayed(task, 30 * 1000);
        request.seq = seq + "";
        sendMessageToCloudGame2(request.toString(), result -> {
            Logger.info("ZegoCloudGameEngineImpl", "[destroyCloudSDK] sendMessageToCloudGame result:" + result);
        });
    }

    // 释放CloudSDK超时
    private void onDestroyCloudSdkTimeout(int seq) {
        Logger.warn("ZegoCloudGameEngineImpl", "[destroyCloudSDK][timeout] seq:" + seq);
        IZegoCommonCallback callback = callbacks.get(seq);
        if (callback != null) {
            timeoutTasks.remove(seq);
            callbacks.remove(seq);
            callback.onResult(7000007, null);
        }
    }

    // 使用RPC返回的serverSession给h5，启动云游引擎
    public final void startCloudGameByData(int cloudType, ServerProtocol.StartCloudGameResponse.StartCloudGameData data,
                              IZegoCommonCallback<String> callback) {
        String serverSession = "";
        String sdkMsg = "";
        // Picks the session by cloud type: tencentCloud uses txData.serverSession, wlCloud uses
        // wlData's session and sdkMsg, and any other type sends two empty strings.
        if (cloudType == ServerProtocol.CloudType.tencentCloud.value()) {
            serverSession = data.txData.serverSession;
        } else if (cloudType == ServerProtocol.CloudType.wlCloud.value()) {
            serverSession = data.wlData.serverSession;
            sdkMsg = data.wlData.sdkMsg;
        }
        H5Protocol.StartCloudGameRequest request = new H5Protocol.StartCloudGameRequest(serverSession, sdkMsg);
        // 放到回调表
        int seq = CloudGameEngine.nextSeq++;
        callbacks.put(seq, callback);
        Runnable task = () -> onStartCloudGameTimeout(seq);
        timeoutTasks.put(seq, task);
        mainHandler.postDelayed(task, 30 * 1000);
        request.seq = seq + "";
        sendMessageToCloudGame2(request.toString(), result -> {
            Logger.info("ZegoCloudGameEngineImpl", "[startCloudGame] sendMessageToCloudGame result:" + result);
        });
    }

    // startCloudGame超时
    private void onStartCloudGameTimeout(int seq) {
        Logger.warn("ZegoCloudGameEngineImpl", "[startCloudGame][timeout] seq:" + seq);
        IZegoCommonCallback callback = callbacks.get(seq);
        if (callback != null) {
            timeoutTasks.remove(seq);
            callbacks.remove(seq);
            callback.onResult(7000007, null);
        }
    }

    /**
     * Takes a seq but registers no callback or timeout, so any reply finds nothing to call and is
     * dropped.
     */
    public final void sendKeyboardEvent(int eventCode) {
        H5Protocol.SendKeyboardEventRequest request = new H5Protocol.SendKeyboardEventRequest(eventCode);
        request.seq = CloudGameEngine.nextSeq++ + "";
        sendMessageToCloudGame2(request.toString(), result -> {
            Logger.info("ZegoCloudGameEngineImpl", "[sendKeyboardEvent] sendMessageToCloudGame result:" + result);
        });
    }

    // 设置云游音量，范围0~100
    public final int setGameVolume(int volume) {
        // Accepts 0 to 100 inclusive and scales to the page's 0.0 to 1.0 range, e.g. 75 becomes
        // 0.75. Returning 0 only means the message was queued, not that the page applied it.
        if (volume < 0 || volume > 100) {
            return 7000003;
        }
        H5Protocol.SetPlayVolumeRequest request = new H5Protocol.SetPlayVolumeRequest(volume / 100.0);
        request.seq = CloudGameEngine.nextSeq++ + "";
        sendMessageToCloudGame2(request.toString(), (result) -> {
            Logger.info("ZegoCloudGameEngineImpl", "[setGameVolume] sendMessageToCloudGame result:" + result);
        });
        return 0;
    }

    // 获取云游音量
    public final void getGameVolume(IZegoCommonCallback<Integer> callback) {
        // The reply's 0.0 to 1.0 value is multiplied by 100 and truncated, e.g. 0.755 is delivered
        // as 75.
        H5Protocol.GetPlayVolumeRequest request = new H5Protocol.GetPlayVolumeRequest();
        // 放到回调表
        int seq = CloudGameEngine.nextSeq++;
        callbacks.put(seq, callback);
        Runnable task = () -> onGetVolumeTimeout(seq);
        timeoutTasks.put(seq, task);
        mainHandler.postDelayed(task, 30 * 1000);
        request.seq = seq + "";
        sendMessageToCloudGame2(request.toString(), s -> {
            Logger.info("ZegoCloudGameEngineImpl", "[getGameVolume] sendMessageToCloudGame result:" + s);
        });
    }

    // getVolume超时
    private void onGetVolumeTimeout(int seq) {
        Logger.warn("ZegoCloudGameEngineImpl", "[getGameVolume][timeout] seq:" + seq);
        IZegoCommonCallback callback = callbacks.get(seq);
        if (callback != null) {
            timeoutTasks.remove(seq);
            callbacks.remove(seq);
            callback.onResult(7000007, null);
        }
    }

    // 设置码流
    public final int setStreamProfile(ZegoStreamProfile streamProfile) {
        // Fps and both bitrates are forwarded unchecked; only a null profile is rejected.
        if (streamProfile == null) {
            return 7000003;
        }
        H5Protocol.SetCloudStreamProfile request = new H5Protocol.SetCloudStreamProfile(streamProfile.fps, streamProfile.minBitrate, streamProfile.maxBitrate);
        request.seq = CloudGameEngine.nextSeq++ + "";
        sendMessageToCloudGame2(request.toString(), s -> {
            Logger.info("ZegoCloudGameEngineImpl", "[setStreamProfile] sendMessageToCloudGame result:" + s);
        });
        return 0;
    }

    /**
     * Lets any thread send, since the WebView may only be touched on the main thread.
     */
    public final void sendMessageToCloudGame2(String message, JSResultCallback callback) {
        mainHandler.post(() -> {
            sendMessageToCloudGameWebView(message, callback);
        });
    }

    private void sendMessageToCloudGameWebView(String message, JSResultCallback callback) {
        if (webView != null) {
            Logger.info("ZegoCloudGameEngineImpl", "[sendMessageToCloudGame]:" + message);
            // Backslashes are doubled before single quotes are escaped so the message fits inside
            // a single-quoted JavaScript string; with the opposite order the backslash added
            // before a quote would itself be doubled. For example it's becomes it\'s. The callback
            // must be non-null because it is always invoked.
            webView.evaluateJavascript(
                    "javascript:" + "sendMessageToCloudGame" + "('" + message.replace("\\", "\\\\").replace("'", "\\'") + "')"
                    , s -> callback.onResult(s));
        } else {
            Logger.error("ZegoCloudGameEngineImpl", "[sendMessageToCloudGame] webView == null");
        }
    }

    // 云游页面加载完成后，与H5交互
    private void runWhenPageReady(String appId, String roomId, ServerProtocol.GetGameInfoResponse response, HashMap<String,
            Object> params, IZegoCommonCallback<String> callback) {
        // Checked again here because the page may have finished loading between the post and this
        // run.
        if (pageLoaded) {
            initCloudGame(appId, roomId, response, params, callback);
        } else {
            // Replaces the listener installed by resetWebView; the pageLoaded guard makes the
            // start continue only once even if progress reaches 100 more than once.
            webView.setLoadProgressCallback(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress == 100) {
                        if (!pageLoaded) {
                            pageLoaded = true;
                            initCloudGame(appId, roomId, response, params, callback);
                        }
                    }
                }
            });
        }
    }

    // 向后台发送云游控制参数
    public final void controlCloudGame(String gameId, String roomID, String paramType, String paramValue) {
        // Ignored with no active session; the server outcome is only sent on as an analytics
        // event.
        if (state == 0) {
            return;
        }
        ServerApi.controlCloudGame(gameId, roomID, paramType, paramValue, (errorCode, response) -> {
            reportControlCloudGame(gameId, roomID, paramType, paramValue, errorCode, response);
        });
    }

    public static void reportControlCloudGame(String gameId, String roomID, String paramType, String paramValue, int errorCode, ServerProtocol.ControlCloudGameResponse response) {
        // Sends the four request values under snake_case keys.
        EventReporter.report("controlCloudGame",
                "event", "controlCloudGame",
                "game_id", gameId,
                "room_id", roomID,
                "param_type", paramType,
                "param_value", paramValue
        );
    }

    private void handleNativeToH5Response(String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            String command = json.optString("command");
            String sessionID = json.optString("seq");
            JSONObject data = json.optJSONObject("data");

            // A non-numeric seq throws and the whole message is dropped by the catch below.
            int seq = Integer.parseInt(sessionID);
            IZegoCommonCallback callback = callbacks.get(seq);
            // The callback and its timeout are removed before the command is examined, so even an
            // unknown command clears its pending entry and stops the timeout from firing.
            callbacks.remove(seq);
            Runnable task = timeoutTasks.get(seq);
            if (task != null) {
                timeoutTasks.remove(seq);
                mainHandler.removeCallbacks(task);
            }
            switch (command) {
                case "zego_cloud_game_init": {
                    Logger.info("ZegoCloudGameEngineImpl", "[handleNativeToH5Response][zego_cloud_game_init] ");
                    // Copies the page's clientSession, bizData and node into the response that
                    // onInitCloudGameResponse forwards to the server start call.
                    H5Protocol.InitCloudGameResponse response = new H5Protocol.InitCloudGameResponse();
                    String clientSession = data.optString("clientSession");
                    String wlBizData = data.optString("bizData");
                    String node = data.optString("node");
                    response.clientSession = clientSession;
                    response.wlBizData = wlBizData;
                    response.node = node;
                    if (callback != null) {
                        callback.onResult(0, response);
                    }
                    break;
                }

                case "zego_cloud_game_destroy": {
                    Logger.info("ZegoCloudGameEngineImpl", "[handleNativeToH5Response][zego_cloud_game_destroy] ");
                    if (callback != null) {
                        callback.onResult(0, "");
                    }
                    break;
                }

                case "zego_cloud_game_start": {
                    Logger.info("ZegoCloudGameEngineImpl", "[handleNativeToH5Response][zego_cloud_game_start] ");
                    if (callback != null) {
                        callback.onResult(0, "");
                    }
                    break;
                }
                case "zego_cloud_game_video_volume": {
                    Logger.info("ZegoCloudGameEngineImpl", "[handleNativeToH5Response][zego_cloud_game_video_volume] ");
                    // A missing value gives NaN from optDouble, and the int cast turns that into
                    // 0.
                    double value = data.optDouble("value");
                    if (callback != null) {
                        callback.onResult(0, (int) (value * 100));
                    }
                    break;
                }

                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Handles page-raised events: an error passes its code and message to engineHandler,
     * first-frame notifies it, and both are reported as analytics events. Malformed JSON or a
     * missing data object is swallowed.
     */
    private void handleH5ToNativeEvent(String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            String command = json.optString("command");
            JSONObject data = json.optJSONObject("data");
            switch (command) {
                case "zego_cloud_game_err": {
                    int error = data.optInt("code");
                    String errorMsg = data.optString("msg");
                    if (engineHandler != null) {
                        engineHandler.onCloudGameError(error, errorMsg);
                    }
                    EventReporter.report("cloudGameError",
                            "event", "cloudGameError",
                            "msg", errorMsg,
                            "error", error
                    );
                    break;
                }

                case "zego_cloud_game_first_frame": {
                    if (engineHandler != null) {
                        engineHandler.onCloudGameFirstFrame();
                    }
                    EventReporter.report("cloudGameFirstFrame",
                            "event", "cloudGameFirstFrame"
                    );
                    break;
                }

                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

}
