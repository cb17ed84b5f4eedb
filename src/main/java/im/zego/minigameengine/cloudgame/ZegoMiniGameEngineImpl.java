/*
 * Runs the native side of a web-based mini-game engine. It connects to the network layer, logs in,
 * and keeps two alarms: one that refreshes the access code and one that warns the host before the
 * token expires. It fetches game lists and game info, loads the game URL into a WebView inside the
 * host's container, and exchanges JSON messages with the page through a JavaScript bridge.
 * Outgoing requests carry a seq taken from a static counter; requests that expect a reply register
 * a callback and a 30-second timeout under that seq, and the reply or the timeout clears them.
 * currentGameInfo marks that a game is loaded, so init must succeed and the container must be set
 * before loadGame.
 */
package im.zego.minigameengine.cloudgame;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import im.zego.connection.ZegoConnection;
import im.zego.connection.ZegoReporter;
import im.zego.connection.entity.ZegoNetAgentOptions;
import im.zego.minigameengine.IZegoCommonCallback;
import im.zego.minigameengine.IDalnoNiaActionCallback;
import im.zego.minigameengine.IDalnoNiaEngineHandler;
import im.zego.minigameengine.DalnoNiaComponent;
import im.zego.minigameengine.DalnoNiaFunction;
import im.zego.minigameengine.DalnoNiaInfo;
import im.zego.minigameengine.DalnoNiaInfoDetail;
import im.zego.minigameengine.DalnoNiaLanguage;
import im.zego.minigameengine.DalnoNiaLoadState;
import im.zego.minigameengine.DalnoNiaMode;
import im.zego.minigameengine.DalnoNiaPlayerState;
import im.zego.minigameengine.DalnoNiaRobotConfig;
import im.zego.minigameengine.DalnoNiaState;
import im.zego.minigameengine.DalnoNiaUserInfo;
import im.zego.minigameengine.ZegoRobotSeatInfo;
import im.zego.minigameengine.ZegoStartGameConfig;
import im.zego.minigameengine.ZegoUserSeatInfo;
import im.zego.minigameengine.callback.JSResultCallback;
import im.zego.minigameengine.common.CommonUtils2;
import im.zego.minigameengine.common.EventReporter;
import im.zego.minigameengine.common.GameGlobals;
import im.zego.minigameengine.common.Logger;
import im.zego.minigameengine.common.Md5Utils;
import im.zego.minigameengine.json.JsonHolder;
import im.zego.minigameengine.protocol.H5Protocol;
import im.zego.minigameengine.protocol.ServerApi;
import im.zego.minigameengine.protocol.DalnoNiaInfoRawData;
import im.zego.minigameengine.protocol.DalnoNiaOrientation;
import im.zego.minigameengine.webview.CloudGameWebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared engine state, reached through getInstance. Its public fields are read and written from
 * network callbacks, Timer threads, the WebView bridge thread and the main thread.
 */
public final class ZegoMiniGameEngineImpl {
    private static final String TAG = "ZegoMiniGameEngineImpl";
    /**
     * Static counter stamped as the "seq" of every outgoing message. When a reply is expected, the
     * same int keys commonCallbacks and timeoutTasks, and handleNativeToH5Response parses it back
     * out of the page's reply.
     */
    public static int seqCounter = 0;
    /**
     * Filled lazily by getInstance; the constructor itself is public, so other instances can still
     * be made.
     */
    public static ZegoMiniGameEngineImpl instance;
    /**
     * Bound to the main looper. WebView calls, most host notifications and the 30-second request
     * timeouts all run through it.
     */
    public Handler mainHandler;
    /**
     * Host listener. Every notify path checks it for null, so events are dropped while no handler
     * is set.
     */
    public IDalnoNiaEngineHandler engineHandler;
    /**
     * Held weakly. loadGameInContainer fails with 7000010 when this is null or its ViewGroup has
     * been collected.
     */
    public WeakReference<ViewGroup> containerRef;
    public CloudGameWebView webView;
    /**
     * Non-null while a game is loaded or being loaded. While set, loadGame returns 7000015; while
     * null, setting, component and function requests return 7000012 and the heartbeat stops
     * itself. Destroy, unload and load failures clear it.
     */
    public DalnoNiaInfoRawData currentGameInfo;
    public UpdateCodeReceiver updateCodeReceiver;
    public TokenExpireReceiver tokenExpireReceiver;
    public JsBridge jsBridge;
    /**
     * Placeholder default. loadGame overwrites it with config "roomID", which becomes null when
     * that key is absent.
     */
    public String roomID;
    public DalnoNiaLanguage language;
    public boolean customPlaySound;
    /**
     * Code from the most recent successful login. It is sent to the page in the get_config reply
     * and pushed again through updateCode after each refresh.
     */
    public String loginCode;
    public DalnoNiaMode gameMode;
    public int containerWidth;
    public int containerHeight;
    /**
     * Heartbeat period in seconds, taken from the login result. loadGameInContainer multiplies it
     * by 1000 to get the Timer period.
     */
    public int heartbeatInterval;
    /**
     * Becomes true only after the connection, userID and token checks pass in init. A failed or
     * region-limited login sets it back to false.
     */
    public boolean initialized;
    /**
     * Pending reply callbacks keyed by seq. Each entry is paired with the entry of the same key in
     * timeoutTasks.
     */
    public SparseArray<IZegoCommonCallback> commonCallbacks;
    /**
     * Timeout runnables posted on mainHandler. They are kept here so that an arriving reply can
     * cancel them with removeCallbacks.
     */
    public SparseArray<Runnable> timeoutTasks;
    /**
     * Raw game info keyed by gameID. Only getGameInfo fills it; requestGameInfoAndLoad reads it
     * before asking the server.
     */
    public HashMap<String, DalnoNiaInfoRawData> gameInfoCache;
    public long loadStartTime;
    public long initStartTime;
    public Timer heartbeatTimer;
    public Timer updateCodeTimer;
    public Timer tokenExpireTimer;
    /**
     * Together with loadedReported, ensures the loading and loaded page messages each notify the
     * host and analytics once per load. loadGame resets both flags.
     */
    public boolean loadingReported;
    public boolean loadedReported;
    /**
     * Copy of the load config, after minGameCoin is clamped. It is sent to the page as
     * "gameConfig" in the get_config reply.
     */
    public HashMap<String, Object> gameConfig;

    /**
     * Posted on mainHandler by the loading message, so the host hears about it on the main thread.
     */
    private void notifyGameLoading() {
        if (engineHandler != null) {
            engineHandler.onGameLoadStateUpdate(DalnoNiaLoadState.DalnoNiaLoading);
        }
    }

    private void notifyGameLoaded() {
        if (engineHandler != null) {
            engineHandler.onGameLoadStateUpdate(DalnoNiaLoadState.DalnoNiaLoaded);
        }
    }

    private void notifyGameResult(String detailJsonStr) {
        if (engineHandler != null) {
            engineHandler.onGameResult(detailJsonStr);
        }
    }
    /**
     * Reports the current game id, which is "" when no game is loaded.
     */
    private void notifyChargeRequired() {
        if (engineHandler != null) {
            engineHandler.onChargeRequire(getCurrentGameId());
        }
    }

    /**
     * Runs on main, posted by the zego_game_destroy message. It pauses and destroys the WebView,
     * detaches it from its parent, then notifies the host. getCurrentGameId is read when this
     * runs, not when it was posted.
     */
    private void destroyGame() {
        // 释放 webview
        if (webView != null) {
            webView.onPause();
            webView.destroy();
            ViewGroup vp = (ViewGroup) webView.getParent();
            if (vp != null) {
                vp.removeView(webView);
            }
            // Once this is null, later sends to the page take the webView == null paths in
            // doSendMessageToGame and doSendMessageFromGameCallback.
            webView = null;
        }

        if (engineHandler != null) {
            engineHandler.onUnloaded(getCurrentGameId());
        }
    }

    /**
     * Registered on the WebView under the name "zegominigame". The page calls its annotated
     * methods on the WebView's bridge thread, not on the main thread.
     */
    private class JsBridge {
        @JavascriptInterface
        public void onMessageFromGame(String binary) {
            LogHelper.logWithTag("[onMessageFromGame]:", binary, TAG);
            handleH5Message(binary);
            // 埋点
            final String evtName = "fromGameInfo";
            EventReporter.reportEvent(evtName,
                    "event", evtName,
                    "game_id", getCurrentGameId(),
                    "data", binary
            );
        }

        @JavascriptInterface
        public void onSendMessageToGameCallback(String binary) {
            LogHelper.logWithTag("[onSendMessageToGameCallback]:", binary, TAG);
            mainHandler.post(() -> handleNativeToH5Response(ZegoMiniGameEngineImpl.this, binary));
            // 埋点
            final String evtName = "fromGameInfo";
            EventReporter.reportEvent(evtName,
                    "event", evtName,
                    "game_id", getCurrentGameId(),
                    "data", binary
            );
        }
    }

    /**
     * Sets the default state. The two receivers are created here but are registered only inside
     * init once the checks pass.
     */
    public ZegoMiniGameEngineImpl() {
        updateCodeReceiver = new UpdateCodeReceiver();
        tokenExpireReceiver = new TokenExpireReceiver();
        jsBridge = new JsBridge();
        mainHandler = new Handler(Looper.getMainLooper());
        roomID = "7654";
        language = DalnoNiaLanguage.zh_CN;
        customPlaySound = false;
        gameMode = DalnoNiaMode.DalnoNiaModeHostsGame;
        containerWidth = 0;
        containerHeight = 0;
        initialized = false;
        commonCallbacks = new SparseArray<>();
        timeoutTasks = new SparseArray<>();
        gameInfoCache = new HashMap<>();
        loadingReported = false;
        loadedReported = false;
        gameConfig = new HashMap<>();
    }

    /**
     * Returns 7000008 if init already succeeded. Otherwise it reuses the ConnectionManager
     * singleton and runs connectCallback either at once, when the net agent is ready, or through
     * ConnectionEventHandler after a new connection comes up. The userID and token checks sit
     * inside that callback, so a new connection is set up even when the arguments are empty. On
     * success it logs in, and the login result decides whether initialized stays true.
     */
    public final void init(long appID,
                           String token,
                           DalnoNiaUserInfo userInfo,
                           IZegoCommonCallback<String> callback) {
        if (initialized) {
            Logger.warn(TAG, "[init] already init");
            // runCallbackOnMain delivers on the main thread whether init was called from main or
            // from a worker.
            runCallbackOnMain(callback, 7000008, "");
            EventReporter.reportInitResult(-1,
                    7000008, token);
            return;
        }

        // 记录开始初始化时间
        initStartTime = System.currentTimeMillis();
        // 初始化网络连接
        if (ConnectionManager.instance == null) {
            ConnectionManager.instance = new ConnectionManager();
        }
        ConnectionManager connectionManager = ConnectionManager.instance;
        // Read eagerly, so a null userInfo throws here before any callback runs.
        String userID = userInfo.userID;
        IZegoCommonCallback<String> connectCallback = (errorCode, s) -> {

                    CommonUtils2.getCurrentApplication();
                    // 埋点
                    EventReporter.reportConnection(appID, token, userInfo.userID, initStartTime);
                    Logger.debug(TAG, "[init] zegoConnection errorCode: "
                            + errorCode
                            + ", appID:" + appID
                            + ", userInfo:" + userInfo);
                    // A non-zero connection error reaches the caller as 7000003, while the report
                    // carries the raw connection code.
                    if (errorCode != 0) {
                        Logger.warn(TAG, "[init] zegoConnection failed:" + errorCode);
                        // 初始化网络失败
                        runCallbackOnMain(callback, 7000003, "");
                        EventReporter.reportInitResult(-1,
                                errorCode, token);
                        return;
                    }

                    if (TextUtils.isEmpty(userInfo.userID)) {
                        Logger.warn(TAG, "[init] invalid userInfo:" + userInfo);
                        runCallbackOnMain(callback, 7000002, "");
                        EventReporter.reportInitResult(-1,
                                7000002, token);
                        return;
                    }

                    if (TextUtils.isEmpty(token)) {
                        Logger.warn(TAG, "[init] invalid token:" + token);
                        runCallbackOnMain(callback, 7000004, "");
                        EventReporter.reportInitResult(-1,
                                7000004, token);
                        return;
                    }

                    // Set before login finishes, so a second init during a pending login is
                    // rejected with 7000008.
                    initialized = true;
                    GameGlobals.appId = appID;
                    GameGlobals.sessionToken = token;
                    GameGlobals.userInfo = userInfo;
                    IntentFilter updateCodeAlarmFilter = new IntentFilter("im.zego.UPDATE_CODE_ALARM_ACTION");
                    Context c = CommonUtils2.getCurrentApplication();
                    IntentFilter tokenExpireAlarmFilter = new IntentFilter("im.zego.TOKEN_EXPIRE_ALARM_ACTION");
                    // On API 26 and later the overload that takes flags is used, passing
                    // RECEIVER_NOT_EXPORTED. Older releases register without flags.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        c.registerReceiver(updateCodeReceiver, updateCodeAlarmFilter, Context.RECEIVER_NOT_EXPORTED);
                        c.registerReceiver(tokenExpireReceiver, tokenExpireAlarmFilter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        c.registerReceiver(updateCodeReceiver, updateCodeAlarmFilter);
                        c.registerReceiver(tokenExpireReceiver, tokenExpireAlarmFilter);
                    }
                    // Scheduled before login; an exception here is caught inside
                    // setTokenExpireAlarm and does not stop login.
                    setTokenExpireAlarm(token);
                    long loginStartTime = System.currentTimeMillis();
                    ServerApi.login(userInfo.userName, userInfo.avatar, (errorCode1, result) -> {
                        Logger.debug(TAG, "[init][login][onResult] errorCode:" + errorCode1
                                + ", result:" + result);
                        // 登录
                        if (errorCode1 == 0 && result != null) {
                            // A transport success still yields the server's own code, which is
                            // what the caller receives.
                            errorCode1 = result.code;
                            // 保存返回的访问码
                            loginCode = result.data.code;
                            // 地区限制逻辑
                            if (result.data.regionLimit == 1) {
                                if (CommonUtils2.isChinaSim() || CommonUtils2.isInChina()) {
                                    errorCode1 = 7000014;
                                }
                            }
                            // 地区限制时取消初始化
                            if (errorCode1 == 7000014) {
                                initialized = false;
                            } else {
                                heartbeatInterval = result.data.heartbeatInterval;
                                // Alarm fires 30 seconds before expireDate, on the wall clock. For
                                // example, an expireDate of 1,000,000 ms gives 970,000 ms.
                                setUpdateCodeAlarm(result.data.expireDate - 30 * 1000L);
                            }
                        } else {
                            // Transport failure or a null result cancels init.
                            initialized = false;
                        }
                        runCallbackOnMain(callback, errorCode1, "");
                        // 埋点
                        EventReporter.reportInitResult(System.currentTimeMillis() - loginStartTime,
                                errorCode1, token);
                        // 销毁 reporter
                        if (!initialized) {
                            c.unregisterReceiver(updateCodeReceiver);
                            c.unregisterReceiver(tokenExpireReceiver);
                            ZegoReporter.destroyReporter();
                            EventReporter.reporter = null;
                        }
                    });
                };
        // A previous connection already brought the net agent up, so login starts directly with
        // code 0.
        if (ConnectionManager.netAgentReady) {
            connectCallback.onResult(0, "");
        } else {
            String absolutePath = CommonUtils2.getLogDir(CommonUtils2.getCurrentApplication()).getAbsolutePath();
            Logger.debug("ZegoConnectionManager", "get log path: " + absolutePath + "/zconnectionlog1.txt");
            ZegoConnection.setLogFile(absolutePath + "/zconnectionlog.txt");
            connectionManager.zegoConnection = ZegoConnection.createConnection(CommonUtils2.getCurrentApplication(),
                    new ConnectionEventHandler(connectionManager, connectCallback));
            connectionManager.zegoConnection.netHttpInit();
            ZegoConnection.setCustomLogFile(absolutePath, "zegominigamelog", "myCustomLog");
            connectionManager.userId = userID;
            String androidId = Settings.System.getString(CommonUtils2.getCurrentApplication().getContentResolver(), "android_id");
            // Uses the android_id setting when present. Otherwise a fresh random UUID is made on
            // each such init.
            String deviceID = androidId == null ? UUID.randomUUID().toString() : androidId;
            connectionManager.zegoConnection.setNetAgentDefaultDomain("accesshub-global.example");
            ZegoNetAgentOptions options = new ZegoNetAgentOptions();
            options.userID = userID;
            options.appID = appID;
            options.deviceID = deviceID;
            connectionManager.zegoConnection.netAgentInit(options);
            // The connect handle is kept on the manager. The connect result comes back through the
            // ConnectionEventHandler built above.
            connectionManager.netAgentHandle = connectionManager.zegoConnection.netAgentConnect("mini-game", 30);
        }
    }

    /**
     * A null callback is ignored. On the main thread the callback runs inline; from any other
     * thread it is posted, so it is never invoked on a worker thread.
     */
    public final void runCallbackOnMain(IZegoCommonCallback callback, final int errorCode, final Object result) {
        if (callback == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onResult(errorCode, result);
        } else {
            mainHandler.post(() -> callback.onResult(errorCode, result));
        }
    }

    /**
     * Takes an absolute wall-clock time in ms. The PendingIntent uses request code 0 and a fixed
     * action, so each call replaces the previous update-code alarm. The same time is stored as
     * "lastTimer".
     */
    public final void setUpdateCodeAlarm(long timestamp) {
        Context c = CommonUtils2.getCurrentApplication();
        Intent intent = new Intent("im.zego.UPDATE_CODE_ALARM_ACTION");
        // Targeting our own package makes the broadcast explicit, so the receiver registered with
        // RECEIVER_NOT_EXPORTED still gets it.
        intent.setPackage(c.getPackageName());
        PendingIntent updateCodePendingIntent = PendingIntent.getBroadcast(c, 0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
        );
        AlarmManager alarmManager = (AlarmManager) CommonUtils2.getCurrentApplication().getSystemService(Context.ALARM_SERVICE);
        SharedPreferences sharedPreferences = CommonUtils2.getCurrentApplication().getSharedPreferences("zego_mini_game_sp", Context.MODE_PRIVATE);
        // commit writes synchronously, so a loadGame that follows at once reads the new value.
        sharedPreferences.edit().putLong("lastTimer", timestamp).commit();
        boolean requireScheduleTimer = false;
        // On API 34 and later exact alarms need permission. Without it, a java.util.Timer is used
        // instead, which lasts only as long as the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timestamp, updateCodePendingIntent);
            } else {
                requireScheduleTimer = true;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23 to 33 use the exact, doze-tolerant variant; older releases use setExact.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timestamp, updateCodePendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timestamp, updateCodePendingIntent);
        }

        if (requireScheduleTimer) {
            // Cancelling the previous fallback timer keeps at most one pending refresh.
            if (updateCodeTimer != null) {
                updateCodeTimer.cancel();
            }
            updateCodeTimer = new Timer();
            updateCodeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Calls the receiver directly with a null Intent on the Timer thread.
                    // onReceive does not read the intent.
                    updateCodeReceiver.onReceive(CommonUtils2.getCurrentApplication(), null);
                }
            }, timestamp - System.currentTimeMillis());
        }
    }

    /**
     * Same flow as getGameList, but passes mode 0 instead of a mode value.
     */
    public final void getAllGameList(IZegoCommonCallback<List<DalnoNiaInfo>> callback) {
        Logger.debug(TAG, "[getAllGameList]");

        if (!initialized) {
            // This rejection calls the callback directly on the caller's thread, not through
            // runCallbackOnMain.
            if (callback != null) {
                callback.onResult(7000009, null);
            }
            // 埋点
            EventReporter.reportGameList(0,
                    -1, -1, 7000009);
            return;
        }

        final long startGetGameListTimestamp = System.currentTimeMillis();
        ServerApi.getGameList(DalnoNiaOrientation.ZegoShowOrientationBoth, 0, (errorCode, result) -> {
            Logger.debug(TAG, "[getAllGameList][onResult] errorCode:" + errorCode
                    + ", result:" + result);
            // On error or a null result the list is null; otherwise the server's list is passed
            // through.
            runCallbackOnMain(callback, errorCode, (errorCode != 0 || result == null)
                    ? null : result.gameListData.gameList);
            // 埋点
            long elapse = System.currentTimeMillis() - startGetGameListTimestamp;
            // Reports the list size, or 0 when the list or its wrapper is missing.
            EventReporter.reportGameList(0,
                    (result != null && result.gameListData != null
                            && result.gameListData.gameList != null) ? result.gameListData.gameList.size() : 0,
                    elapse,
                    errorCode);
        });
    }

    /**
     * Asks the server for games of both orientations in the given mode. The result reaches the
     * caller on the main thread.
     */
    public final void getGameList(DalnoNiaMode gameMode,
                           IZegoCommonCallback<List<DalnoNiaInfo>> callback) {
        Logger.debug(TAG, "[getGameList] gameMode:" + gameMode);

        if (!initialized) {
            if (callback != null) {
                callback.onResult(7000009, null);
            }
            // 埋点
            EventReporter.reportGameList(gameMode.value(),
                    -1, -1, 7000009);
            return;
        }

        final long startGetGameListTimestamp = System.currentTimeMillis();
        ServerApi.getGameList(DalnoNiaOrientation.ZegoShowOrientationBoth, gameMode.value(), (errorCode, result) -> {
            Logger.debug(TAG, "[getGameList][onResult] errorCode:" + errorCode
                    + ", result:" + result);
            runCallbackOnMain(callback, errorCode, (errorCode != 0 || result == null)
                    ? null : result.gameListData.gameList);
            // 埋点
            long elapse = System.currentTimeMillis() - startGetGameListTimestamp;
            EventReporter.reportGameList(gameMode.value(),
                    (result != null && result.gameListData != null
                            && result.gameListData.gameList != null) ? result.gameListData.gameList.size() : 0,
                    elapse,
                    errorCode);
        });
    }

    /**
     * Stores the config first, then checks init and whether a game is already loaded. It resets
     * the per-load flags and copies the config. If the stored "lastTimer" time has passed, it logs
     * in again before fetching game info; otherwise it fetches directly.
     */
    public final void loadGame(String gameID,
                               DalnoNiaMode gameMode,
                               HashMap<String, Object> config,
                               IZegoCommonCallback<String> callback) {
        Logger.debug(TAG, "[loadGame] gameID:" + gameID
                + ", gameMode:" + gameMode);
        // 记录开始加载时间
        loadStartTime = System.currentTimeMillis();
        // 使用本地对象处理
        if (config == null) {
            // A null config becomes an empty map, so roomID below ends up null.
            config = new HashMap<>();
        }
        // 保存游戏配置
        roomID = (String) config.get("roomID");
        this.gameMode = gameMode;
        // Same for "customPlaySound": it must be a Boolean or absent, and absent means false.
        Boolean customPlaySound = (Boolean) config.get("customPlaySound");
        if (customPlaySound == null) {
            customPlaySound = false;
        }
        this.customPlaySound = customPlaySound;
        // minGameCoin 不能小于0
        Number minGameCoin = (Number) config.get("minGameCoin");
        // Writes into the caller's map. For example, -5 or a missing value becomes 0, while 20
        // stays 20.
        if (minGameCoin == null || minGameCoin.longValue() < 0) {
            config.put("minGameCoin", 0);
        }
        // 检测是否已经初始化
        if (!initialized) {
            runCallbackOnMain(callback, 7000009, "");
            // 埋点
            EventReporter.reportLoadGame(gameID,
                    roomID,
                    "",
                    gameMode.value(),
                    this.customPlaySound,
                    -1,
                    -1,
                    language.toString(),
                    loadStartTime,
                    -1,
                    7000009);
            return;
        }
        // 检测是否有正在加载的游戏
        if (currentGameInfo != null) {
            runCallbackOnMain(callback, 7000015, "");
            // 埋点
            EventReporter.reportLoadGame(gameID,
                    roomID,
                    "",
                    gameMode.value(),
                    this.customPlaySound,
                    -1,
                    -1,
                    language.toString(),
                    loadStartTime,
                    -1,
                    7000015);
            return;
        }
        // 重置加载标志位
        loadingReported = false;
        loadedReported = false;
        // 保存游戏配置
        gameConfig.clear();
        gameConfig.putAll(config);
        // 检测登录是否有效
        long lastTime = CommonUtils2.getCurrentApplication().getSharedPreferences("zego_mini_game_sp", Context.MODE_PRIVATE).getLong("lastTimer", 0L);
        if (lastTime < System.currentTimeMillis()) {
            final String finalGameID = gameID;
            final DalnoNiaMode finalGameMode = gameMode;
            final IZegoCommonCallback<String> finalCallback = callback;
            // Uses the user stored by init.
            ServerApi.login(GameGlobals.userInfo.userName, GameGlobals.userInfo.avatar, (errorCode1, result) -> {
                Logger.debug(TAG, "[onReceive][login][onResult] errorCode:" + errorCode1
                        + ", result:" + result);
                // 登录
                int code = errorCode1;
                if (errorCode1 == 0) {
                    // Transport success defers to the server's code, and a region limit turns it
                    // into 7000014.
                    code = result.code;
                    // 地区限制逻辑
                    if (result.data.regionLimit == 1) {
                        if (CommonUtils2.isChinaSim() || CommonUtils2.isInChina()) {
                            code = 7000014;
                        }
                    }
                    // Only an unrestricted login refreshes loginCode, the heartbeat interval and
                    // the update-code alarm.
                    if (code != 7000014) {
                        // 保存返回的访问码
                        loginCode = result.data.code;
                        heartbeatInterval = result.data.heartbeatInterval;
                        setUpdateCodeAlarm(result.data.expireDate - 30 * 1000L);
                    }
                }
                // Any failure ends the load here, and the report is sent with an empty game id.
                if (code != 0) {
                    runCallbackOnMain(finalCallback, code, "");
                    // 埋点
                    EventReporter.reportLoadGame("",
                            roomID,
                            "",
                            finalGameMode.value(),
                            this.customPlaySound,
                            containerWidth,
                            containerHeight,
                            language.toString(),
                            loadStartTime,
                            -1,
                            code);

                } else {
                    // 请求游戏信息
                    requestGameInfoAndLoad(finalGameID, finalCallback);
                }
            });
        } else {
            // 请求游戏信息
            requestGameInfoAndLoad(gameID, callback);
        }
    }

    /**
     * A cached entry is used without a network call. Otherwise the info is fetched and stored in
     * currentGameInfo but not added to the cache. In both cases loadGameInContainer runs on main
     * because it touches views.
     */
    public final void requestGameInfoAndLoad(String gameID,
                  IZegoCommonCallback<String> callback) {
        // 是否有缓存数据
        if (gameInfoCache.get(gameID) != null) {
            // currentGameInfo is set before the hop to main, so a loadGame arriving in between is
            // rejected with 7000015.
            currentGameInfo = gameInfoCache.get(gameID);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                loadGameInContainer(gameID, callback);
            } else {
                mainHandler.post(() -> loadGameInContainer(gameID, callback));
            }
        } else {
            final long getGameInfoTimestamp = System.currentTimeMillis();
            ServerApi.getGameInfo(gameID, (errorCode2, result2) -> {
                Logger.debug(TAG, "[getGameInfo][onResult] errorCode:" + errorCode2
                        + ", result:" + result2);
                if (errorCode2 == 0 && result2 != null) {
                    currentGameInfo = result2.gameInfo;
                    // 切换线程
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        loadGameInContainer(gameID, callback);
                    } else {
                        mainHandler.post(() -> loadGameInContainer(gameID, callback));
                    }
                } else {
                    // Clearing it lets the caller retry without hitting 7000015.
                    currentGameInfo = null;
                    runCallbackOnMain(callback, errorCode2, "");
                    // 埋点
                    EventReporter.reportLoadGame(gameID,
                            roomID,
                            "",
                            gameMode.value(),
                            this.customPlaySound,
                            this.containerWidth,
                            this.containerHeight,
                            this.language.toString(),
                            this.loadStartTime,
                            -1,
                            errorCode2
                    );
                }
                // 埋点
                long elapse = System.currentTimeMillis() - getGameInfoTimestamp;
                // Elapsed time is clamped at 0 in case the wall clock stepped backwards.
                EventReporter.reportEvent("getGameInfoAtLoadGame",
                        "event", "getGameInfoAtLoadGame",
                        "game_id", gameID,
                        "elapsed_time", Math.max(elapse, 0),
                        "error", errorCode2
                );
            });
        }
    }

    /**
     * Runs on main. It checks the container, the game info and the mode in that order, then
     * replaces the WebView, starts the heartbeat and reports success. Its callbacks are called
     * directly, which is on main.
     */
    public final void loadGameInContainer(String gameID, IZegoCommonCallback<String> callback) {
        WeakReference<ViewGroup> containerRef = this.containerRef;
        ViewGroup container = containerRef == null ? null : containerRef.get();
        // 检测容器是否有效
        if (container == null) {
            // Cleared so that a missing container does not block the next loadGame.
            currentGameInfo = null;
            if (callback != null) {
                callback.onResult(7000010, "");
            }
            // 埋点
            EventReporter.reportLoadGame(gameID,
                    roomID,
                    "",
                    gameMode.value(),
                    this.customPlaySound,
                    -1,
                    -1,
                    language.toString(),
                    loadStartTime,
                    -1,
                    7000010);
            return;
        }
        // 保存容器大小
        containerWidth = container.getWidth();
        containerHeight = container.getHeight();
        // 判断游戏数据是否有效
        if (currentGameInfo == null) {
            if (callback != null) {
                callback.onResult(7000011, "");
            }
            // 埋点
            EventReporter.reportLoadGame(gameID,
                    roomID,
                    "",
                    gameMode.value(),
                    this.customPlaySound,
                    containerWidth,
                    containerHeight,
                    language.toString(),
                    loadStartTime,
                    -1,
                    7000011);
            return;
        }
        // 判断游戏模式是否有效
        if (!currentGameInfo.gameMode.contains(gameMode.value())) {
            if (callback != null) {
                callback.onResult(7000013, "");
            }
            // 埋点
            EventReporter.reportLoadGame(getCurrentGameId(),
                    roomID,
                    currentGameInfo.gameUrl,
                    gameMode.value(),
                    this.customPlaySound,
                    containerWidth,
                    containerHeight,
                    language.toString(),
                    loadStartTime,
                    -1,
                    7000013);
            currentGameInfo = null;
            return;
        }
        // 停止上一个游戏
        if (currentGameInfo.gameUrl != null) {
            // 销毁老的 webview，创建新的
            if (webView != null) {
                // Detaches the old WebView before destroying it, so the container never holds a
                // destroyed view.
                ViewGroup group = (ViewGroup) webView.getParent();
                if (group != null) {
                    group.removeView(webView);
                }
                webView.onPause();
                webView.destroy();
                webView = null;
            }

            webView = new CloudGameWebView(container.getContext());
            container.addView(webView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            // Exposes JsBridge to the page as window.zegominigame, before the URL is loaded.
            webView.addJavascriptInterface(jsBridge, "zegominigame");

            String gameUrl = currentGameInfo.gameUrl;
            // For example, a URL ending in "?x=1" gets "&zego_platform=Android", and one with no
            // query gets "?zego_platform=Android".
            if (gameUrl.contains("?")) {
                gameUrl += "&zego_platform=Android";
            } else {
                gameUrl += "?zego_platform=Android";
            }
            // The analytics hook gets the WebView and URL right before the WebView loads it.
            JSHookAop.loadUrl(webView, gameUrl);
            webView.loadUrl(gameUrl);
        }
        // 开始心跳
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
        heartbeatTimer = new Timer();

        // The task runs on the Timer thread. Once currentGameInfo is null it cancels its own
        // timer, so unload or destroy stops the beats.
        heartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger.debug(TAG, "[onReceive][heartbeatAlarmReceiver]");
                if (currentGameInfo != null) {
                    ServerApi.sendHeartbeat(getCurrentGameId(), roomID);
                } else {
                    if (heartbeatTimer != null) {
                        heartbeatTimer.cancel();
                        heartbeatTimer = null;
                    }
                }
            }
        }, 0, heartbeatInterval * 1000);

        // Success here means the page started loading; the loading and loaded states arrive later
        // as page messages.
        if (callback != null) {
            callback.onResult(0, "");
        }
        // 埋点
        long elapse = System.currentTimeMillis() - loadStartTime;
        EventReporter.reportLoadGame(getCurrentGameId(),
                roomID,
                currentGameInfo.gameUrl,
                gameMode.value(),
                this.customPlaySound,
                containerWidth,
                containerHeight,
                language.toString(),
                loadStartTime,
                elapse,
                0);
    }

    /**
     * Schedules the token-expiry warning. The token is decoded to a number of seconds; 30 is
     * subtracted and the result is turned into ms. For example, 5,000 gives 4,970,000 ms. The same
     * value overwrites "lastTimer".
     */
    public final void setTokenExpireAlarm(String token) {
        LogHelper.logWithTag("[setTokenExpireAlarm] token:", "***", TAG);
        try {
            Application app = CommonUtils2.getCurrentApplication();
            Intent intent = new Intent("im.zego.TOKEN_EXPIRE_ALARM_ACTION");
            intent.setPackage(app.getPackageName());
            long timestamp = CommonUtils2.decodeBase64ToLong(token) - 30;
            timestamp *= 1000;
            // Same request code 0 as the update-code alarm, but a different action, so the two
            // PendingIntents stay separate.
            PendingIntent tokenExpirePendingIntent = PendingIntent.getBroadcast(app, 0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
            );
            AlarmManager alarmManager = (AlarmManager) CommonUtils2.getCurrentApplication().getSystemService(Context.ALARM_SERVICE);
            SharedPreferences sharedPreferences = CommonUtils2.getCurrentApplication().getSharedPreferences("zego_mini_game_sp", Context.MODE_PRIVATE);
            sharedPreferences.edit().putLong("lastTimer", timestamp).commit();
            boolean requireScheduleTimer = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timestamp, tokenExpirePendingIntent);
                } else {
                    requireScheduleTimer = true;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timestamp, tokenExpirePendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, timestamp, tokenExpirePendingIntent);
            }
            // Fallback when exact alarms are not permitted on API 34 and later, as in
            // setUpdateCodeAlarm.
            if (requireScheduleTimer) {
                if (tokenExpireTimer != null) {
                    tokenExpireTimer.cancel();
                }
                tokenExpireTimer = new Timer();
                tokenExpireTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        tokenExpireReceiver.onReceive(CommonUtils2.getCurrentApplication(), null);
                    }
                }, timestamp - System.currentTimeMillis());
            }
        } catch (Exception e) {
            Logger.error(TAG, "setTokenExpireAlarm exception:" + e.getMessage());
        }
    }

    /**
     * Takes the host's new token: later requests and the expiry alarm use it.
     */
    public final void updateToken(String token) {
        GameGlobals.sessionToken = token;
        // Also moves "lastTimer", which changes when loadGame next forces a login.
        setTokenExpireAlarm(token);
    }

    /**
     * Pushes a fresh code to the page without waiting for a reply. The reply, if any, finds no
     * callback because none is registered for this seq.
     */
    public final void updateCode(String code) {
        Logger.debug(TAG, "[updateCode]:" + code);
        H5Protocol.UpdateCode request = new H5Protocol.UpdateCode(code);
        // Post-increment: the message uses the current value and the counter moves on by one.
        request.seq = "" + seqCounter++;

        sendMessageToGame(request.toString(), (retJson) -> {
            LogHelper.logWithTag("[updateCode] result:", retJson, TAG);
        });

        // 埋点
        String evtName = "updateCode";
        EventReporter.reportEvent(evtName,
                "event", evtName,
                "code", code
        );
    }

    /**
     * Fired by the alarm or by the fallback timer. It logs in again; on success it stores and
     * pushes the new code and schedules the next refresh, and on a failed request it retries 10
     * seconds later. A region-limited result does neither, so the refresh chain stops.
     */
    private final class UpdateCodeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Logger.debug(TAG, "[onReceive][updateCodeAlarmReceiver] updateCode");
            // 执行更新
            final long loginStartTime = System.currentTimeMillis();
            ServerApi.login(GameGlobals.userInfo.userName, GameGlobals.userInfo.avatar, (errorCode1, result) -> {
                Logger.debug(TAG, "[onReceive][login][onResult] errorCode:" + errorCode1
                        + ", result:" + result);
                // 登录
                if (errorCode1 == 0 && result != null) {
                    // The server's code is kept but not checked beyond the 7000014 case.
                    int code = result.code;
                    // 地区限制逻辑
                    if (result.data.regionLimit == 1) {
                        if (CommonUtils2.isChinaSim() || CommonUtils2.isInChina()) {
                            code = 7000014;
                        }
                    }
                    if (code != 7000014) {
                        // 保存返回的访问码
                        loginCode = result.data.code;
                        // Sent even when no game is loaded; with no WebView, doSendMessageToGame
                        // only logs.
                        updateCode(loginCode);
                        heartbeatInterval = result.data.heartbeatInterval;
                        setUpdateCodeAlarm(result.data.expireDate - 30 * 1000L);
                    }
                } else {
                    // 10秒后重试
                    setUpdateCodeAlarm(System.currentTimeMillis() + 10 * 1000L);
                }
                // 上报登录埋点
                long elapseTime = System.currentTimeMillis() - loginStartTime;
                // The token is reported as an MD5 hash, and elapsed time is clamped at 0.
                EventReporter.reportEvent("login",
                        "event", "login",
                        "token_hash",
                        Md5Utils.md5(GameGlobals.sessionToken),
                        "elapsed_time", Math.max(elapseTime, 0),
                        "error", errorCode1);
            });
        }
    }

    /**
     * Only warns the host. A new token comes in through updateToken, which schedules the next
     * warning.
     */
    private final class TokenExpireReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Logger.debug(TAG, "[onReceive][tokenExpireAlarmReceiver]");
            // 只通知 token 即将过期，不主动更新
            if (engineHandler != null) {
                engineHandler.onTokenWillExpire();
            }
        }
    }

    /**
     * Lazily creates the shared instance on first call, without locking.
     */
    public static ZegoMiniGameEngineImpl getInstance() {
        if (instance == null) {
            instance = new ZegoMiniGameEngineImpl();
        }
        return instance;
    }

    /**
     * Parses {command, seq, data} from the page on the bridge thread and switches on command. Most
     * cases acknowledge with an H5Response that echoes seq with code 0, and post host
     * notifications to main. Any exception, including a missing "data" that is then dereferenced,
     * is logged, and that message gets no acknowledgement.
     */
    public final void handleH5Message(String binary) {
        try {
            JSONObject root = new JSONObject(binary);
            String commandStr = root.optString("command");
            String seq = root.optString("seq");
            JSONObject data = root.optJSONObject("data");
            switch (commandStr) {
                case "zego_game_common_init": {
                    // Stores the page's engine version globally; this command is not acknowledged.
                    H5Protocol.InitData d = JsonHolder.fromJson(data.toString(), H5Protocol.InitData.class);
                    Logger.debug(TAG, "[handH5Request][init] version:" + d.version);
                    GameGlobals.engineVersion = d.version;
                    break;
                }
                case "zego_game_common_player_playing": {
                    H5Protocol.PlayerPlayingData d = JsonHolder.fromJson(data.toString(), H5Protocol.PlayerPlayingData.class);
                    Logger.debug(TAG, "[handH5Request][playerPlaying] userID:" + d.userID
                            + ", isPlaying:" + d.isPlaying);
                    // 埋点
                    EventReporter.reportPlayerPlaying(getCurrentGameId(), roomID, d.isPlaying);
                    // 返回
                    H5Protocol.H5Response response = new H5Protocol.H5Response(seq,
                            0, new JSONObject());
                    // Acknowledges first and notifies the host after, on main.
                    sendMessageFromGameCallback(response.toString(), new PlayerPlayingResultCallback());
                    mainHandler.post(() -> notifyPlayerPlaying(d));
                    break;
                }
                case "zego_game_common_get_config": {
                    Logger.debug(TAG, "[handH5Request][zego_game_common_get_config] ");
                    JSONObject jResult = new JSONObject();

                    // The reply's config: the current login code, the room, the app and the user,
                    // plus sound and mode settings and the stored gameConfig. That map is
                    // serialized by JsonHolder and re-parsed into a JSONObject.
                    jResult.put("code", loginCode);
                    jResult.put("roomID", roomID);
                    jResult.put("appID", GameGlobals.appId);
                    jResult.put("engineVersion", "1.4.0.52");
                    jResult.put("role", 1);
                    jResult.put("language", language.toString());
                    jResult.put("userID", GameGlobals.userInfo.userID);
                    // Both keys carry the same customPlaySound flag.
                    jResult.put("soundPlayedByNative", customPlaySound);
                    jResult.put("customPlaySound", customPlaySound);
                    jResult.put("gameMode", gameMode.value());
                    jResult.put("gameConfig", new JSONObject(JsonHolder.toJson(gameConfig)));

                    JSONObject jsonContainer = new JSONObject();
                    jsonContainer.put("width", containerWidth);
                    jsonContainer.put("height", containerHeight);
                    // Falls back to orientation 1 when no game info is held.
                    jsonContainer.put("gameOrientation", currentGameInfo != null ? currentGameInfo.gameOrientation : 1);
                    jResult.put("container", jsonContainer);

                    // 返回
                    H5Protocol.H5Response response = new H5Protocol.H5Response(seq,
                            0,
                            jResult);
                    sendMessageFromGameCallback(response.toString(), new GetConfigResultCallback());
                    break;
                }
                case "zego_game_common_loading": {
                    Logger.debug(TAG, "[handH5Request][zego_game_common_loading] ");
                    // For example, if the page sends loading twice, only the first message
                    // notifies the host and reports elapsed time since loadStartTime.
                    if (!loadingReported) {
                        loadingReported = true;
                        mainHandler.post(() -> notifyGameLoading());
                        //发送事件
                        String currentGameId = getCurrentGameId();
                        EventReporter.reportGameLoading(
                                loadStartTime,
                                System.currentTimeMillis() - loadStartTime,
                                currentGameId,
                                roomID
                        );
                    }
                    break;
                }
                case "zego_game_common_loaded": {
                    Logger.debug(TAG, "[handH5Request][zego_game_common_loaded] ");
                    // Same once-per-load rule for the loaded message.
                    if (!loadedReported) {
                        loadedReported = true;
                        mainHandler.post(() -> notifyGameLoaded());
                        //发送事件
                        String currentGameId = getCurrentGameId();
                        EventReporter.reportGameLoaded(
                                loadStartTime,
                                System.currentTimeMillis() - loadStartTime,
                                currentGameId,
                                roomID
                        );
                    }
                    break;
                }
                case "zego_game_common_player_in": {
                    // Only logged and acknowledged; the host is not told about player entry.
                    H5Protocol.PlayerEventData d = JsonHolder.fromJson(data.toString(), H5Protocol.PlayerEventData.class);
                    Logger.debug(TAG, "[handH5Request][zego_game_common_player_in] userID:" + d.userID
                            + ", isEnterGame:" + d.isEnterGame
                            + ", teamID:" + d.teamID
                            + ", reason:" + d.reason
                            + ", kickUserID:" + d.kickUserID);
                    // 返回
                    H5Protocol.H5Response response = new H5Protocol.H5Response(seq,
                            0,
                            new JSONObject());
                    sendMessageFromGameCallback(response.toString(), new PlayerInResultCallback());
                    break;
                }
                case "zego_game_common_player_ready": {
                    // Only logged and acknowledged, like player_in.
                    H5Protocol.PlayerReadyEvent d = JsonHolder.fromJson(data.toString(), H5Protocol.PlayerReadyEvent.class);
                    Logger.debug(TAG, "[handH5Request][zego_game_common_player_ready] userID:" + d.userID
                            + ", isReady:" + d.isReady);

                    // 返回
                    H5Protocol.H5Response response = new H5Protocol.H5Response(seq,
                            0,
                            new JSONObject());
                    sendMessageFromGameCallback(response.toString(), new PlayerReadyResultCallback());
                    break;
                }
                case "zego_game_common_game_orientation": {
                    // The requested orientation is logged and acknowledged but not applied here.
                    H5Protocol.VideoStyle d = JsonHolder.fromJson(data.toString(), H5Protocol.VideoStyle.class);
                    Logger.debug(TAG, "[handH5Request][zego_game_common_video_style] type:" + d.type);
                    // 返回
                    H5Protocol.H5Response response = new H5Protocol.H5Response(seq,
                            0,
                            new JSONObject());
                    sendMessageFromGameCallback(response.toString(), new OrientationResultCallback());
                    break;
                }
                case "zego_engine_game_introduction": {
                    // Introduction content is logged and acknowledged only.
                    H5Protocol.GameInstruction d = JsonHolder.fromJson(data.toString(), H5Protocol.GameInstruction.class);
                    Logger.debug(TAG, "[handH5Request][zego_engine_game_introduction] isHtml:" + d.isHtml
                            + ", title:" + d.title
                            + ", content:" + d.content);

                    // 返回
                    H5Protocol.H5Response response = new H5Protocol.H5Response(seq,
                            0,
                            new JSONObject());
                    sendMessageFromGameCallback(response.toString(), new IntroductionResultCallback());
                    break;
                }
                case "zego_game_destroy": {
                    Logger.debug(TAG, "[handH5Request][zego_game_destroy] ");
                    // destroyGame is posted before the acknowledgement below, so it runs first on
                    // main. currentGameInfo is cleared right away on this thread, which also stops
                    // the heartbeat at its next tick.
                    mainHandler.post(() -> destroyGame());
                    EventReporter.reportGameRoom(getCurrentGameId(), roomID);
                    currentGameInfo = null;
                    // 返回
                    H5Protocol.H5Response response = new H5Protocol.H5Response(seq,
                            0,
                            new JSONObject());
                    sendMessageFromGameCallback(response.toString(), new DestroyResultCallback());

                    break;
                }
                case "zego_game_common_button_events": {
                    H5Protocol.GameButtonEvent d = JsonHolder.fromJson(data.toString(), H5Protocol.GameButtonEvent.class);
                    // A null parse result is ignored; button events get no acknowledgement.
                    if (d != null) {
                        mainHandler.post(() -> notifyButtonEvent(d));
                    }
                    break;
                }
                case "zego_game_language": {
                    // Language is logged and acknowledged only; the language field is not changed.
                    H5Protocol.GameLanguage d = JsonHolder.fromJson(data.toString(), H5Protocol.GameLanguage.class);
                    Logger.debug(TAG, "[handH5Request][zego_game_language] language:" + d.language);
                    // 返回
                    H5Protocol.H5Response response = new H5Protocol.H5Response(seq,
                            0,
                            new JSONObject());
                    sendMessageFromGameCallback(response.toString(), new LanguageResultCallback());
                    break;
                }
                case "zego_gamer_status": {
                    H5Protocol.GameUserStatus d = JsonHolder.fromJson(data.toString(), H5Protocol.GameUserStatus.class);
                    Logger.debug(TAG, "[handH5Request][zego_gamer_status] userID:" + d.userID
                            + ", status:" + d.status);
                    // 返回
                    H5Protocol.H5Response response = new H5Protocol.H5Response(seq,
                            0,
                            new JSONObject());
                    sendMessageFromGameCallback(response.toString(), new GamerStatusResultCallback());
                    break;
                }
                case "zego_game_recharge": {
                    H5Protocol.GameRecharge d = JsonHolder.fromJson(data.toString(), H5Protocol.GameRecharge.class);
                    // Logged at error level, acknowledged, then the host is asked to charge for
                    // the current game.
                    Logger.error(TAG, "[handH5Request][zego_game_recharge] userID:" + d.userID);
                    // 返回
                    H5Protocol.H5Response response = new H5Protocol.H5Response(seq,
                            0,
                            new JSONObject());
                    sendMessageFromGameCallback(response.toString(), new RechargeResultCallback());
                    // 通知需要充值
                    mainHandler.post(() -> notifyChargeRequired());
                    break;
                }
                case "zego_game_common_play_game_sound": {
                    H5Protocol.SoundPlayData d = JsonHolder.fromJson(data.toString(), H5Protocol.SoundPlayData.class);
                    Logger.debug(TAG, "[handH5Request][zego_game_common_play_game_sound] isPlay:" + d.isPlay);
                    // 返回
                    H5Protocol.H5Response response = new H5Protocol.H5Response(seq,
                            0,
                            new JSONObject());
                    sendMessageFromGameCallback(response.toString(), new PlaySoundResultCallback());

                    // The host receives the sound name, play flag, URL, a flag that is true when
                    // playType is 1, and the volume.
                    mainHandler.post(() -> notifyGameSoundPlay(d));
                    break;
                }
                case "zego_game_common_change_game_sound_volume": {
                    H5Protocol.SoundVolumeChangeData d = JsonHolder.fromJson(data.toString(), H5Protocol.SoundVolumeChangeData.class);
                    Logger.debug(TAG, "[handH5Request][zego_game_common_change_game_sound_volume] " + JsonHolder.toJson(d));
                    // 返回
                    H5Protocol.H5Response response = new H5Protocol.H5Response(seq,
                            0,
                            new JSONObject());
                    sendMessageFromGameCallback(response.toString(), new VolumeResultCallback());
                    mainHandler.post(() -> notifyGameSoundVolumeChange(d));
                    break;
                }
                case "zego_game_common_game_state": {
                    H5Protocol.GameStatusData d = JsonHolder.fromJson(data.toString(), H5Protocol.GameStatusData.class);
                    Logger.debug(TAG, "[handH5Request][zego_game_common_game_state] " + JsonHolder.toJson(d));
                    // 返回
                    H5Protocol.H5Response response = new H5Protocol.H5Response(seq,
                            0,
                            new JSONObject());
                    sendMessageFromGameCallback(response.toString(), new GameStateResultCallback());

                    // Mapping and the analytics report happen only when a host handler exists and
                    // the data parsed.
                    DalnoNiaState state = null;
                    if (engineHandler != null && d != null) {
                        // 通知游戏状态
                        switch (d.status) {
                            // Status codes 0 to 3 map to Idle, Preparing, Playing and Stopping.
                            // For example, status 2 becomes DalnoNiaPlaying.
                            case 0:
                                state = DalnoNiaState.DalnoNiaIdle;
                                break;
                            case 1:
                                state = DalnoNiaState.DalnoNiaPreparing;
                                break;
                            case 2:
                                state = DalnoNiaState.DalnoNiaPlaying;
                                break;
                            case 3:
                                state = DalnoNiaState.DalnoNiaStopping;
                                break;
                            // Any status above 3 or below 0 maps to DalnoNiaOver.
                            default:
                                state = DalnoNiaState.DalnoNiaOver;
                                break;
                        }
                        // 埋点
                        EventReporter.reportGameState(getCurrentGameId(), roomID, d.status, d.reasonCode);
                        // 在主线程里面通知
                        DalnoNiaState finalState = state;
                        mainHandler.post(() -> {
                            notifyGameStateUpdate(finalState, d);
                        });
                    }

                    break;
                }
                case "zego_game_common_upload_error": {
                    H5Protocol.H5ErrorData d = JsonHolder.fromJson(data.toString(), H5Protocol.H5ErrorData.class);
                    Logger.debug(TAG, "[handH5Request][zego_game_common_upload_error]: "
                            + d.errorCode + ", "
                            + d.message);

                    // 上报游戏错误
                    mainHandler.post(() -> notifyGameError(d));

                    // 上报错误埋点
                    EventReporter.reportUploadError(d.errorCode,
                            getCurrentGameId(),
                            roomID,
                            d.message);
                    break;
                }
                case "zego_game_common_game_over_detail": {
                    Logger.debug(TAG, "[handH5Request][zego_game_common_game_over_detail]: ");
                    // 上报游戏结束
                    String detailJsonStr = data == null ? "" : data.toString();
                    mainHandler.post(() -> notifyGameResult(detailJsonStr));

                    // 埋点
                    EventReporter.reportGameOverDetail(detailJsonStr);
                    break;
                }
                case "zego_engine_robot_setting": {
                    Logger.debug(TAG, "[handH5Request][zego_engine_robot_setting]: ");

                    DalnoNiaRobotConfig config = null;

                    // When the host supplies no robot config, defaults from a new
                    // DalnoNiaRobotConfig are sent.
                    if (engineHandler != null) {
                        // Called directly on the bridge thread, unlike most host callbacks,
                        // because the reply needs its result.
                        config = engineHandler.onRobotConfigRequire(getCurrentGameId());
                    }

                    if (config == null) {
                        config = new DalnoNiaRobotConfig();
                    }

                    // All six fields are copied from the host config or from the defaults,
                    // serialized by JsonHolder, and sent as the acknowledgement's data.
                    H5Protocol.RobotConfig robotConfig = new H5Protocol.RobotConfig(
                            config.robotLevel,
                            config.robotName,
                            config.robotAvatar,
                            config.useRobotAfterSeconds,
                            config.minCoin,
                            config.maxCoin
                    );

                    JSONObject jsData = new JSONObject(JsonHolder.toJson(robotConfig));

                    // 返回
                    H5Protocol.H5Response response = new H5Protocol.H5Response(seq,
                            0,
                            jsData);
                    sendMessageFromGameCallback(response.toString(), new RobotSettingResultCallback());

                    break;
                }
                case "zego_game_user_mic_change": {
                    H5Protocol.RtcMicStateEvent d = JsonHolder.fromJson(data.toString(), H5Protocol.RtcMicStateEvent.class);
                    Logger.debug(TAG, "[handH5Request][zego_game_user_mic_change]: ");
                    // No acknowledgement; the host learns on main whether the mic is muted.
                    mainHandler.post(() -> notifyMicStateChange(d));

                    // 埋点
                    EventReporter.reportMicChange(data.toString());
                    break;
                }
                case "zego_game_user_speaker_change": {
                    H5Protocol.RtcSpeakerStateEvent d = JsonHolder.fromJson(data.toString(), H5Protocol.RtcSpeakerStateEvent.class);
                    Logger.debug(TAG, "[handH5Request][zego_game_user_speaker_change]: ");
                    mainHandler.post(() -> notifySpeakerStateChange(d));

                    // 埋点
                    EventReporter.reportSpeakerChange(data.toString());
                    break;
                }
                case "zego_game_common_action_request": {
                    Logger.debug(TAG, "[handH5Request][zego_game_common_action_request]: ");
                    H5Protocol.GameActionRequestData d = JsonHolder.fromJson(data.toString(), H5Protocol.GameActionRequestData.class);
                    // The reply is deferred until the host calls success or fail; seq is captured
                    // so that reply answers this request.
                    mainHandler.post(() -> handleGameActionRequest(d, seq));

                    break;
                }
                // Unknown commands are ignored and not acknowledged.
                default: {
                    break;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "[handH5Request] " + e.getMessage());
        }
    }

    /**
     * Without a host handler the page gets no reply. Otherwise the host's success or failure
     * becomes a reply carrying an error code in its data, while the outer response code is 0
     * either way.
     */
    private void handleGameActionRequest(H5Protocol.GameActionRequestData d, String seq) {
        if (engineHandler == null) {
            return;
        }

        engineHandler.onGameActionRequest(d.actionID, d.data, new IDalnoNiaActionCallback() {
            @Override
            public final void onSuccess() {
                // 返回结果
                try {
                    H5Protocol.GameActionResponseData response = new H5Protocol.GameActionResponseData(0);
                    JSONObject jsData = new JSONObject(JsonHolder.toJson(response));
                    H5Protocol.H5Response h5Response = new H5Protocol.H5Response(seq,
                            0,
                            jsData);
                    // Goes through the static forwarder, which posts to main, so the host may call
                    // onSuccess from any thread.
                    forwardMessageToGame(ZegoMiniGameEngineImpl.this, h5Response.toString(), new ActionRequestResultCallback());
                } catch (Exception e) {
                    Logger.error(TAG, "[handH5Request][zego_game_common_action_request] reponse exception:" + e.getMessage());
                }
            }

            @Override
            public final void onFail(int errorCode) {
                // 返回结果
                try {
                    // Zero is not allowed to mean failure. For example, onFail(0) sends 1, and
                    // onFail(5) sends 5.
                    errorCode = (errorCode == 0 ? 1 : errorCode);
                    H5Protocol.GameActionResponseData response = new H5Protocol.GameActionResponseData(errorCode);
                    JSONObject jsData = new JSONObject(JsonHolder.toJson(response));

                    H5Protocol.H5Response h5Response = new H5Protocol.H5Response(seq,
                            0,
                            jsData);
                    forwardMessageToGame(ZegoMiniGameEngineImpl.this, h5Response.toString(), new AlternateActionRequestResultCallback());
                } catch (Exception e) {
                    Logger.error(TAG, "[handH5Request][zego_game_common_action_request] reponse exception:" + e.getMessage());
                }
            }
        });
    }

    private void notifyMicStateChange(H5Protocol.RtcMicStateEvent e) {
        if (engineHandler == null) {
            return;
        }
        // Only isMute == 1 counts as muted; any other value reports unmuted.
        engineHandler.onMicStateChange((e.isMute == 1));
    }

    private void notifySpeakerStateChange(H5Protocol.RtcSpeakerStateEvent e) {
        if (engineHandler == null) {
            return;
        }

        // The user list is passed through with the same isMute == 1 rule.
        engineHandler.onSpeakerStateChange(e.userIDList, e.isMute == 1);
    }

    /**
     * Runs on main. The analytics event is reported even when no host handler is set.
     */
    private void notifyButtonEvent(H5Protocol.GameButtonEvent d) {
        Logger.debug(TAG, "[handH5Request][zego_game_common_button_events] actionType:" + d.buttonID
                + ", data:" + d.data);
        if (engineHandler != null) {
            engineHandler.onActionEventUpdate(d.buttonID, d.data);
        }
        // 上报按钮点击埋点
        final String evtName = "buttonEvent";
        String currentGameID = getCurrentGameId();
        EventReporter.reportEvent(evtName,
                "event", evtName,
                "game_id", currentGameID,
                "room_id", roomID,
                "button_id", d.buttonID,
                "data", d.data
        );
    }

    private void notifyGameSoundPlay(H5Protocol.SoundPlayData d) {
        if (engineHandler != null) {
            engineHandler.onGameSoundPlay(d.name, d.isPlay, d.url, d.playType == 1, d.volume);
        }
    }

    private void notifyGameSoundVolumeChange(H5Protocol.SoundVolumeChangeData d) {
        if (engineHandler != null) {
            engineHandler.onGameSoundVolumeChange(d.name, d.volume);
        }
    }

    private void notifyPlayerPlaying(H5Protocol.PlayerPlayingData d) {
        if (engineHandler != null) {
            // isPlaying true maps to StartPlay and false to StopPlay.
            engineHandler.onPlayerStateUpdate(d.isPlaying ? DalnoNiaPlayerState.DalnoNiaPlayerStartPlay : DalnoNiaPlayerState.DalnoNiaPlayerStopPlay);
        }
    }

    private void notifyGameError(H5Protocol.H5ErrorData d) {
        if (engineHandler != null) {
            engineHandler.onGameError(d.errorCode, d.message);
        }
    }

    /**
     * Calls both onGameStateUpdate overloads, first without and then with the reason code.
     */
    private void notifyGameStateUpdate(DalnoNiaState d, H5Protocol.GameStatusData message) {
        if (engineHandler != null) {
            engineHandler.onGameStateUpdate(d);
            engineHandler.onGameStateUpdate(d, message.reasonCode);
        }
    }

    /**
     * Runs on main and handles the page's replies to native requests. It finds the callback for
     * seq and removes it, then cancels its timeout before dispatching on command. A reply that
     * comes after its timeout finds no callback, and a timeout after a reply finds no entry. A seq
     * that is not a number throws NumberFormatException, which is caught and logged.
     */
    public static void handleNativeToH5Response(ZegoMiniGameEngineImpl engine, String binary) {
        try {
            JSONObject root = new JSONObject(binary);
            String commandStr = root.optString("command");
            String seq = root.optString("seq");
            JSONObject data = root.optJSONObject("data");
            int seqInt = Integer.parseInt(seq);
            IZegoCommonCallback callback = engine.commonCallbacks.get(seqInt);
            // Removed before dispatch, so each seq's callback is invoked at most once by this
            // path.
            engine.commonCallbacks.remove(seqInt);
            Runnable task = engine.timeoutTasks.get(seqInt);
            // Null when the timeout already fired, because the timeout removes its own entry.
            if (task != null) {
                // H5回包，移除超时任务
                engine.timeoutTasks.remove(seqInt);
                engine.mainHandler.removeCallbacks(task);
            }

            switch (commandStr) {
                case "zego_engine_get_game_setting": {
                    Logger.debug(TAG, "[handleNativeToH5Response][zego_engine_get_game_setting] ");

                    // The settings object reaches the callback untyped; the getSetting and
                    // isSetting wrappers cast it back to JSONObject.
                    JSONObject settings = data.optJSONObject("settings");

                    if (callback != null) {
                        callback.onResult(0, settings);
                    }

                    EventReporter.reportGameSetting(engine.getCurrentGameId(),
                            engine.roomID, settings == null ? "" : settings.toString());
                    break;
                }
                case "zego_engine_get_custom_webviews": {
                    Logger.debug(TAG, "[handleNativeToH5Response][zego_engine_get_custom_webviews] ");

                    JSONArray array = data.optJSONArray("webviews");
                    ArrayList<DalnoNiaComponent> components = new ArrayList<>();
                    // A missing or empty array gives an empty list, not null. Each element is
                    // parsed separately by JsonHolder.
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); ++i) {
                            DalnoNiaComponent component =
                                    JsonHolder.fromJson(
                                            array.get(i).toString(),
                                            DalnoNiaComponent.class);
                            components.add(component);
                        }
                    }

                    if (callback != null) {
                        callback.onResult(0, components);
                    }

                    EventReporter.reportCustomWebviews(engine.getCurrentGameId(), engine.roomID, array == null ? "" : array.toString());
                    break;
                }
                case "zego_engine_run_custom_webview": {
                    Logger.debug(TAG, "[handleNativeToH5Response][zego_engine_run_custom_webview] ");

                    // optBoolean gives false when isSuccess is missing.
                    boolean result = data.optBoolean("isSuccess");
                    if (callback != null) {
                        callback.onResult(0, result);
                    }
                    break;
                }
                case "zego_engine_get_custom_functions": {
                    Logger.debug(TAG, "[handleNativeToH5Response][zego_engine_get_custom_functions] ");

                    JSONArray array = data.optJSONArray("functions");
                    ArrayList<DalnoNiaFunction> functions = new ArrayList<>();
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); ++i) {
                            DalnoNiaFunction function =
                                    JsonHolder.fromJson(
                                            array.get(i).toString(),
                                            DalnoNiaFunction.class);
                            functions.add(function);
                        }
                    }

                    if (callback != null) {
                        callback.onResult(0, functions);
                    }

                    EventReporter.reportCustomFunctions(engine.getCurrentGameId(),
                            engine.roomID, array == null ? "" : array.toString());
                    break;
                }
                case "zego_engine_run_custom_function": {
                    Logger.debug(TAG, "[handleNativeToH5Response][zego_engine_run_custom_function] ");
                    // Same rule: a missing isSuccess reports false.
                    boolean result = data.optBoolean("isSuccess");
                    if (callback != null) {
                        callback.onResult(0, result);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "[handH5Request] " + e.getMessage());
        }
    }

    /**
     * Does nothing unless a game is loaded. It sends LeaveGame, and in the reply callback, on
     * main, it either tears everything down when destroy is true, or finishes only if the page has
     * already dropped the WebView. Otherwise the page's destroy message is left to finish the
     * unload.
     */
    public final void unloadGame(boolean destroy) {
        // 记录卸载开始时间
        long unloadStartTime = System.currentTimeMillis();
        // 检测游戏是否加载
        if (currentGameInfo != null) {
            unloadGame((errorCode, result) -> {
                // 埋点
                String evtName = "unloadGame";
                String currentGId = getCurrentGameId();
                String currentRId = roomID;
                long elapse = System.currentTimeMillis() - unloadStartTime;
                // The reported error is always 0; any reply or a missing WebView counts as done.
                EventReporter.reportEvent(evtName,
                        "event", evtName,
                        "game_id", currentGId,
                        "room_id", currentRId,
                        "elapsed_time", Math.max(elapse, 0),
                        "error", 0
                );
                if (destroy) {
                    // 释放 webview
                    if (webView != null) {
                        webView.onPause();
                        webView.destroy();
                        ViewGroup vp = (ViewGroup) webView.getParent();
                        if (vp != null) {
                            vp.removeView(webView);
                        }
                        webView = null;
                    }
                    // 通知卸载
                    if (engineHandler != null) {
                        // Read before currentGameInfo is cleared below, so the host still gets the
                        // game id.
                        engineHandler.onUnloaded(getCurrentGameId());
                    }
                    // 埋点关闭游戏房间
                    EventReporter.reportGameRoom(getCurrentGameId(), roomID);
                    currentGameInfo = null;
                } else {
                    // 游戏已经退出，需要主动通知 App
                    if (webView == null) {
                        if (engineHandler != null) {
                            engineHandler.onUnloaded(getCurrentGameId());
                        }
                        // 埋点关闭游戏房间
                        EventReporter.reportGameRoom(getCurrentGameId(), roomID);
                        currentGameInfo = null;
                    }
                }
            });

        }
    }

    /**
     * Tells the page to leave the current game. The callback gets 0 once the script returns, or at
     * once when there is no WebView; it does not wait for a reply from the page.
     */
    public final void unloadGame(IZegoCommonCallback<String> callback) {
        Logger.debug(TAG, "[unloadGame] currentGameInfo: " + currentGameInfo);
        H5Protocol.LeaveGame request = new H5Protocol.LeaveGame(getCurrentGameId());
        request.seq = "" + seqCounter++;

        sendMessageToGame(request.toString(), (retJson) -> {
            Logger.debug(TAG, "[unloadGame] sendMessageToGame result:" + retJson);
            callback.onResult(0, "");
        });
    }

    /**
     * Returns what sendSetGameComponent returns, 0 or 7000012. The final result arrives later
     * through the wrapped callback.
     */
    public final int setGameComponent(String componentName, boolean isVisible, IZegoCommonCallback<Boolean> callback) {
        return sendSetGameComponent(componentName, isVisible,
                (IZegoCommonCallback<Boolean>) (errorCode, result) -> {

                    if (callback != null) {
                        callback.onResult(errorCode, result);
                    }

                    // 埋点
                    String evtName = "setGameComponent";
                    // A timeout gives a null result, so the report shows -1, as it does for false.
                    int error = (result == null || !result) ? -1 : 0;
                    EventReporter.reportEvent(evtName,
                            "event", evtName,
                            "game_id", getCurrentGameId(),
                            "room_id", roomID,
                            "component", componentName,
                            "visible", isVisible,
                            "error", error
                    );
                });
    }

    /**
     * Checks init, then rejects an empty id with 7000006. Otherwise it fetches the info, caches
     * the raw form for a later loadGame, and gives the caller a converted detail on main.
     */
    public final void getGameInfo(String gameID,
                                  IZegoCommonCallback<DalnoNiaInfoDetail> callback) {
        LogHelper.logWithTag("[getGameInfo] gameID:", gameID, TAG);

        if (!initialized) {
            if (callback != null) {
                callback.onResult(7000009, null);
            }
            // 埋点
            EventReporter.reportError(-1, 7000009, gameID);
            return;
        }

        if (TextUtils.isEmpty(gameID)) {
            if (callback != null) {
                callback.onResult(7000006, null);
            }
            // 埋点
            EventReporter.reportError(-1, 7000006, gameID);
            return;
        }

        final long getGameInfoTimestamp = System.currentTimeMillis();
        ServerApi.getGameInfo(gameID, (errorCode, result) -> {
            Logger.debug(TAG, "[getGameInfo][onResult] errorCode:" + errorCode
                    + ", result:" + result);
            DalnoNiaInfoDetail gameInfo = null;
            if (errorCode == 0 && result != null && result.gameInfo != null) {
                // Cached under the requested id, so loadGame of the same id later skips the
                // server.
                gameInfoCache.put(gameID, result.gameInfo);
                gameInfo = result.gameInfo.toZegoMiniGameInfoDetail();
            }
            runCallbackOnMain(callback, errorCode, gameInfo);
            long elapse = System.currentTimeMillis() - getGameInfoTimestamp;
            EventReporter.reportError(elapse, errorCode, gameID);
        });
    }

    /**
     * Returns getGameSetting's code. On success, the "000101" entry is parsed as an int. A missing
     * or non-numeric value makes parseInt throw inside handleNativeToH5Response's try, which logs
     * it, so the caller gets no result. On a timeout the caller gets 7000007 and 0.
     */
    public final int getSetting000101Value(IZegoCommonCallback<Integer> callback) {
        return getGameSetting((errorCode, object) -> {
            if (errorCode == 0) {
                String value = ((JSONObject) object).optString("000101");
                if (callback != null) {
                    callback.onResult(0, Integer.parseInt(value));
                }
            } else {
                if (callback != null) {
                    callback.onResult(errorCode, 0);
                }
            }
        });
    }

    /**
     * Same as getSetting000101Value, but for the "000201" entry.
     */
    public final int getSetting000201Value(IZegoCommonCallback<Integer> callback) {
        return getGameSetting((errorCode, object) -> {
            if (errorCode == 0) {
                String value = ((JSONObject) object).optString("000201");
                if (callback != null) {
                    callback.onResult(0, Integer.parseInt(value));
                }
            } else {
                if (callback != null) {
                    callback.onResult(errorCode, 0);
                }
            }
        });
    }

    /**
     * Returns sendRunGameFunction's code and reports -1 to analytics unless the page answered
     * true.
     */
    public final int runGameFunction(String functionName, IZegoCommonCallback<Boolean> callback) {
        return sendRunGameFunction(functionName,
                (IZegoCommonCallback<Boolean>) (errorCode, result) -> {

                    if (callback != null) {
                        callback.onResult(errorCode, result);
                    }
                    // 埋点
                    String evtName = "runGameFunction";
                    int error = (result == null || !result) ? -1 : 0;
                    EventReporter.reportEvent(evtName,
                            "event", evtName,
                            "game_id", getCurrentGameId(),
                            "room_id", roomID,
                            "function", functionName,
                            "error", error
                    );
                });
    }

    /**
     * Registers the callback and a 30-second timeout under a new seq, then sends the request and
     * returns 0 at once. The page's isSuccess reply or the timeout's 7000007 with a null result
     * reaches the callback later.
     */
    public final int sendRunGameFunction(String functionName, IZegoCommonCallback<Boolean> callback) {
        LogHelper.logWithTag("[runGameFunction] functionName:", functionName, TAG);

        if (currentGameInfo == null) {
            return 7000012;
        }

        H5Protocol.RunGameFunction request = new H5Protocol.RunGameFunction(functionName);
        // Takes the value and then increments, so the map key and the message seq match. For
        // example, a counter of 7 gives seq "7" and leaves 8.
        int seqInt = seqCounter;
        seqCounter++;
        String seq = "" + seqInt;
        request.seq = seq;
        commonCallbacks.put(seqInt, callback);
        final Runnable task = () -> onRunGameFunctionTimeout(seqInt);
        timeoutTasks.put(seqInt, task);
        // If the page has not replied in 30,000 ms, onRunGameFunctionTimeout delivers 7000007.
        mainHandler.postDelayed(task, 30000L);

        sendMessageToGame(request.toString(), (retJson) -> {
            LogHelper.logWithTag("[runGameFunction] result:", retJson, TAG);
        });

        return 0;
    }

    /**
     * Sends the setting without waiting for a reply, and reports error 0 whatever the page does.
     */
    public final int setGameSetting(String settingType, String settingValue) {
        Logger.debug(TAG, "[setGameSetting] settingType:" + settingType
                + ", settingValue:" + settingValue);
        if (currentGameInfo == null) {
            return 7000012;
        }

        H5Protocol.SetGameSetting request = new H5Protocol.SetGameSetting(settingType, settingValue);
        request.seq = "" + seqCounter++;

        sendMessageToGame(request.toString(), (retJson) -> {
            LogHelper.logWithTag("[setGameSetting] result:", retJson, TAG);
        });

        // 埋点
        String evtName = "setGameParams";
        EventReporter.reportEvent(evtName,
                "event", evtName,
                "game_id", getCurrentGameId(),
                "room_id", roomID,
                "param_type", settingType,
                "param_value", settingValue,
                "error", 0
        );

        return 0;
    }

    /**
     * Only the exact string "1" counts as enabled. For example, "0", "true" or a missing key give
     * false. A failed or timed-out request gives its error code and false.
     */
    public final int isSetting000300Enabled(IZegoCommonCallback<Boolean> callback) {
        return getGameSetting((errorCode, object) -> {
            if (errorCode == 0) {
                String result = ((JSONObject) object).optString("000300");
                if (callback != null) {
                    callback.onResult(0, "1".equals(result));
                }
            } else {
                if (callback != null) {
                    callback.onResult(errorCode, false);
                }
            }
        });
    }

    /**
     * Same rule as isSetting000300Enabled, for the "000100" key.
     */
    public final int isSetting000100Enabled(IZegoCommonCallback<Boolean> callback) {
        return getGameSetting((errorCode, object) -> {
            if (errorCode == 0) {
                String result = ((JSONObject) object).optString("000100");
                if (callback != null) {
                    callback.onResult(0, "1".equals(result));
                }
            } else {
                if (callback != null) {
                    callback.onResult(errorCode, false);
                }
            }
        });
    }

    /**
     * Same rule as isSetting000300Enabled, for the "000200" key.
     */
    public final int isSetting000200Enabled(IZegoCommonCallback<Boolean> callback) {
        return getGameSetting((errorCode, object) -> {
            if (errorCode == 0) {
                String result = ((JSONObject) object).optString("000200");
                if (callback != null) {
                    callback.onResult(0, "1".equals(result));
                }
            } else {
                if (callback != null) {
                    callback.onResult(errorCode, false);
                }
            }
        });
    }

    /**
     * Same seq, callback and timeout pattern as sendRunGameFunction. The page's isSuccess reply,
     * or 7000007 on timeout, reaches the callback.
     */
    public final int sendSetGameComponent(String componentName, boolean isVisible, IZegoCommonCallback<Boolean> callback) {
        Logger.debug(TAG, "[setGameComponent] componentName:" + componentName
                + ", isVisible:" + isVisible);
        if (currentGameInfo == null) {
            return 7000012;
        }

        H5Protocol.SetGameComponent request = new H5Protocol.SetGameComponent(componentName, isVisible);
        int seqInt = seqCounter;
        seqCounter++;
        String seq = "" + seqInt;
        request.seq = seq;
        commonCallbacks.put(seqInt, callback);
        final Runnable task = () -> onSetGameComponentTimeout(seqInt);
        timeoutTasks.put(seqInt, task);
        mainHandler.postDelayed(task, 30000L);

        sendMessageToGame(request.toString(), (retJson) -> {
            LogHelper.logWithTag("[setGameComponent] result:", retJson, TAG);
        });

        return 0;
    }

    /**
     * Answers requests the page started. The work is posted so the WebView is touched only on
     * main.
     */
    public final void sendMessageFromGameCallback(String binary, JSResultCallback callback) {
        mainHandler.post(() -> doSendMessageFromGameCallback(binary, callback));
    }

    /**
     * Static forwarder, used from the anonymous action-callback class.
     */
    public static void forwardMessageToGame(ZegoMiniGameEngineImpl engine, String message, JSResultCallback callback) {
        engine.sendMessageFromGameCallback(message, callback);
    }

    /**
     * Starts native requests to the page; the actual send happens on main.
     */
    public final void sendMessageToGame(String binary, JSResultCallback callback) {
        mainHandler.post(() -> doSendMessageToGame(binary, callback));
    }

    /**
     * Runs on main. Backslashes are doubled before single quotes are escaped, so the message fits
     * in a single-quoted JS string. For example, a\b becomes a\\b and it's becomes it\'s. In the
     * reverse order, the backslash added for each quote would then be doubled.
     */
    private void doSendMessageToGame(String binary, JSResultCallback callback) {
        if (webView == null) {
            Logger.error(TAG, "[sendMessageToGame] webView == null");
            // Without a WebView the callback gets "" at once, so callers such as unloadGame still
            // complete.
            callback.onResult("");
            return;
        }

        LogHelper.logWithTag("[sendMessageToGame]:", binary, TAG);

        // evaluateJavascript delivers the script's result on the main thread.
        webView.evaluateJavascript("javascript:sendMessageToGame('"
                + binary.replace("\\", "\\\\").replace("'", "\\'") + "')", result -> callback.onResult(result));
        // 埋点
        final String evtName = "toGameInfo";
        EventReporter.reportEvent(evtName,
                "event", evtName,
                "game_id", getCurrentGameId(),
                "data", binary
        );
    }

    /**
     * Unlike doSendMessageToGame, a missing WebView drops the message and never invokes the
     * callback.
     */
    private void doSendMessageFromGameCallback(String data, JSResultCallback callback) {
        if (webView == null) {
            return;
        }

        LogHelper.logWithTag("[sendMessageFromGameCallback]:", data, TAG);

        webView.evaluateJavascript("javascript:sendMessageFromGameCallback('"
                + data.replace("\\", "\\\\").replace("'", "\\'") + "')", result -> callback.onResult(result));
        // 埋点
        final String evtName = "toGameInfo";
        EventReporter.reportEvent(evtName,
                "event", evtName,
                "game_id", getCurrentGameId(),
                "data", data
        );
    }

    /**
     * Registers the callback and a 30-second timeout, then asks the page for its settings. The
     * settings object arrives through handleNativeToH5Response, and no reply gives 7000007. A null
     * callback is still registered.
     */
    public final int getGameSetting(IZegoCommonCallback<Object> callback) {
        Logger.debug(TAG, "[getGameSetting] currentGameInfo: " + currentGameInfo);
        if (currentGameInfo == null) {
            return 7000012;
        }

        H5Protocol.GetGameSetting request = new H5Protocol.GetGameSetting();
        int seqInt = seqCounter;
        seqCounter++;
        commonCallbacks.put(seqInt, callback);
        final Runnable task = () -> onGameSettingTimeout(seqInt);
        timeoutTasks.put(seqInt, task);
        mainHandler.postDelayed(task, 30000L);
        String seq = "" + seqInt;
        request.seq = seq;

        sendMessageToGame(request.toString(), (retJson) -> {
            LogHelper.logWithTag("[getGameSetting] sendMessageToGame result:", retJson, TAG);
        });

        return 0;
    }

    public final int getGameComponents(IZegoCommonCallback<List<DalnoNiaComponent>> callback) {
        Logger.debug(TAG, "[getGameComponents] currentGameInfo: " + currentGameInfo);
        // A null callback returns 0 with nothing sent, since no one could receive the list.
        if (callback == null) {
            return 0;
        }
        if (currentGameInfo == null) {
            return 7000012;
        }

        // Same seq, callback and timeout pattern; the reply arrives as the custom-webviews list.
        H5Protocol.GetGameComponent request = new H5Protocol.GetGameComponent();
        int seqInt = seqCounter;
        seqCounter++;
        commonCallbacks.put(seqInt, callback);
        final Runnable task = () -> onGameComponentsTimeout(seqInt);
        timeoutTasks.put(seqInt, task);
        mainHandler.postDelayed(task, 30000L);
        String seq = "" + seqInt;
        request.seq = seq;

        sendMessageToGame(request.toString(), (retJson) -> {
            LogHelper.logWithTag("[getGameComponents] sendMessageToGame result:", retJson, TAG);
        });
        return 0;
    }

    public final int getGameFunctionList(IZegoCommonCallback<List<DalnoNiaFunction>> callback) {
        Logger.debug(TAG, "[getGameFunctionList] currentGameInfo: " + currentGameInfo);
        // Same early return as getGameComponents for a null callback.
        if (callback == null) {
            return 0;
        }

        if (currentGameInfo == null) {
            return 7000012;
        }

        // Same seq, callback and timeout pattern; the reply arrives as the custom-functions list.
        H5Protocol.GetGameFunctionList request = new H5Protocol.GetGameFunctionList();
        int seqInt = seqCounter;
        seqCounter++;
        commonCallbacks.put(seqInt, callback);
        final Runnable task = () -> onGameFunctionListTimeout(seqInt);
        timeoutTasks.put(seqInt, task);
        mainHandler.postDelayed(task, 30000L);
        String seq = "" + seqInt;
        request.seq = seq;

        sendMessageToGame(request.toString(), (retJson) -> {
            LogHelper.logWithTag("[getGameFunctionList] sendMessageToGame result:", retJson, TAG);
        });
        return 0;
    }

    /**
     * Sends the current game id to the page without waiting for a reply, and reports the event.
     */
    public final void refreshGameCoin() {
        Logger.debug(TAG, "[refreshGameCoin]:" + getCurrentGameId());
        H5Protocol.RefreshSpin request = new H5Protocol.RefreshSpin(getCurrentGameId());
        request.seq = "" + seqCounter++;

        sendMessageToGame(request.toString(), (retJson) -> {
            LogHelper.logWithTag("[refreshGameCoin] result:", retJson, TAG);
        });

        // 埋点
        String evtName = "refreshCoin";
        EventReporter.reportEvent(evtName,
                "event", evtName,
                "game_id", getCurrentGameId()
        );
    }

    /**
     * Checks init, game id and room id in that order, using 7000009, 7000006 and 7000005. Then the
     * server starts the game, and the caller receives only the error code, on main.
     */
    public final void startGame(String gameID,
                         String roomID,
                         ZegoStartGameConfig gameConfig,
                         List<ZegoUserSeatInfo> userSeatList,
                         List<ZegoRobotSeatInfo> robotSeatList,
                         IZegoCommonCallback<String> callback) {
        // Serialized up front so the log and every rejection report carry the same strings.
        String gameConfigStr = JsonHolder.toJson(gameConfig);
        String userSeatListStr = JsonHolder.toJson(userSeatList);
        String robotSeatListStr = JsonHolder.toJson(robotSeatList);
        Logger.debug(TAG, "[startGame] gameID:" + gameID
                + ", roomID:" + roomID
                + ", gameConfig:" + gameConfigStr
                + ", userSeatInfoStr:" + userSeatListStr
                + ", robotSeatInfo:" + robotSeatListStr);

        if (!initialized) {
            runCallbackOnMain(callback, 7000009, "");
            // 埋点
            EventReporter.reportStartGame(gameID,
                    roomID,
                    gameConfigStr,
                    userSeatListStr,
                    robotSeatListStr,
                    -1,
                    7000009);
            return;
        }

        if (TextUtils.isEmpty(gameID)) {
            runCallbackOnMain(callback, 7000006, "");
            // 埋点
            EventReporter.reportStartGame(gameID,
                    roomID,
                    gameConfigStr,
                    userSeatListStr,
                    robotSeatListStr,
                    -1,
                    7000006);
            return;
        }

        if (TextUtils.isEmpty(roomID)) {
            runCallbackOnMain(callback, 7000005, "");
            // 埋点
            EventReporter.reportStartGame(gameID,
                    roomID,
                    gameConfigStr,
                    userSeatListStr,
                    robotSeatListStr,
                    -1,
                    7000005);
            return;
        }

        final long startGameTimestamp = System.currentTimeMillis();
        ServerApi.startGame(gameID, roomID, gameConfig,
                userSeatList, robotSeatList,
                (errorCode, result) -> {
                    Logger.debug(TAG, "[startGame][onResult] errorCode:" + errorCode
                            + ", result:" + result);
                    runCallbackOnMain(callback, errorCode, "");
                    // 上报埋点
                    long elapseTime = System.currentTimeMillis() - startGameTimestamp;
                    // The seat lists are serialized again here, while the game config string from
                    // above is reused.
                    EventReporter.reportStartGame(gameID,
                            roomID,
                            gameConfigStr,
                            JsonHolder.toJson(userSeatList),
                            JsonHolder.toJson(robotSeatList),
                            elapseTime,
                            errorCode);
                });
    }

    /**
     * Returns "" when no game is loaded; reports and host callbacks use this id.
     */
    public final String getCurrentGameId() {
        return currentGameInfo == null ? "" : currentGameInfo.gameID;
    }

    /**
     * Runs on main 30 seconds after the request. It acts only if no reply has removed the
     * callback, then clears both map entries and delivers 7000007 with a null result.
     */
    private void onRunGameFunctionTimeout(int seq) {
        Logger.warn(TAG, "[getGameComponents][timeout] seq:" + seq);
        // 回调仍未返回时按超时处理
        IZegoCommonCallback callback = commonCallbacks.get(seq);
        if (callback != null) {
            timeoutTasks.remove(seq);
            commonCallbacks.remove(seq);
            callback.onResult(7000007, null);
        }
    }

    /**
     * Same timeout rule for a function-list request.
     */
    private void onGameFunctionListTimeout(int seq) {
        Logger.warn(TAG, "[getGameFunctionList][timeout] seq:" + seq);
        // 回调仍未返回时按超时处理
        IZegoCommonCallback callback = commonCallbacks.get(seq);
        if (callback != null) {
            timeoutTasks.remove(seq);
            commonCallbacks.remove(seq);
            callback.onResult(7000007, null);
        }
    }

    /**
     * Same timeout rule for a set-component request; the null result makes setGameComponent report
     * -1.
     */
    private void onSetGameComponentTimeout(int seq) {
        Logger.warn(TAG, "[getGameComponents][timeout] seq:" + seq);
        // 回调仍未返回时按超时处理
        IZegoCommonCallback callback = commonCallbacks.get(seq);
        if (callback != null) {
            timeoutTasks.remove(seq);
            commonCallbacks.remove(seq);
            callback.onResult(7000007, null);
        }
    }

    /**
     * Same timeout rule for a component-list request.
     */
    private void onGameComponentsTimeout(int seq) {
        Logger.warn(TAG, "[getGameComponents][timeout] seq:" + seq);
        // 回调仍未返回时按超时处理
        IZegoCommonCallback callback = commonCallbacks.get(seq);
        if (callback != null) {
            timeoutTasks.remove(seq);
            commonCallbacks.remove(seq);
            callback.onResult(7000007, null);
        }
    }

    /**
     * Same timeout rule for a settings request; the wrappers turn the 7000007 into a 0 or false
     * result.
     */
    private void onGameSettingTimeout(int seq) {
        Logger.warn(TAG, "[getGameSetting][timeout] seq:" + seq);
        // 回调仍未返回时按超时处理
        IZegoCommonCallback callback = commonCallbacks.get(seq);
        if (callback != null) {
            timeoutTasks.remove(seq);
            commonCallbacks.remove(seq);
            callback.onResult(7000007, null);
        }
    }

    /**
     * Asks the page to refresh mic and speaker state without waiting for a reply, and reports the
     * event with no game id.
     */
    public final void refreshMicAndSpeakerState() {
        Logger.debug(TAG, "[refreshMicAndSpeakerState]:" + getCurrentGameId());
        H5Protocol.RefreshMicAndSpeakerStateRequest request = new H5Protocol.RefreshMicAndSpeakerStateRequest();
        request.seq = "" + seqCounter++;

        sendMessageToGame(request.toString(), (retJson) -> {
            LogHelper.logWithTag("[refreshMicAndSpeakerState] result:", retJson, TAG);
        });

        // 埋点
        String evtName = "refreshMicAndSpeakerState";
        EventReporter.reportEvent(evtName,
                "event", evtName);
    }
}
